/*
 * Pages through the wallpapers stored in the app database, plus one trailing page that has no
 * wallpaper. Each page is a new WallpaperPreviewView that shares the one selection listener for
 * apply and delete. To refresh, a caller runs loadWallpapers and then notifyDataSetChanged.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperDBItem;

import java.io.File;
import java.util.ArrayList;

import app.overlay.WallpaperPreviewView;

public class LockScreenPagerAdapter extends PagerAdapter {
    /**
     * Filled only by loadWallpapers. The same list object is cleared and refilled, so the
     * reference returned by getWallpapers stays valid.
     */
    private ArrayList<WallpaperDBItem> wallpapers = new ArrayList<>();
    private Context context;
    private WallpaperSelectionListener listener;

    public LockScreenPagerAdapter(Context context, WallpaperSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        loadWallpapers();
    }

    public ArrayList<WallpaperDBItem> getWallpapers() {
        return wallpapers;
    }

    public void loadWallpapers() {
        wallpapers.clear();
        ArrayList<WallpaperDBItem> list = Application.getInstance2().getDatabase().getAllWallpapers();
        for (WallpaperDBItem item : list) {
            // An item is kept if its id is 1 or its first image file exists. For id 7, the path
            // checked is <filesDir>/wallpaper/7/0.jpg. Items whose file is missing are left out of
            // the pager.
            if (item.getId() == 1 || new File(context.getFilesDir() + "/wallpaper/" + item.getId() + "/0.jpg").exists()) {
                wallpapers.add(item);
            }
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * getItemPosition returns POSITION_NONE. After a reload and notify, pages already built are
     * rebuilt with the current items.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((View) object));
    }

    // one extra page, shown without a wallpaper item
    @Override
    public int getCount() {
        return 1 + wallpapers.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is just the page index as text, such as "2".
        return position + "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        WallpaperPreviewView v = new WallpaperPreviewView(context);
        // With 3 wallpapers the count is 4. Positions 0 to 2 get items, and position 3, the extra
        // page, gets null.
        if (wallpapers.size() > position) {
            v.setWallpaperDBItem(wallpapers.get(position));
        } else {
            v.setWallpaperDBItem(null);
        }
        v.setAdapterViewPagerLSCustomListener(listener);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface WallpaperSelectionListener {
        void onApply(WallpaperDBItem item);

        void onDelete(WallpaperDBItem item);
    }
}
