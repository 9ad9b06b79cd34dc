/*
 * Shows wallpaper categories as rows, each with a title, a "see all" link and its own horizontal
 * list of images. Each row holder creates a nested WallpaperImageAdapter once, and each bind swaps
 * that nested adapter's images for the bound category's list. The WallpaperImageListener is
 * shared: "see all" taps call its onCategoryClick, and the same listener is passed to every nested
 * adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import app.binding.WallpaperItemBinding;
import app.launcher.LauncherPrefs;
import app.launcher.SpaceItemDecoration;

public class WallpaperCategoryAdapter extends RecyclerView.Adapter<WallpaperCategoryAdapter.CategoryViewHolder> {
    private ArrayList<WallpaperApiItem> categories = new ArrayList<>();
    private WallpaperImageAdapter.WallpaperImageListener listener;
    private Context context;

    public WallpaperCategoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Nested adapters capture the listener when holders are created, so it must be set before rows
     * are first laid out; a later call reaches only "see all" taps and holders created afterwards.
     */
    public void setListener(WallpaperImageAdapter.WallpaperImageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public ArrayList<WallpaperApiItem> getList() {
        return categories;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private WallpaperItemBinding binding;

        public CategoryViewHolder(WallpaperItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getBindingAdapterPosition() >= 0) {
                        categories.size();
                        getBindingAdapterPosition();
                    }
                }
            });
            itemBinding.tvSeeAll.setOnClickListener(view -> {
                // Both bounds are checked since the position is -1 while the holder is detached.
                if (getBindingAdapterPosition() >= 0 && categories.size() > getBindingAdapterPosition()) {
                    if (listener != null) {
                        listener.onCategoryClick(categories.get(getBindingAdapterPosition()));
                    }
                }
            });
            // set up the horizontal image list once per holder
            if (itemBinding.rcViewChild.getAdapter() == null || !(itemBinding.rcViewChild.getAdapter() instanceof WallpaperImageAdapter)) {
                itemBinding.rcViewChild.addItemDecoration(new SpaceItemDecoration(context));
                itemBinding.rcViewChild.setAdapter(new WallpaperImageAdapter(context, listener));
                itemBinding.rcViewChild.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                // Fixed size lets the child list skip resizing itself when its contents change.
                itemBinding.rcViewChild.setHasFixedSize(true);
            }
            LauncherPrefs.getInstance().isDarkMode();
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(WallpaperItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        WallpaperApiItem item = categories.get(position);
        holder.binding.tvName.setText(item.getName());
        if (holder.binding.rcViewChild.getAdapter() instanceof WallpaperImageAdapter) {
            WallpaperImageAdapter imageAdapter = (WallpaperImageAdapter) holder.binding.rcViewChild.getAdapter();
            // Replaces the nested list in place and refreshes it wholesale, so a recycled row
            // shows only the bound category's images.
            imageAdapter.getList().clear();
            imageAdapter.getList().addAll(item.getList_images());
            imageAdapter.notifyDataSetChanged();
        }
    }
}
