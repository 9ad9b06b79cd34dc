/*
 * Shows apps taken from AlSelectItem entries. Apps whose category id equals the one fixed at
 * construction get a check mark and a highlighted icon background. Taps report only the row
 * position through PositionClickListener, so the caller must look up the entry, change it and
 * refresh the adapter for the mark to change. Icon and check sizes are set once per holder from
 * the launcher's icon size.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import app.binding.HideAppSelectItemBinding;
import app.launcher.LauncherPrefs;
import util.Logger;

import java.util.ArrayList;

public class AppSelectAdapter extends RecyclerView.Adapter {
    /**
     * This empty list is always replaced by the constructor argument, which is held by reference.
     */
    private ArrayList<AlSelectItem> items = new ArrayList<>();
    /**
     * Each bound app's category id is compared with this value to decide whether its row shows the
     * check.
     */
    private int selectedCategoryId;
    private PositionClickListener listener;

    public AppSelectAdapter(ArrayList<AlSelectItem> items, int selectedCategoryId) {
        this.items = items;
        this.selectedCategoryId = selectedCategoryId;
    }

    @NonNull
    @Override
    public AppSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppSelectViewHolder(HideAppSelectItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The field is read at tap time, so a listener set after rows exist still receives clicks.
     * Until it is set, taps do nothing.
     */
    public void setListener(PositionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppSelectViewHolder sh = ((AppSelectViewHolder) holder);
        App app = items.get(position).getApp();
        app.loadIconApp(sh.binding.icon);
        sh.binding.label.setText(app.getLabel());
        try {
            // Both branches set the check and the icon background, so a recycled row never keeps a
            // mark from its previous app.
            if (app.getCategoryId() == selectedCategoryId) {
                sh.binding.check.setVisibility(View.VISIBLE);
                sh.binding.icon.setBackgroundResource(R.drawable.hide_app_select_bg);
            } else {
                sh.binding.check.setVisibility(View.GONE);
                sh.binding.icon.setBackground(null);
            }
        } catch (Exception e) {
            Logger.error("onBindViewHolder", e);
        }
    }

    class AppSelectViewHolder extends RecyclerView.ViewHolder {
        private HideAppSelectItemBinding binding;

        public AppSelectViewHolder(HideAppSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is bounded on both sides before it is reported, so the listener
                    // never gets -1 or a stale index past the end.
                    if (getBindingAdapterPosition() >= 0 && getBindingAdapterPosition() < items.size()){
                        if (listener != null)
                            listener.onClick(getBindingAdapterPosition());
                    }
                }
            });
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                layoutParams.width = LauncherPrefs.getInstance().getIconSize();
                layoutParams.height = LauncherPrefs.getInstance().getIconSize();
                binding.icon.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.check.getLayoutParams();
                // The check is the icon size divided by 2.5, truncated. For example, a 120 px icon
                // gives a 48 px check, and 100 px gives 40 px.
                layoutParams1.width = (int) (LauncherPrefs.getInstance().getIconSize() / 2.5f);
                layoutParams1.height = (int) (LauncherPrefs.getInstance().getIconSize() / 2.5f);
                binding.check.setLayoutParams(layoutParams1);
            } catch (Exception e) {
                // If either cast fails, the error is logged and both views keep their layout
                // sizes.
                Logger.error("AppSearchViewHolder 1", e);
            }
        }
    }
}
