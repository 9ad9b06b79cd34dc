/*
 * Shows a list of app-lock entries, each with the app's label, message, icon and a lock badge, and
 * flips an entry's status when its row is tapped. The tap changes the shared item list in place,
 * redraws only that row through onBindViewHolder, and then tells the listener so it can act on the
 * new statuses.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppLockItemBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.AppLockItem;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

public class AppLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces this with the caller's list by reference, so toggling a status here
     * changes the caller's entries too.
     */
    private ArrayList<AppLockItem> items = new ArrayList<>();
    private AppLockListener listener;

    public AppLockAdapter(Context context, ArrayList<AppLockItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(AppLockListener listener) {
        this.listener = listener;
    }

    class AppLockViewHolder extends RecyclerView.ViewHolder {
        private AppLockItemBinding binding;

        public AppLockViewHolder(AppLockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.rlChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The binding position is -1 while the holder has no adapter position. The
                    // size check keeps items.get from throwing if the list shrank before the tap
                    // arrived.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        AppLockItem item = items.get(getBindingAdapterPosition());
                        item.setStatus(!item.isStatus());

                        // Only this row is rebound, so its icon, background and text colour match
                        // the new status before the listener is called.
                        notifyItemChanged(getBindingAdapterPosition());
                        if (listener != null) {
                            listener.onStatusChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppLockViewHolder viewHolder = (AppLockViewHolder) holder;
        AppLockItem item = items.get(position);

        viewHolder.binding.tvLabel.setText(item.getApp().getLabel());
        // Each branch sets the icon, the background and the text colour, because a recycled holder
        // keeps whatever the previous row set.
        if (item.isStatus()) {
            viewHolder.binding.ivLock.setImageResource(R.drawable.app_lock_ic_lock_enable);
            viewHolder.binding.container.setBackgroundColor(Color.parseColor("#D7FAFF"));
            viewHolder.binding.tvLabel.setTextColor(Color.BLACK);
        } else {
            viewHolder.binding.ivLock.setImageResource(R.drawable.app_lock_ic_lock_disable);
            viewHolder.binding.container.setBackgroundColor(Color.TRANSPARENT);
            // An unlocked row takes the theme's text colour. Dark mode is read from the
            // preferences on every bind, so a mode change shows at the next rebind.
            if (LauncherPrefs.getInstance().isDarkMode()) {
                viewHolder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.Dark_TextColor));
            } else {
                viewHolder.binding.tvLabel.setTextColor(ContextCompat.getColor(context, R.color.Light_TextColor));
            }
        }
        viewHolder.binding.tvMsg.setText(item.getMsg());
        item.getApp().loadIconApp(viewHolder.binding.ivIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself.
        AppLockItemBinding binding = AppLockItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppLockViewHolder(binding);
    }

}
