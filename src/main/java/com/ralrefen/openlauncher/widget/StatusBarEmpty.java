/*
 * A frame that takes the status bar's height at the top of the screen. The insets give the status
 * bar height by platform level, and a posted task writes that height into the layout params.
 * onMeasure forces the height, using the stored status bar height from Prefs until insets have
 * arrived.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import util.Prefs;

public class StatusBarEmpty extends FrameLayout {

    /**
     * -1 means no inset height has been applied yet, and onMeasure then uses the stored height.
     */
    private int insetHeight = -1;

    public StatusBarEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Status bar insets are used on API 30 and up. API 29 uses the system top inset only when
        // the stable value is 0, and older levels always use it.
        int pBar = insets.getStableInsetTop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pBar = insets.getInsets(WindowInsets.Type.statusBars()).top;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (pBar == 0) pBar = insets.getSystemWindowInsetTop();
        } else {
            pBar = insets.getSystemWindowInsetTop();
        }
        final int panelHeight = pBar;

        // Runs after the current pass; if the view still has no layout params then, nothing is
        // stored and insetHeight stays -1.
        post(() -> {
            if (getLayoutParams() != null) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.height = panelHeight;
                insetHeight = panelHeight;
                setLayoutParams(lp);
            }
        });
        return super.onApplyWindowInsets(insets);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced: the measured height is the inset height once it
        // has been applied, and the stored status bar height before that.
        int height = insetHeight >= 0 ? insetHeight : Prefs.getInstance().getStatusBarHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
