/*
 * Pages saved weather locations loaded from the app database, one WeatherFragment per location.
 * Each fragment reports current-weather updates, and the activity's background is refreshed only
 * when the reporting page is the one showing. getBackgroundResId reads the cached fragment's
 * current weather, falling back to a default drawable. notifyDataSetChanged reloads the locations
 * and empties the cache, and POSITION_NONE makes the pager rebuild every page.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.launcher.launcher2022.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.fragment.WeatherFragment;
import app.fragment.WeatherUpdateListener;

public class WeatherPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private WeatherActivity activity;
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private ArrayList<LocationWeather> locations = new ArrayList<>();

    public WeatherPagerAdapter(FragmentManager fm, WeatherActivity activity) {
        super(fm);
        this.activity=activity;
        locations.addAll(Application.getInstance2().getDatabase().getAllLocationWeather());
    }


    @Override
    public Fragment getItem(int position) {
        // Fragments are cached by position. The cache is cleared when the locations are reloaded.
        if (fragments.containsKey(position))
            return fragments.get(position);
        WeatherFragment frag = WeatherFragment.newInstance(locations.get(position));
        frag.setListener(new WeatherUpdateListener() {
            @Override
            public void onCurrentWeatherUpdated(WeatherData.CurrentData currentData) {
                // The position is captured when the fragment is created and compared with the
                // pager's page when the update arrives.
                if (position == activity.binding.viewPager.getCurrentItem())
                    activity.updateBackground(position);
            }
        });
        fragments.put(position, frag);
        return frag;
    }
    public int getBackgroundResId(int position){
        try {
            // Any failure here, whether no cached fragment, no current data or an empty weather
            // list, returns the default background.
            return ((WeatherFragment) fragments.get(position)).currentData.getWeather().get(0).getBGImage();
        } catch (Exception e) {
            return R.drawable.weather_bg;
        }
    }
    public ArrayList<LocationWeather> getLocations() {
        return locations;
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is only the index as text, for example "0" for the first page.
        return ""+position;
    }
    @Override
    public void notifyDataSetChanged() {
        // Locations are reloaded before super is called, so the pager reads the new count.
        locations.clear();
        locations.addAll(Application.getInstance2().getDatabase().getAllLocationWeather());
        fragments.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every fragment is reported as gone, so after a notify the pager rebuilds all pages
        // through getItem.
        return POSITION_NONE;
    }
}
