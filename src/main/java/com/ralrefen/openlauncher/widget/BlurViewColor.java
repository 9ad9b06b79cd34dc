/*
 * Paints a FrameLayout background as a single tinted rectangle, rounded when cornerRadius is
 * nonzero, with no bitmap involved. The tint is the dark colour when the dark flag was taken from
 * preferences at inflation, and the normal overlay colour otherwise. Under the iOS 26 style, views
 * with certain tags skip painting.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.launcher.LauncherPrefs;
import app.styleable.StyleableAttrs;

import com.launcher.launcher2022.R;

import util.DimensionUtils;

public class BlurViewColor extends FrameLayout {
    public int overlayColor = 0;
    public int overlayColorDark;
    public float cornerRadius = 0;
    public boolean isDark = false;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();


    public BlurViewColor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.blurViewColorAttrs);
            setAttributes(typedArray);
            typedArray.recycle();
        }
        initPaint();
    }

    private void setAttributes(TypedArray typedArray) {
        // Attribute indexes: 0 is the dark-mode flag, 1 the radius (default 28dp), 2 the overlay
        // colour (default from the white-30 preference), and 3 the dark colour.
        overlayColor = typedArray.getColor(2, LauncherPrefs.getInstance().getWhite30Color());
        overlayColorDark = typedArray.getColor(3, ContextCompat.getColor(getContext(), R.color.blur_view_bg_default_dark));
        cornerRadius = typedArray.getDimension(1, DimensionUtils.dpToPx(getContext(), 28));
        if (typedArray.getBoolean(0, false)) {
            isDark = LauncherPrefs.getInstance().isDarkMode();
        }
    }


    public void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(overlayColor);
        // A FrameLayout skips onDraw by default, so without this call the tint would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Under the iOS 26 style, views tagged as a folder, the app library header or the home
        // indicator paint nothing.
        if (LauncherPrefs.getInstance().isIos26() && getTag() != null && (getTag().equals("bvCFolder") || getTag().equals("bvCAppLibraryHeader") || getTag().equals("bvIndicatorHome"))) {
            return;
        }
        rect.right = getWidth();
        rect.bottom = getHeight();

        if (isDark) {
            paint.setColor(overlayColorDark);
        }else {
            paint.setColor(overlayColor);
        }
        // A radius of exactly 0 takes the plain drawRect path.
        if (cornerRadius == 0) {
            canvas.drawRect(rect, paint);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * While isDark is true, onDraw uses overlayColorDark, so this new colour does not show.
     */
    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }
}
