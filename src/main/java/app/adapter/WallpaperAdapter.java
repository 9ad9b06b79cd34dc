/*
 * Shows a grid of wallpaper previews, one per entry in WidgetConfig.previewIcons, each loaded with
 * Glide. Tapping an entry opens WallpaperActivityPreview with the tapped index as the "position"
 * extra.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WallpaperItemBinding2;
import app.launcher.WidgetConfig;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.bumptech.glide.Glide;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
    private Context context;

    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WallpaperItemBinding2 binding = WallpaperItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WallpaperViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The count and the images both come from the static array, so the adapter holds no list
        // of its own.
        return WidgetConfig.previewIcons.length;
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        // Glide is tied to the adapter's context, so each load follows that context's lifecycle.
        Glide.with(context).load(WidgetConfig.previewIcons[position]).into(holder.binding.ivWallpaperNew);
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private WallpaperItemBinding2 binding;

        public WallpaperViewHolder(WallpaperItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WidgetConfig.previewIcons.length > getBindingAdapterPosition()) {
                        Intent intent = new Intent(context, WallpaperActivityPreview.class);
                        intent.putExtra("position", getBindingAdapterPosition());
                        context.startActivity(intent);
                    }
                }
            });
            // Each preview is half the portrait width wide and 16:9 tall. The integer maths runs
            // left to right: for a width of 1080, 1080*16 = 17280, /9 = 1920, /2 = 960, giving 540
            // by 960 px.
            binding.ivWallpaperNew.getLayoutParams().width = Application.getInstance2().getPortraitWidth() / 2;
            binding.ivWallpaperNew.getLayoutParams().height = Application.getInstance2().getPortraitWidth() * 16 / 9 / 2;
        }
    }
}
