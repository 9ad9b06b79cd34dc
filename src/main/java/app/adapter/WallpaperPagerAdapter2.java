/*
 * Pages through WallpaperNewItem entries, one DemoWallpaperNew view per page. Callers fill the
 * list through getWallpapers and then notify. Each page's lock-screen button goes to the
 * WallpaperActionListener as onApply for that page's item, and its home button as onDelete. Built
 * views are also stored in a map by position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.widget.DemoWallpaperNew;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperPagerAdapter2 extends PagerAdapter {
    private ArrayList<WallpaperNewItem> wallpapers = new ArrayList<>();
    private HashMap<Integer, DemoWallpaperNew> listViews = new HashMap<>();
    private Context context;
    private WallpaperActionListener listener;

    public WallpaperPagerAdapter2(Context context) {
        this.context = context;
    }

    public ArrayList<WallpaperNewItem> getWallpapers() {
        return wallpapers;
    }

    public void setListener(WallpaperActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With POSITION_NONE, notifyDataSetChanged makes the pager drop and rebuild every page, so
        // each page shows the item now at its index.
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position + "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DemoWallpaperNew view = new DemoWallpaperNew(context);
        view.setWallpaperDBItem(wallpapers.get(position));
        // The callbacks look the item up by the captured position when clicked, not when the page
        // is built.
        view.setDemoWallpaperNewListener(new DemoWallpaperNew.DemoWallpaperListener() {
            @Override
            public void onLockScreenClick() {
                // The listener field is read at click time, so calling setListener after pages
                // exist still takes effect.
                if (listener != null)
                    listener.onApply(wallpapers.get(position));
            }

            @Override
            public void onHomeClick() {
                // The home button is reported as a delete of this page's item.
                if (listener != null)
                    listener.onDelete(wallpapers.get(position));
            }
        });
        container.addView(view);
        // When a page at the same position is rebuilt, its entry in the map is replaced;
        // destroyItem does not remove entries.
        listViews.put(position, view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface WallpaperActionListener {
        void onApply(WallpaperNewItem wallpaperDBItem);

        void onDelete(WallpaperNewItem wallpaperDBItem);
    }

}
