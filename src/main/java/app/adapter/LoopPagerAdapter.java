/*
 * Supplies a fixed set of BannerView pages to a ViewPager, with an extra page at each end holding
 * a banner from the opposite end. Each page is a new view added when instantiated and removed when
 * destroyed, and the view itself serves as the page key.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.overlay.BannerView;

public class LoopPagerAdapter extends PagerAdapter {
    private Context context;

    public LoopPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return (view == o);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "" + position;
    }

    @Override
    public int getCount() {
        // Eight pages in total.
        return 5 + 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // the first and last pages wrap around so the pager can loop
        int pos = position;
        // With 8 pages: position 0 maps to banner 5, positions 1 to 6 map to 0 to 5, and position
        // 7 maps to 0.
        if (position == 0) {
            pos = getCount() - 3;
        } else if (position == getCount() - 1) {
            pos = 0;
        } else {
            pos = position - 1;
        }
        BannerView bannerView = new BannerView(context);
        bannerView.setPosition(pos);
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
