/*
 * Shows theme thumbnails in a list that can mix in native ad slots, which are marked by null
 * entries in the backing list. Callers fill that list through getList and notify the adapter. View
 * type 1 builds an ad container holder and type 0 builds a theme row. A tap on a theme row passes
 * that theme's id, not its position, to the IndexClickListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.ThemeCategoryItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import ads.AdsManager;
import ads.binding.AdContainerBinding;
import ads.holder.AdViewHolder;
import app.BaseApplication;
import app.binding.ThemeCategoryItemBinding;
import util.DimensionUtils;

public class ThemeListAdapter extends RecyclerView.Adapter {
    private ThemeActivity activity;
    private IndexClickListener listener;
    private ArrayList items = new ArrayList();

    public ThemeListAdapter(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    public void setListener(IndexClickListener listener2) {
        listener = listener2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Null entries mark native ad slots
    @Override
    public int getItemViewType(int i) {
        return this.items.get(i) == null ? 1 : 0;
    }

    /**
     * Returns the backing list itself, so entries added through it appear only after the caller
     * notifies the adapter.
     */
    public ArrayList getList() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (getItemViewType(i) == 1) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // Clearing first keeps a recycled ad container from holding the previous ad view next
            // to the new one.
            adViewHolder.binding.container.removeAllViews();
            AdsNative adsNative = AdsManager.getNativeAd();
            int dpToPx = DimensionUtils.dpToPx(activity, 6);
            if (adsNative != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                adViewHolder.binding.container.addView(adsNative, new FrameLayout.LayoutParams(-1, -2));
            } else {
                // When no ad is available the slot gets zero padding instead of 6 dp, so an empty
                // slot adds no spacing.
                dpToPx = 0;
            }
            FrameLayout frameLayout = adViewHolder.binding.container;
            frameLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            return;
        }
        ThemeChildHolder themeChildHolder = (ThemeChildHolder) viewHolder;
        ThemeCategoryItem.ThemeChildItem themeChildItem = (ThemeCategoryItem.ThemeChildItem) items.get(i);
        themeChildHolder.binding.name.setText(themeChildItem.getName());
        // Glide is given the application context here, so the load follows the app's lifecycle
        // rather than the activity's; the placeholder shows until the thumbnail arrives.
        Glide.with(BaseApplication.getInstance()).load(themeChildItem.getThumb_v2()).apply(new RequestOptions().placeholder(R.drawable.theme_item_placeholder)).into(themeChildHolder.binding.thumb);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new AdViewHolder(AdContainerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        }
        return new ThemeChildHolder(ThemeCategoryItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    class ThemeChildHolder extends RecyclerView.ViewHolder {
        private ThemeCategoryItemBinding binding;

        public ThemeChildHolder(ThemeCategoryItemBinding binding2) {
            super(binding2.getRoot());
            binding = binding2;
            binding2.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only theme rows get this listener, so the entry at their position is
                    // expected to be a theme item. The bounds check covers -1 and a list that has
                    // shrunk.
                    if (items.size() > getBindingAdapterPosition() && getBindingAdapterPosition() >= 0) {
                        IndexClickListener current = listener;
                        if (current != null) {
                            current.onClick(((ThemeCategoryItem.ThemeChildItem) items.get(getBindingAdapterPosition())).getId());
                        }
                    }
                }
            });
        }
    }
}
