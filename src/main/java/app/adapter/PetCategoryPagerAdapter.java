/*
 * Supplies one PetCategoryFragment per pet category, with the category name as the page title.
 * Each fragment is cached by position and gets the pet selection listener only when it is first
 * created. setListener must therefore be called before the pager first asks for pages, because
 * later calls never reach fragments already in the cache.
 */
package app.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrefen.openlauncher.theme.PetCategoryItem;

import app.fragment.PetCategoryFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class PetCategoryPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public ArrayList<PetCategoryItem> categories = new ArrayList<>();
    /**
     * The cache is keyed by position and is never cleared.
     */
    private HashMap<Integer, PetCategoryFragment> fragments = new HashMap<>();
    private PetAdapter.PetSelectListener listener;

    public PetCategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.containsKey(position)) {
            return fragments.get(position);
        }
        // The fragment is built from the category and its index. If categories later changes at
        // that index, the cached fragment is still returned.
        PetCategoryFragment fragment = PetCategoryFragment.newInstance(categories.get(position), position);
        fragment.setListener(listener);
        fragments.put(position, fragment);
        return fragment;
    }

    public void setListener(PetAdapter.PetSelectListener listener) {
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
