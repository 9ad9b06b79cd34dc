/*
 * Draws a centered row of dots, one per page of an attached ViewPager, with the current page's dot
 * in the selected color and the others in the normal color. Colors, spacing and height come from
 * XML attributes at construction. onLayout derives the dot diameter from the view height, and
 * onMeasure sizes the width from that diameter and the page count. setViewPager registers the view
 * as a page listener so scrolling triggers redraws, then posts a relayout so the width follows the
 * new page count.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.styleable.StyleableAttrs;
import util.DimensionUtils;

public final class PagerIndicatorNormal extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorNormal;
    private int colorSelected;

    private ViewPager viewPager;

    /**
     * Set in onLayout to a fifth of the height, so it is zero until the first layout, and each
     * measure pass uses the value from the preceding layout.
     */
    private float dotDiameter;
    private float dotSpacing;
    private int indicatorHeight;

    public PagerIndicatorNormal(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are read by position in the StyleableAttrs.pagerIndicator array, so the
            // indexes in setAttributes must follow that array's order.
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.pagerIndicator);
            setAttributes(attributes);
            attributes.recycle();
        }

        init();
    }

    private void init() {
        setWillNotDraw(false);
        paint.setAntiAlias(true);
    }

    private void setAttributes(final TypedArray attributes) {
        colorNormal = attributes.getColor(1, Color.parseColor("#999999"));
        colorSelected = attributes.getColor(3, Color.WHITE);
        // When attrs is null setAttributes never runs, and both colors, the spacing and the height
        // all stay 0.
        dotSpacing = DimensionUtils.dpToPx(getContext(), attributes.getInt(2, 5));
        indicatorHeight = DimensionUtils.dpToPx(getContext(), attributes.getInt(0, 40));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) return;
        // Each dot takes a slot of its diameter plus one spacing on each side; translating by half
        // the gap between the view width and the row width centers the row.
        final float width = count * (dotDiameter + 2 * dotSpacing);
        canvas.save();
        canvas.translate(getWidth() / 2f - width / 2, 0);
        for (int i = 0; i < count; i++) {
            if ((i == viewPager.getCurrentItem())) {
                paint.setColor(colorSelected);
            } else {
                paint.setColor(colorNormal);
            }
            // Dot i is centered half a diameter plus one spacing into its slot; e.g. a height of
            // 100 px gives a diameter of 20, and with 10 px spacing the slots are 40 px wide, so
            // the centers fall at 20, 60 and 100.
            canvas.drawCircle(dotDiameter / 2 + dotSpacing + (dotDiameter + 2 * dotSpacing) * i, getHeight() / 2f, dotDiameter / 2, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // using height to calculate child view diameter
        dotDiameter = 0.2f * getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            // With no pager or adapter there is no count, so the width reserves room for five
            // slots.
            setMeasuredDimension((int) ((dotDiameter + 2 * dotSpacing) * 5), indicatorHeight);
        } else {
            final int count = viewPager.getAdapter().getCount();
            setMeasuredDimension((int) (count * (dotDiameter + 2 * dotSpacing)), indicatorHeight);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {

    }

    @Override
    public void onPageScrolled(final int position, final float offset, final int offsetPx) {
        // Redraws on every scroll callback so that the highlighted dot follows getCurrentItem as
        // the page changes.
        invalidate();
    }

    @Override
    public void onPageSelected(final int position) {

    }

    public void setViewPager(final ViewPager viewPager) {
        // The old pager is detached before the new one is attached, so through this method the
        // view listens to at most one pager, and passing null only detaches.
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            if (this.viewPager != null) {
                this.viewPager.removeOnPageChangeListener(this);
            }
            this.viewPager = viewPager;
            if (this.viewPager != null) {
                this.viewPager.addOnPageChangeListener(this);
            }
        }
        // Posted so the relayout runs after the current pass; a new page count changes the
        // measured width.
        post(() -> {
            requestLayout();
            invalidate();
        });
    }

}
