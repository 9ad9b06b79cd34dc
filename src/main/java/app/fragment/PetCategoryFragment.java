/*
 * Creates a fragment whose arguments carry a pet category and a page index, reads the category
 * back in onCreate, and on the first onCreateView inflates the layout and fills a two-column grid
 * with the category's list plus inserted ads. The binding is kept across view recreations, so
 * later onCreateView calls put the same inflated view into a fresh FrameLayout wrapper.
 * setListener must be called before the first onCreateView, because initView hands the listener to
 * the adapter only once.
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

import app.adapter.PetAdapter;
import app.binding.ThemeCategoryBinding;
import ads.AdsManager;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.theme.PetCategoryItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

/**
 * Lists the pets of one PetCategoryItem (page "position" of the pager), with ads mixed in, in a
 * two-column grid.
 */
public class PetCategoryFragment extends Fragment {
    private FrameLayout container;
    private PetAdapter.PetSelectListener listener;
    private PetCategoryItem category;
    private ThemeCategoryBinding binding;
    private PetAdapter adapter;

    public static PetCategoryFragment newInstance(PetCategoryItem category, int position) {
        Bundle args = new Bundle();
        // The category must be Serializable to travel in the Bundle; onCreate reads it back under
        // the same key.
        args.putSerializable("petCategory", category);
        args.putInt("position", position);

        PetCategoryFragment fragment = new PetCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any failure while filling the list or setting up the grid is logged rather than thrown, so
     * the page can come up empty.
     */
    public void initView() {
        try {
            adapter = new PetAdapter(getContext());
            adapter.setListener(listener);
            // Clearing first makes the list hold exactly the category's items plus the ads added
            // next.
            adapter.getList().clear();
            adapter.getList().addAll(category.getList_themes());
            // The column count passed here, 2, matches the span count of the grid manager below.
            AdsManager.insertAds(adapter.getList(), true, 2);
            GridLayoutManager gridManager = new WrapContentGridLayoutManager(getContext(), 2);
            // An ad row (null entry) spans the whole row.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // The isEmpty check avoids calling get on an empty list; every non-null entry
                    // takes one of the two columns.
                    if (adapter.getList().isEmpty() || adapter.getList().get(i) != null)
                        return 1;
                    return 2;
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
        category = (PetCategoryItem) getArguments().getSerializable("petCategory");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container1, @Nullable Bundle savedInstanceState) {
        // Detaches the kept binding root from its old wrapper; a View can have only one parent, so
        // addView below would throw when the view is recreated.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        container = new FrameLayout(getActivity());
        // The layout is inflated once per fragment instance, so the adapter and its list survive
        // the view being destroyed and recreated by the pager.
        if (binding == null) {
            binding = ThemeCategoryBinding.inflate(inflater, container1, false);
            initView();
        }
        container.addView(binding.getRoot());
        return container;
    }

    public void setListener(PetAdapter.PetSelectListener listener) {
        this.listener = listener;
    }
}
