/*
 * Shows wallpaper images, loading each entry's small image with Glide, and passes the tapped entry
 * to the listener's onImageClick. Callers fill the backing list through getList and must notify
 * the adapter. Entries must be WallpaperApiItem.ListImages, because both binding and clicks cast
 * them to that type.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.binding.WallpaperChildItemBinding;
import app.launcher.LauncherPrefs;

public class WallpaperImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList items = new ArrayList();
    private WallpaperImageListener listener;

    public interface WallpaperImageListener {
        void onCategoryClick(WallpaperApiItem wallpaperApiItem);

        void onImageClick(WallpaperApiItem.ListImages listImages);
    }

    public WallpaperImageAdapter(Context context2, WallpaperImageListener listener2) {
        context = context2;
        listener = listener2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Hands out the live list, so clearing it or adding to it changes what the adapter shows after
     * the next notify.
     */
    public ArrayList getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WallpaperImageHolder holder = (WallpaperImageHolder) viewHolder;
        WallpaperApiItem.ListImages images = (WallpaperApiItem.ListImages) items.get(i);
        // Only the small image is loaded for the preview; the whole ListImages entry goes to the
        // listener on a tap.
        Glide.with(context).load(images.getSmall()).into(holder.binding.ivPreview);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WallpaperImageHolder(WallpaperChildItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class WallpaperImageHolder extends RecyclerView.ViewHolder {
        private WallpaperChildItemBinding binding;

        public WallpaperImageHolder(WallpaperChildItemBinding binding2) {
            super(binding2.getRoot());
            binding = binding2;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A value of -1 from getBindingAdapterPosition means the row is not bound;
                    // together with the size check, this keeps items.get in range when a tap races
                    // a list change.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition() && listener != null) {
                        WallpaperImageListener current = listener;
                        current.onImageClick((WallpaperApiItem.ListImages) items.get(getBindingAdapterPosition()));
                    }
                }
            });
            LauncherPrefs.getInstance().isDarkMode();
        }
    }
}
