/*
 * Lists the widgets of one category from the theme screen. The category is passed in fragment
 * arguments and read in onCreate. On first view creation the list is copied into a WidgetAdapter,
 * ad entries are mixed in, and the adapter is attached to a vertical list. The click listener must
 * be set before the view is created, because the adapter takes it only at that time.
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

import app.adapter.WidgetAdapter;
import app.adapter.IndexClickListener;
import app.binding.ThemeCategoryBinding;
import ads.AdsManager;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.theme.WidgetCategory;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

public class WidgetCategoryFragment extends Fragment {
    private FrameLayout container;
    private IndexClickListener listener;
    private WidgetCategory category;
    private ThemeCategoryBinding binding;
    private WidgetAdapter adapter;

    public static WidgetCategoryFragment newInstance(WidgetCategory category) {
        Bundle args = new Bundle();
        args.putSerializable("widgetCategory", category);

        WidgetCategoryFragment fragment = new WidgetCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Each call builds a new adapter. The host must be a ThemeActivity, or the cast fails and the
     * error is only logged, leaving the list empty.
     */
    public void initView() {
        try {
            adapter = new WidgetAdapter((ThemeActivity) getActivity());
            // The listener reference is copied here; calling setListener afterwards does not reach
            // this adapter.
            adapter.setListener(listener);
            // The adapter's list is replaced with the category's widgets, and ad entries are then
            // inserted into that same list.
            adapter.getList().clear();
            adapter.getList().addAll(category.getList_widgets());
            AdsManager.insertAds(adapter.getList(), false, 1);
            // Adds 4dp of padding above and below the list.
            binding.recyclerView.setPadding(0, DimensionUtils.dpToPx(getContext(), 4), 0, DimensionUtils.dpToPx(getContext(), 4));
            binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Logger.exception("initView", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the key written by newInstance; without arguments this throws.
        category = (WidgetCategory) getArguments().get("widgetCategory");

    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container1, @Nullable Bundle savedInstanceState) {
        // The wrapper is rebuilt for each view, and the one-time binding root is detached from the
        // old wrapper so it can be added again below.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        container = new FrameLayout(getActivity());
        if (binding == null) {
            binding = ThemeCategoryBinding.inflate(inflater, container1, false);
            initView();
        }
        container.addView(binding.getRoot());
        return container;
    }

    public void setListener(IndexClickListener listener) {
        this.listener = listener;
    }
}
