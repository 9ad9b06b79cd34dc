/*
 * Draws a page indicator for a ViewPager whose first page is marked by a location icon and each
 * later page by a white dot. Nothing is drawn while there is no adapter or while it has fewer than
 * two pages. The diameter is 0.24 of the height and is set in onLayout, the measured height is
 * always 32 dp, and the spacing is a fixed 5 dp. setViewPager makes this view a page change
 * listener so scrolling redraws it, and posts a relayout for the new page count.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.styleable.StyleableAttrs;
import util.DimensionUtils;

import com.launcher.launcher2022.R;

public final class PagerIndicatorWeather extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private Drawable locationIcon;
    private float dotDiameter;
    private float dotSpacing;

    public PagerIndicatorWeather(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.pagerIndicatorWeather);
            setAttributes(attributes);
            attributes.recycle();
        }

        init();
    }

    private void init() {
        // Loaded once with a null theme and reused on every draw, which resets its alpha and
        // bounds each time.
        locationIcon = getContext().getResources().getDrawable(R.drawable.status_bar_ic_location, null);
        setWillNotDraw(false);
        // Fixed at 5 dp whatever the XML says.
        dotSpacing = DimensionUtils.dpToPx(getContext(), 5);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    private void setAttributes(final TypedArray attributes) {
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) return;
        if (count <= 1) return;
        final float width = count * (dotDiameter + 2 * dotSpacing);
        canvas.save();
        canvas.translate(getWidth() / 2f - width / 2, 0);
        // The icon is fully opaque while the first page is current and drawn at alpha 150 out of
        // 255 otherwise, so it dims the same way the unselected dots do.
        if (viewPager.getCurrentItem() == 0) {
            locationIcon.setAlpha(255);
        } else {
            locationIcon.setAlpha(150);
        }
        // The icon fills a square two diameters wide, centered vertically at the left of slot 0;
        // e.g. a height of 100 px gives a diameter of 24 and bounds from x 0 to 48 and from y 26
        // to 74.
        locationIcon.setBounds(0, getHeight() / 2 - (int) dotDiameter, (int) dotDiameter * 2, getHeight() / 2 + (int) dotDiameter);
        locationIcon.draw(canvas);
        // Starts at 1 because slot 0 holds the icon; the dots keep the same slot formula, so the
        // icon and the dots share one centered row.
        for (int i = 1; i < count; i++) {
            if (i == viewPager.getCurrentItem()) {
                paint.setColor(Color.WHITE);
            } else {
                // The unselected color is looked up from resources for every such dot on every
                // draw.
                paint.setColor(ContextCompat.getColor(getContext(), R.color.white60));
            }
            canvas.drawCircle(dotDiameter / 2 + dotSpacing + (dotDiameter + 2 * dotSpacing) * i, getHeight() / 2f, dotDiameter / 2, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // using height to calculate child view diameter
        dotDiameter = 0.24f * getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            final int desiredWidth = getSuggestedMinimumWidth();
            // Without a pager there is no page count to size from, so the width follows the
            // parent's spec through getDefaultSize.
            final int width = getDefaultSize(desiredWidth, widthMeasureSpec);
            final int height = DimensionUtils.dpToPx(getContext(), 32);
            setMeasuredDimension(width, height);
        } else {
            final int count = viewPager.getAdapter().getCount();
            setMeasuredDimension((int) (count * (dotDiameter + 2 * dotSpacing)), DimensionUtils.dpToPx(getContext(), 32));
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPx) {
        // Redraws on each scroll callback so the icon alpha and the dot colors track the current
        // item.
        invalidate();
    }

    @Override
    public void onPageSelected(final int position) {

    }

    public void setViewPager(final ViewPager viewPager) {
        // The old pager is detached before the new one is attached, so through this method at most
        // one pager holds this view as a listener, and passing null only detaches.
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = viewPager;
            if (this.viewPager != null) {
                this.viewPager.addOnPageChangeListener(this);
            }
        }
        // Posted so the remeasure runs after the current pass and picks up the new adapter count.
        post(() -> {
            requestLayout();
            invalidate();
        });
    }

}
