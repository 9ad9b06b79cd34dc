/*
 * Pages widget previews in a ViewPager, one WidgetPreviewFragment per position, fed by two
 * parallel lists of provider infos and config types. Callers fill either list through its getter;
 * the page count is the larger size, and a page beyond one list's size simply gets no value from
 * that list. Fragments are cached by position, so a later getItem call for the same page returns
 * and reconfigures the same instance.
 */
package app.adapter;

import android.appwidget.AppWidgetProviderInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.launcher.WidgetConfig;
import app.fragment.WidgetPreviewFragment;

public class WidgetPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Holds every fragment created, keyed by position; entries are never removed.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private ArrayList<AppWidgetProviderInfo> widgetInfos = new ArrayList<>();
    private ArrayList<WidgetConfig.WidgetType> widgetConfigs = new ArrayList<>();

    public WidgetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment item;
        if (fragments.containsKey(position)) {
            item = fragments.get(position);
        } else {
            item = new WidgetPreviewFragment();
            fragments.put(position, item);
        }
        if (widgetInfos.size() > position) {
            ((WidgetPreviewFragment) item).setWidgetInfo(widgetInfos.get(position));
        }
        if (widgetConfigs.size() > position) {
            ((WidgetPreviewFragment) item).setWidgetItem(widgetConfigs.get(position));
        }
        return item;
    }

    public ArrayList<AppWidgetProviderInfo> getWidgetInfos() {
        return widgetInfos;
    }

    public ArrayList<WidgetConfig.WidgetType> getWidgetConfigs() {
        return widgetConfigs;
    }

    @Override
    public int getCount() {
        // E.g. 3 infos and 5 configs give 5 pages, with pages 3 and 4 getting a config but no
        // info.
        return Math.max(Math.max(widgetInfos.size(), widgetConfigs.size()), 0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }
}
