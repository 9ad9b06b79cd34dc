/*
 * Reserves space for the system navigation bar: each inset change sets the layout-param height to
 * the bottom navigation inset, while measuring always uses the navigation bar height from Prefs.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import util.Prefs;

public class NavigationBarEmpty extends FrameLayout {
    public NavigationBarEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Picks the bottom inset by API level: from R on, the navigation-bars inset type; on Q,
        // the stable inset, or the system-window inset when that is 0; below Q, the system-window
        // inset.
        int bottomSpace = insets.getStableInsetBottom();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bottomSpace = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (bottomSpace == 0) {
                bottomSpace = insets.getSystemWindowInsetBottom();
            }
        } else {
            bottomSpace = insets.getSystemWindowInsetBottom();
        }

        final int bottomSpaceFinal = bottomSpace;
        post(() -> {
            if (getLayoutParams() != null) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = bottomSpaceFinal;
                setLayoutParams(params);
            }
        });
        return super.onApplyWindowInsets(insets);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with an exact height from Prefs.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Prefs.getInstance().getNavigationBarHeight(), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
