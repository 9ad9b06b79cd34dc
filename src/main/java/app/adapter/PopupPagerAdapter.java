/*
 * Supplies a two-page ViewPager whose page views are built once in the constructor: the widget
 * demo view at position 0 and the placeholder view at position 1. instantiateItem attaches the
 * prepared view and returns it as the page key, and destroyItem detaches it, so the same two
 * instances are reused whenever a page is recreated.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.overlay.PlaceholderView;
import app.overlay.TransformerDemoView;

public class PopupPagerAdapter extends PagerAdapter {

    private Context context;
    private TransformerDemoView widgetPage;
    private PlaceholderView appPage;

    public PopupPagerAdapter(Context context) {
        this.context = context;
        widgetPage = new TransformerDemoView(context);
        appPage = new PlaceholderView(context);
    }

    public TransformerDemoView getWidgetPage() {
        return widgetPage;
    }

    public PlaceholderView getAppPage() {
        return appPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are only the position as text, "0" or "1".
        return "" + position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position == 0) {
            container.addView(widgetPage);
            return widgetPage;
        }
        container.addView(appPage);
        return appPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
