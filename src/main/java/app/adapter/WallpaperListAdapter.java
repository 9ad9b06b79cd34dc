/*
 * Shows wallpaper previews mixed with native ad slots, where a null list entry marks an ad slot.
 * The list starts empty and is handed out by getList for the caller to fill and then notify.
 * getItemViewType returns 1 for ad slots and 0 for previews, and onCreateViewHolder and
 * onBindViewHolder branch on the same values. Preview taps pass the chosen image to
 * ImageSelectListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.bumptech.glide.Glide;
import com.alnolor.base.ads.AdsNative;

import java.util.ArrayList;

import app.binding.WallpaperCategoryChildItemBinding;
import ads.AdsManager;
import ads.holder.AdViewHolder;
import ads.binding.AdContainerBinding;
import util.DimensionUtils;

public class WallpaperListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ImageSelectListener listener;
    /**
     * Holds preview entries and nulls. Its size is the row count.
     */
    private ArrayList<WallpaperApiItem.ListImages> items = new ArrayList<>();

    public WallpaperListAdapter(Context context, ImageSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // null entries are native ad slots
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) == null)
            return 1;
        return 0;
    }

    /**
     * Returns the live list, not a copy, as a raw ArrayList, so additions here show up once the
     * adapter is notified.
     */
    public ArrayList getList() {
        return items;
    }

    class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private WallpaperCategoryChildItemBinding binding;

        public WallpaperViewHolder(WallpaperCategoryChildItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is bounded so a tap during a list change never reads outside
                    // the list.
                    if (getBindingAdapterPosition() >= 0 && items.size() > getBindingAdapterPosition()) {
                        if (listener != null)
                            listener.onImageSelected(items.get(getBindingAdapterPosition()));
                    }
                }
            });
            app.launcher.LauncherPrefs.getInstance().isDarkMode();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==1){
            AdViewHolder v = ((AdViewHolder) holder);
            // A recycled ad container may still hold an earlier ad view, so it is emptied before
            // refilling.
            v.binding.container.removeAllViews();
            AdsNative nativeAds = AdsManager.getNativeAd();
            // A slot holding an ad gets 4 dp padding on every side. When no ad is available the
            // padding drops to 0 and the container stays empty.
            int margin = DimensionUtils.dpToPx(context, 4);
            if (nativeAds != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                v.binding.container.addView(nativeAds, layoutParams);
            } else {
                margin = 0;
            }
            v.binding.container.setPadding(margin, margin, margin, margin);
            return;
        }
        WallpaperViewHolder viewHolder = ((WallpaperViewHolder) holder);
        WallpaperApiItem.ListImages listImages = items.get(position);
        // Only the small image is loaded into the preview.
        Glide.with(context)
                .load(listImages.getSmall())
                .into(viewHolder.binding.ivPreview);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 matches the null-entry check in getItemViewType, and every other type builds a
        // preview holder.
        if (viewType == 1)
            return new AdViewHolder(AdContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return new WallpaperViewHolder(WallpaperCategoryChildItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface ImageSelectListener {
        void onImageSelected(WallpaperApiItem.ListImages listImages);
    }
}
