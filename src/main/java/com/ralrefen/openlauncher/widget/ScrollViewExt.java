/*
 * ScrollView whose touch handling is gated by a flag: while the flag is false it neither
 * intercepts nor consumes touch events, so they go to children or back up to the parent.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView whose scrolling can be switched off (while a horizontal swipe moves its parent).
 */
public class ScrollViewExt extends ScrollView {
    private boolean scrollingEnabled = true;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is tested first, so while scrolling is disabled the base method is not called
        // at all.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }
}
