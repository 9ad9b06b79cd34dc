/*
 * Receives the page transformer of the chosen desktop transition.
 */
package app.adapter;

import androidx.viewpager.widget.ViewPager;

public interface SelectionListener {
    void onSelected(ViewPager.PageTransformer transition);
}
