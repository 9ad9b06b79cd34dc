/*
 * Shows wallpaper categories: three fixed entries for photos, color and emoji, followed by the
 * categories passed to updateItems. The fixed entries use local string and drawable resources,
 * while the later entries load their icon through Glide. A tap on row 0, 1 or 2 calls the matching
 * dedicated listener method, and a tap on any later row passes its WallpaperApiItem to
 * onItemClick.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import app.binding.WallpaperCategoryItemBinding;
import app.launcher.LauncherPrefs;

public class WallpaperCategoryAdapter2 extends RecyclerView.Adapter {
    /**
     * Always starts with the three fixed entries, added by the constructor or by updateItems.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private WallpaperCategoryListener listener;

    public interface WallpaperCategoryListener {
        void onPhotosClick();

        void onColorClick();

        void onEmojiClick();

        void onItemClick(WallpaperApiItem item);
    }

    public WallpaperCategoryAdapter2(Context context) {
        this.context = context;
        // The first three entries are the fixed photo, color and emoji categories
        items.add(new WallpaperApiItem(R.string.new_wallpaper_category_photos, R.drawable.wallpaper_ic_photos));
        items.add(new WallpaperApiItem(R.string.new_wallpaper_category_color, R.drawable.wallpaper_ic_color));
        items.add(new WallpaperApiItem(R.string.new_wallpaper_category_emoji, R.drawable.wallpaper_ic_emoji));
    }

    /**
     * Rebuilds the list with the three fixed entries first, so positions 0 to 2 always stay
     * photos, color and emoji. Example: five fetched categories give eight rows, and row 3 is the
     * first of them. This method does not notify the adapter, so the caller must.
     */
    public void updateItems(ArrayList items2) {
        items.clear();
        items.add(new WallpaperApiItem(R.string.new_wallpaper_category_photos, R.drawable.wallpaper_ic_photos));
        items.add(new WallpaperApiItem(R.string.new_wallpaper_category_color, R.drawable.wallpaper_ic_color));
        items.add(new WallpaperApiItem(R.string.new_wallpaper_category_emoji, R.drawable.wallpaper_ic_emoji));
        items.addAll(items2);
    }

    public void setListener(WallpaperCategoryListener listener2) {
        listener = listener2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperCategoryHolder holder = (WallpaperCategoryHolder) viewHolder;
        WallpaperApiItem item = (WallpaperApiItem) items.get(i);
        holder.binding.name.setText(item.getName());
        // The icon source is chosen by index, so this test must match the three entries that
        // updateItems puts first.
        if (i <= 2) {
            holder.binding.icon.setImageResource(item.getIconResource());
        } else {
            // Glide is bound to the adapter's context, so when that context is an activity, loads
            // end with the activity's lifecycle.
            Glide.with(context).load(item.getIcon()).into(holder.binding.icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WallpaperCategoryHolder(WallpaperCategoryItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class WallpaperCategoryHolder extends RecyclerView.ViewHolder {
        private WallpaperCategoryItemBinding binding;

        public WallpaperCategoryHolder(WallpaperCategoryItemBinding binding2) {
            super(binding2.getRoot());
            binding = binding2;
            binding2.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bounds check covers -1 for an unbound row and a list that has shrunk
                    // since binding; each branch skips the call when no listener is set.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        if (getBindingAdapterPosition() == 0) {
                            WallpaperCategoryListener current = listener;
                            if (current != null) {
                                current.onPhotosClick();
                            }
                        } else if (getBindingAdapterPosition() == 1) {
                            WallpaperCategoryListener current = listener;
                            if (current != null) {
                                current.onColorClick();
                            }
                        } else if (getBindingAdapterPosition() == 2) {
                            WallpaperCategoryListener current = listener;
                            if (current != null) {
                                current.onEmojiClick();
                            }
                        } else if (listener != null) {
                            WallpaperCategoryListener current = listener;
                            current.onItemClick((WallpaperApiItem) items.get(getBindingAdapterPosition()));
                        }
                    }
                }
            });
            LauncherPrefs.getInstance().isDarkMode();
        }
    }
}
