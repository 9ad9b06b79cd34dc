/*
 * Supplies one ThemeCategoryFragment for each entry in the public categories list, titled with the
 * category's name. Each fragment is cached by position in a HashMap, so repeat requests return the
 * same instance.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.theme.ThemeCategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.fragment.ThemeCategoryFragment;

public class ThemePagerAdapter2 extends FragmentStatePagerAdapter {
    public ArrayList categories = new ArrayList();
    private IndexClickListener listener;
    /**
     * Keys are the Integer positions passed to getItem.
     */
    private HashMap fragments = new HashMap();

    public ThemePagerAdapter2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments.containsKey(i)) {
            return (ThemeCategoryFragment) fragments.get(i);
        }
        ThemeCategoryFragment fragment = ThemeCategoryFragment.newInstance((ThemeCategoryItem) categories.get(i));
        // The listener is copied only when a fragment is first created, so setListener must be
        // called before any pages are requested.
        fragment.setListener(listener);
        fragments.put(i, fragment);
        return fragment;
    }

    public void setListener(IndexClickListener listener2) {
        listener = listener2;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return ((ThemeCategoryItem) categories.get(i)).getName();
    }
}
