/*
 * Lists default-app entries. Each row shows the entry's name and the label of the app assigned to
 * it, and a row tap goes to an ItemClickListener by position. The dark-mode colors for the arrow
 * and the divider are set when a holder is created, not when it is bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SettingsAppDefaultItemBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.AppDefaultItem;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

public class AppDefaultAdapter extends RecyclerView.Adapter<AppDefaultAdapter.AppDefaultViewHolder> {
    /**
     * Kept because getName in onBindViewHolder and the color lookups in the holder both need a
     * context.
     */
    private Context context;
    private ArrayList<AppDefaultItem> items = new ArrayList<>();
    private ItemClickListener listener;

    public AppDefaultAdapter(Context context, ArrayList<AppDefaultItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppDefaultViewHolder holder, int position) {
        AppDefaultItem appDefaultItem = items.get(position);
        // The name comes from the item with the adapter's context, so the text is worked out each
        // time the row is bound.
        holder.binding.tvName.setText(appDefaultItem.getName(context));
        // getApp must return an app for every entry, or binding this row fails.
        holder.binding.tvApp.setText(appDefaultItem.getApp().getLabel());
    }

    @NonNull
    @Override
    public AppDefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppDefaultViewHolder(SettingsAppDefaultItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class AppDefaultViewHolder extends RecyclerView.ViewHolder {
        private SettingsAppDefaultItemBinding binding;

        public AppDefaultViewHolder(SettingsAppDefaultItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as in the app list: the position must be at least 0 and below the
                    // item count before the listener hears of it.
                    if (getBindingAdapterPosition() >= 0) {
                        if (items.size() > getBindingAdapterPosition()) {
                            if (listener != null)
                                listener.onClick(getBindingAdapterPosition());
                        }
                    }
                }
            });
            // This check runs only in the holder constructor. After a theme change, only newly
            // created holders get the dark colors, and recycled rows keep the colors they were
            // built with.
            if (LauncherPrefs.getInstance().isDarkMode()) {
                binding.ivArrow.setColorFilter(ContextCompat.getColor(context, R.color.Dark_TextColor));
                binding.line0.setBackgroundColor(ContextCompat.getColor(context, R.color.white10));
            }
        }
    }
}
