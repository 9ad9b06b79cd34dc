/*
 * Pages wallpaper categories, one WallpaperFragment per entry in the public items list, each
 * titled by its category name. Fragments are built on first request and cached by position. Each
 * one gets the listener held at that moment, so a listener set later does not reach fragments
 * already cached.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrefen.openlauncher.model.WallpaperApiItem;

import java.util.ArrayList;
import java.util.HashMap;

import app.fragment.WallpaperFragment;

public class WallpaperPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public ArrayList<WallpaperApiItem> items = new ArrayList<>();
    private HashMap<Integer, WallpaperFragment> fragments = new HashMap<>();
    private WallpaperListAdapter.ImageSelectListener listener;

    public WallpaperPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as is, keeping the category it was built with even if
        // items has changed since.
        if (fragments.containsKey(position))
            return fragments.get(position);
        WallpaperFragment wf = WallpaperFragment.newInstance(items.get(position));
        wf.setListener(listener);
        fragments.put(position, wf);
        return wf;
    }

    public void setListener(WallpaperListAdapter.ImageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
