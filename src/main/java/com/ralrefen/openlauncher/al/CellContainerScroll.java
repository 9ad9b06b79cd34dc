/*
 * Uses a cell layout whose height grows with its rows, so it can sit in a scrolling parent. Each
 * row has a fixed height from the preferences, and the sides are padded by the cell spacing.
 */
package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.util.AttributeSet;

import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.widget.CellLayout;

public class CellContainerScroll extends CellLayout {

    public CellContainerScroll(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Padding is only on the left and right; the top and bottom stay at zero so rows touch the
        // edges.
        setPadding(LauncherPrefs.getInstance().getCellSpacing(), 0, LauncherPrefs.getInstance().getCellSpacing(), 0);
    }

    @Override
    public int getCellHeight() {
        // Row height comes from the preferences, not from the view's own height.
        return LauncherPrefs.getInstance().getRowHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is rows times row height; for example, 5 rows of 120 px give 600. If either is
        // zero, the parent's measure is kept.
        if (getCellHeight() > 0 && rowCount > 0) {
            setMeasuredDimension(
                    getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getCellHeight() * rowCount);
        }
    }
}
