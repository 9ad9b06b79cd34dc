/*
 * Supplies one WidgetCategoryFragment per widget category, with the category name as the page
 * title. Fragments are cached by position and get the IndexClickListener only when first built, so
 * setListener has to come before the pager first asks for pages.
 */
package app.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrefen.openlauncher.theme.WidgetCategory;

import app.fragment.WidgetCategoryFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetCategoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public ArrayList<WidgetCategory> categories = new ArrayList<>();
    private HashMap<Integer, WidgetCategoryFragment> fragments = new HashMap<>();
    private IndexClickListener listener;

    public WidgetCategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.containsKey(position)) {
            return fragments.get(position);
        }
        // The fragment gets only the category, not its position. A cached fragment is returned
        // even if categories later changes at this index.
        WidgetCategoryFragment fragment = WidgetCategoryFragment.newInstance(categories.get(position));
        fragment.setListener(listener);
        fragments.put(position, fragment);
        return fragment;
    }

    public void setListener(IndexClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
