/*
 * Shows a list of image URLs as thumbnails in a RecyclerView, one row per entry of the public
 * imageUrls list. Callers fill that list directly and must notify the adapter themselves, since
 * nothing here signals changes; each bound row hands its URL to Glide, which loads it into the
 * row's thumb view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.BaseApplication;
import app.binding.WidgetCategoryItemBinding;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    /**
     * Public and mutable; the row count and every bind read it directly, so it must not change
     * without a matching notify call.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(WidgetCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private WidgetCategoryItemBinding binding;

        public ImageViewHolder(WidgetCategoryItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageUrls.size() > getBindingAdapterPosition()) {
                        getBindingAdapterPosition();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Glide is given the application context, so the load follows the application lifecycle
        // rather than that of the hosting screen.
        Glide.with(BaseApplication.getInstance()).load(imageUrls.get(position)).into(holder.binding.thumb);
    }
}
