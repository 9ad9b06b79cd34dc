/*
 * Creates a fragment whose arguments carry one WallpaperApiItem, restores it in onCreate, and on
 * the first onCreateView fills a three-column grid with its images plus inserted ads. The binding
 * is kept across view recreations and rewrapped in a fresh FrameLayout each time. The listener
 * goes into the adapter's constructor inside initView, so it must be set before the first
 * onCreateView.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.WallpaperListAdapter;
import app.binding.ThemeCategoryBinding;
import ads.AdsManager;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

/**
 * Lists the images of one WallpaperApiItem, with ads mixed in, in a three-column grid.
 */
public class WallpaperFragment extends Fragment {
    private FrameLayout container;
    private WallpaperListAdapter.ImageSelectListener listener;
    private WallpaperApiItem item;
    private ThemeCategoryBinding binding;
    private WallpaperListAdapter adapter;

    public static WallpaperFragment newInstance(WallpaperApiItem item) {
        Bundle args = new Bundle();
        // WallpaperApiItem must be Serializable to be carried in the Bundle under "wallpaperItem".
        args.putSerializable("wallpaperItem", item);

        WallpaperFragment fragment = new WallpaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initView() {
        try {
            // The listener is captured at construction, so a later setListener call does not reach
            // this adapter.
            adapter = new WallpaperListAdapter(getContext(), listener);
            // Clearing first leaves the list holding exactly this item's images plus the ads
            // inserted next.
            adapter.getList().clear();
            adapter.getList().addAll(item.getList_images());
            // The 3 passed here matches the three-column span count set on the grid manager.
            AdsManager.insertAds(adapter.getList(), true, 3);
            GridLayoutManager gridManager = new WrapContentGridLayoutManager(getContext(), 3);
            // An ad row (null entry) spans the whole row.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Checking isEmpty before get avoids indexing an empty list; each non-null
                    // image fills one of the three columns.
                    if (adapter.getList().isEmpty() || adapter.getList().get(i) != null)
                        return 1;
                    return 3;
                }
            });
            binding.recyclerView.setPadding(0, DimensionUtils.dpToPx(getContext(), 4), 0, DimensionUtils.dpToPx(getContext(), 4));
            binding.recyclerView.setLayoutManager(gridManager);
            binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Logger.exception("initView", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (WallpaperApiItem) getArguments().getSerializable("wallpaperItem");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container1, @Nullable Bundle savedInstanceState) {
        // Removes the kept root from its earlier wrapper, since adding a view that already has a
        // parent throws.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        container = new FrameLayout(getActivity());
        // Inflating only once per instance keeps the filled adapter when the fragment's view is
        // recreated.
        if (binding == null) {
            binding = ThemeCategoryBinding.inflate(inflater, container1, false);
            initView();
        }
        container.addView(binding.getRoot());
        return container;
    }

    public void setListener(WallpaperListAdapter.ImageSelectListener listener) {
        this.listener = listener;
    }
}
