/*
 * Shows a list of apps followed by one extra row for adding more. Each tap goes to an
 * AppPickerListener, either with the tapped App or as an add request. The icon size is applied
 * once, when each holder is created, from the launcher's icon size. The app list is kept by
 * reference and never copied, so a caller that changes it must also notify the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import app.binding.SettingsChildItemBinding;
import app.launcher.LauncherPrefs;
import util.Logger;

import java.util.ArrayList;

public class AppPickerAdapter extends RecyclerView.Adapter {
    private Context context;
    private AppPickerListener listener;
    /**
     * Row count is this list's size plus one. The list is read at both bind time and click time.
     */
    private ArrayList<App> items;

    public AppPickerAdapter(Context context, ArrayList<App> items, AppPickerListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AppPickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppPickerViewHolder(SettingsChildItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    // one extra trailing item for the "add" entry
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppPickerViewHolder viewHolder = ((AppPickerViewHolder) holder);
        // Positions below the list size are apps, and position equal to the size is the add row.
        // For example, with 3 apps, positions 0 to 2 are apps and position 3 is the add entry.
        if (position < items.size()) {
            App info = items.get(position);
            info.loadIconApp(viewHolder.binding.icon);
            viewHolder.binding.labelText.setText(info.getLabel());
            // The delete icon is shown here and hidden in the add branch, because a recycled
            // holder keeps whatever visibility it had last.
            viewHolder.binding.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            // Dark mode uses a white add icon. Otherwise a black one is used.
            if (app.launcher.LauncherPrefs.getInstance().isDarkMode())
                viewHolder.binding.icon.setImageResource(R.drawable.ic_outline_add_box_white_24);
            else
                viewHolder.binding.icon.setImageResource(R.drawable.ic_add_box_black_48dp);
            viewHolder.binding.labelText.setText(context.getString(R.string.al_settings_child_add_remove));
            viewHolder.binding.deleteIcon.setVisibility(View.GONE);
        }
    }

    class AppPickerViewHolder extends RecyclerView.ViewHolder {
        private SettingsChildItemBinding binding;

        public AppPickerViewHolder(SettingsChildItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the holder is not bound to a row right now, so the
                    // tap is ignored.
                    if (getBindingAdapterPosition() >= 0) {
                        // The list size is read at tap time, so the add row is still found
                        // correctly after the list has grown or shrunk.
                        if (getBindingAdapterPosition() == items.size()) {
                            if (listener != null)
                                listener.onAddClick();
                        } else {
                            if (listener != null)
                                listener.onAppClick(items.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });
            try {
                // The cast assumes the icon sits in a RelativeLayout. If the cast or params fail,
                // the error is logged and the icon keeps its layout size.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
                layoutParams.width = LauncherPrefs.getInstance().getIconSize();
                layoutParams.height = LauncherPrefs.getInstance().getIconSize();

                binding.icon.setLayoutParams(layoutParams);
            } catch (Exception e) {
                Logger.error("AppSearchViewHolder", e);
            }
        }
    }
}
