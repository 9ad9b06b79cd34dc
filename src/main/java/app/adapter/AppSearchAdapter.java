/*
 * Shows apps in a RecyclerView, each row with its icon and label, followed by one trailing "add"
 * row whose icon follows dark mode. Only a tap on that trailing row reaches the AddAppListener;
 * app rows ignore taps. The icon size is read from LauncherPrefs once, when each holder is
 * created.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.binding.HideAppsItemBinding;
import app.launcher.LauncherPrefs;
import util.Logger;

public class AppSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list itself, not a copy: positions 0 to size-1 map to it and position size is
     * the add row.
     */
    private ArrayList apps;
    private AddAppListener addListener;

    public AppSearchAdapter(Context context, ArrayList list, AddAppListener addListener) {
        apps = list;
        this.context = context;
        this.addListener = addListener;
    }

    @Override
    public AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HideAppsItemBinding binding = HideAppsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppSearchViewHolder(binding);
    }

    // One extra item at the end for the "add" entry
    @Override
    public int getItemCount() {
        // With an empty list this returns 1, so the add row always shows.
        return apps.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppSearchViewHolder vh = (AppSearchViewHolder) holder;
        // Example: with 3 apps, positions 0 to 2 bind apps and position 3 binds the add row.
        if (position < apps.size()) {
            App app = (App) apps.get(position);
            app.loadIconApp(vh.binding.ivIcon);
            vh.binding.tvLabel.setText(app.getLabel());
        } else {
            if (LauncherPrefs.getInstance().isDarkMode()) {
                vh.binding.ivIcon.setImageResource(R.drawable.ic_outline_add_box_white_24);
            } else {
                vh.binding.ivIcon.setImageResource(R.drawable.ic_add_box_black_48dp);
            }
            vh.binding.tvLabel.setText(context.getString(R.string.settings_hide_apps_add));
        }
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {
        private HideAppsItemBinding binding;
        public AppSearchViewHolder(HideAppsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is -1 and never equals size, so taps during a pending layout are
                    // ignored.
                    if (getBindingAdapterPosition() == apps.size()) {
                        if (addListener != null) {
                            addListener.onAddApp();
                        }
                    }
                }
            });

            // A later icon size change only reaches holders created afterwards. The cast throws if
            // the icon's parent is not a RelativeLayout; the error is logged and the layout's own
            // size stays.
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivIcon.getLayoutParams();
                params.width = LauncherPrefs.getInstance().getIconSize();
                params.height = LauncherPrefs.getInstance().getIconSize();
                binding.ivIcon.setLayoutParams(params);
            } catch (Exception e) {
                Logger.error("AppSearchViewHolder", e);
            }
        }
    }
}
