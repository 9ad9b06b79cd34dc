package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the theme banner in the slide menu.
 */
public class ViewPagerSMBanner extends ViewPager {

    public ViewPagerSMBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
