/*
 * Supplies one ThemeItemFragment per theme in items to a view pager, caching each fragment it
 * creates by position so later calls can reach it. getItem reuses a cached fragment and sets and
 * binds its theme again when that theme is null. selectPage and setActivePage walk the cache to
 * apply the fullscreen flag and the selected or unselected look. Callers fill the list through
 * getItems().
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrefen.openlauncher.model.SelectThemeItem;

import app.fragment.ThemeItemFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This holds every fragment created, keyed by position. Nothing here removes entries, so a key
     * matches its theme only while items keeps its order.
     */
    private HashMap<Integer, ThemeItemFragment> fragments = new HashMap<>();

    private ArrayList<SelectThemeItem> items = new ArrayList<>();

    public ThemePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments.containsKey(position)) {
            ThemeItemFragment fragment = fragments.get(position);
            // a cached fragment may have lost its theme, so it is set and bound again
            if (fragment.getTheme() == null) {
                fragment.setTheme(items.get(position));
                fragment.bindTheme();
            }
            return fragment;
        } else {
            ThemeItemFragment fragment = new ThemeItemFragment(items.get(position));
            fragments.put(position, fragment);
            return fragment;
        }
    }

    /**
     * Only fragments already in the cache get the fullscreen flag. A page created after this call
     * is not updated here.
     */
    public void selectPage(int position, boolean fullScreen) {
        for (int i = 0; i < getCount(); i++) {
            if (fragments.containsKey(i)) {
                if (fragments.get(i) != null && fragments.get(i) instanceof ThemeItemFragment) {
                    fragments.get(i).setFullscreen(fullScreen);
                }
            }
        }
        setActivePage(position);
    }

    public ArrayList<SelectThemeItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setActivePage(int position) {
        for (int i = 0; i < getCount(); i++) {
            if (fragments.containsKey(i)) {
                if (fragments.get(i) != null && fragments.get(i) instanceof ThemeItemFragment) {
                    ThemeItemFragment fragment = fragments.get(i);
                    // Only the cached fragment at position gets applySelected. For example, with
                    // pages 0 to 2 cached, position 1 selects page 1 and unselects pages 0 and 2.
                    // A position with no cached fragment leaves every page unselected.
                    if (i == position) {
                        fragment.applySelected();
                    } else {
                        fragment.applyUnselected();
                    }
                }
            }
        }
    }
}
