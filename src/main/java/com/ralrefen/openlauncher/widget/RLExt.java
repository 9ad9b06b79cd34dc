/*
 * Applies the bottom window inset to tagged children of a RelativeLayout so that views near the
 * bottom edge clear the navigation bar. The bar height is chosen by platform level and saved to
 * Prefs on every insets dispatch. Each child's tag string then decides whether that height becomes
 * its bottom margin, its bottom padding, its own height, or part of a larger margin. Children with
 * no tag or an unknown tag are left as they are.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import app.launcher.LauncherPrefs;
import util.DimensionUtils;
import util.Prefs;

import com.launcher.launcher2022.R;

public class RLExt extends RelativeLayout {

    public RLExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Starts from the stable bottom inset. API 30 and up read the navigation bar inset type
        // directly, API 29 falls back to the system window inset only when the stable value is 0,
        // and older levels always use the system window inset.
        int nbBarH = insets.getStableInsetBottom();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            nbBarH = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (nbBarH == 0) nbBarH = insets.getSystemWindowInsetBottom();
        } else {
            nbBarH = insets.getSystemWindowInsetBottom();
        }
        // Saved before the check below, so the stored height is updated even when no child is
        // adjusted.
        Prefs.getInstance().setNavigationBarHeight(nbBarH);
        // Children are adjusted only while the system window bottom inset is positive; at 0 they
        // keep their previous margins, padding and sizes.
        if (insets.getSystemWindowInsetBottom() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getTag() != null) {
                    if (getChildAt(i).getTag().equals("bottomMargin")) {
                        // While the desktop is fullscreen these children keep their existing
                        // margin.
                        if (!LauncherPrefs.getInstance().isDesktopFullscreen()) {
                            // The casts require every child with one of these tags to carry
                            // RelativeLayout parameters.
                            RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) getChildAt(i).getLayoutParams();
                            pm.bottomMargin = nbBarH;
                            getChildAt(i).setLayoutParams(pm);
                        }
                    } else if (getChildAt(i).getTag().equals("bottomPadding")) {
                        getChildAt(i).setPadding(getChildAt(i).getPaddingLeft(), getChildAt(i).getPaddingTop(),
                                getChildAt(i).getPaddingRight(), nbBarH);
                    } else if (getChildAt(i).getTag().equals("navigation")) {
                        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        // The navigation view is sized to exactly the bar height.
                        pm.height = nbBarH;
                        getChildAt(i).setLayoutParams(pm);
                    } else if (getChildAt(i).getTag().equals("bottomRotation")) {
                        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        // Adds up two dock paddings, the icon size, the bar height, 16 dp and the
                        // pager indicator margin; e.g. dock padding 8, icon 120, bar 48, 16 dp as
                        // 32 and a margin of 10 give 226 px.
                        pm.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dock_padding)
                                + getResources().getDimensionPixelSize(R.dimen.dock_padding)
                                + LauncherPrefs.getInstance().getIconSize() + nbBarH + DimensionUtils.dpToPx(getContext(), 16)
                                + getResources().getDimensionPixelSize(R.dimen.pager_indicator_margin_bottom);
                        getChildAt(i).setLayoutParams(pm);

                    } else if (getChildAt(i).getTag().equals("bottomSH")) {
                        LayoutParams pm = (LayoutParams) getChildAt(i).getLayoutParams();
                        // Tablets get a fixed width, while other devices are inset from both sides
                        // by the cell spacing.
                        if (getResources().getBoolean(R.bool.isTablet)) {
                            pm.width = getResources().getDimensionPixelSize(R.dimen.sm_width);
                        } else {
                            pm.leftMargin = LauncherPrefs.getInstance().getCellSpacing();
                            pm.rightMargin = LauncherPrefs.getInstance().getCellSpacing();
                        }

                        // Takes the larger of the raw system inset and the chosen bar height, then
                        // adds a 6 dp gap.
                        pm.bottomMargin = Math.max(insets.getSystemWindowInsetBottom(), nbBarH) + DimensionUtils.dpToPx(getContext(), 6);
                        getChildAt(i).setLayoutParams(pm);

                    }
                }
            }
        }
        return super.onApplyWindowInsets(insets);
    }
}
