/*
 * Shows widget previews for a theme screen as a list in which null entries stand for native ad
 * slots. getItemViewType picks an ad holder for null entries and a widget holder for the rest;
 * binding either places the native ad from AdsManager in the slot or loads the widget background
 * with Glide. Taps on widget rows pass the item's theme id to an IndexClickListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.WidgetCategory;
import com.bumptech.glide.Glide;
import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import ads.binding.AdContainerBinding;
import ads.holder.AdViewHolder;
import ads.AdsManager;
import app.BaseApplication;
import app.binding.WidgetCategoryItemBinding;
import util.DimensionUtils;

public class WidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WidgetCategory.WidgetItem> items = new ArrayList<>();
    private IndexClickListener listener;
    private ThemeActivity themeActivity;

    public WidgetAdapter(ThemeActivity themeActivity) {
        this.themeActivity = themeActivity;
    }

    public void setListener(IndexClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are placeholders for native ads
        if (items.get(position) == null) {
            // View type 1 is the ad layout and 0 the widget layout; onCreateViewHolder and
            // onBindViewHolder rely on these same values.
            return 1;
        } else {
            return 0;
        }
    }

    public ArrayList<WidgetCategory.WidgetItem> getList() {
        return items;
    }

    class WidgetViewHolder extends RecyclerView.ViewHolder {
        private WidgetCategoryItemBinding binding;

        public WidgetViewHolder(WidgetCategoryItemBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards against a stale position, -1 or one past a shrunk list, before
                    // indexing.
                    if (items.size() > getBindingAdapterPosition()) {
                        if (getBindingAdapterPosition() >= 0) {
                            if (listener != null) {
                                listener.onClick(items.get(getBindingAdapterPosition()).getId_theme());
                            }
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AdViewHolder(AdContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new WidgetViewHolder(WidgetCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Clearing first keeps a recycled slot from holding a previous ad view alongside the
            // new one.
            adViewHolder.binding.container.removeAllViews();
            AdsNative nativeAd =  AdsManager.getNativeAd();
            // Padding is 6 dp on each side while an ad is shown; with no ad it drops to 0, leaving
            // an empty, unpadded slot.
            int pxValue = DimensionUtils.dpToPx(themeActivity, 6);
            if (nativeAd != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewHolder.binding.container.addView(nativeAd, layoutParams);
            } else {
                pxValue = 0;
            }
            adViewHolder.binding.container.setPadding(pxValue, 0, pxValue, 0);
        } else {
            WidgetViewHolder widgetViewHolder = (WidgetViewHolder) holder;
            // The placeholder drawable shows in the thumb until Glide finishes loading the
            // background.
            Glide.with(BaseApplication.getInstance()).load(items.get(position).getBg())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.preview_widget_thumb))
                    .into(widgetViewHolder.binding.thumb);
        }
    }
}
