/*
 * Binds a list of categories to a RecyclerView, one tile with a title per item. The view holder
 * passes the folder listener and the label color to each tile once when it is created, and each
 * bind sets the category and syncs the tile's dark flag with the preferences.
 */
package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppLibraryCategoryItemBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.CategoryItem;

import java.util.ArrayList;

public class CategoryFolderAdapter extends RecyclerView.Adapter {
    /**
     * Returned by getList itself, not a copy, so changes made through it change what the adapter
     * shows.
     */
    private ArrayList<CategoryItem> categories = new ArrayList<>();
    private Context context;
    private CategoryFolder.OnFolderClickListener folderListener;

    public CategoryFolderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holders copy the listener when they are created, so it must be set before the list is first
     * laid out.
     */
    public void setFolderListener(CategoryFolder.OnFolderClickListener folderListener) {
        this.folderListener = folderListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public ArrayList<CategoryItem> getList() {
        return categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryFolderViewHolder(AppLibraryCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CategoryFolderViewHolder holder = (CategoryFolderViewHolder) viewHolder;
        CategoryItem category = (CategoryItem) categories.get(position);
        holder.binding.tvName.setText(category.getTitle());
        holder.binding.categoryFolder.setCategoryItem(category);
        // Redraws only when the dark mode setting no longer matches the tile, which avoids a
        // redraw on every bind.
        if (holder.binding.categoryFolder.isDark != LauncherPrefs.getInstance().isDarkMode()) {
            holder.binding.categoryFolder.isDark = LauncherPrefs.getInstance().isDarkMode();
            holder.binding.categoryFolder.invalidate();
        }
    }

    class CategoryFolderViewHolder extends RecyclerView.ViewHolder {
        private AppLibraryCategoryItemBinding binding;

        public CategoryFolderViewHolder(AppLibraryCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.categoryFolder.setCategoryFolderListener(folderListener);
            // The label color is read once per holder, so a later color change reaches only new
            // holders.
            binding.tvName.setTextColor(LauncherPrefs.getInstance().getLabelColor());
        }
    }
}
