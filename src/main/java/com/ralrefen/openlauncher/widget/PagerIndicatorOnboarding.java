/*
 * Draws a fixed row of five dots and highlights the one at currentItem, with no pager behind it;
 * callers move the highlight through setCurrentItem. Colors, spacing and height are read from the
 * same attribute array as the pager-bound indicator. The diameter is a fifth of the height and is
 * set in onLayout, and onMeasure sizes the width for five slots.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.styleable.StyleableAttrs;
import util.DimensionUtils;

public final class PagerIndicatorOnboarding extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorNormal;
    private int colorSelected;

    private float dotDiameter;
    private float dotSpacing;
    private int indicatorHeight;

     /**
      * Index of the highlighted dot; a value outside 0 to 4 leaves every dot in the normal color.
      */
     private int currentItem = 0;

    public PagerIndicatorOnboarding(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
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

    private int getCount() {
        // This fixed count drives both the measured width and the number of dots drawn.
        return 5;
    }

    private void setAttributes(final TypedArray attributes) {
        colorNormal = attributes.getColor(1, Color.parseColor("#999999"));
        colorSelected = attributes.getColor(3, Color.WHITE);
        dotSpacing = DimensionUtils.dpToPx(getContext(), attributes.getInt(2, 5));
        indicatorHeight = DimensionUtils.dpToPx(getContext(), attributes.getInt(0, 40));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        // The relayout also refreshes dotDiameter in onLayout before the redraw paints the new
        // highlight.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int count = getCount();
        final float width = count * (dotDiameter + 2 * dotSpacing);
        canvas.save();
        // Centers the row; e.g. slots 40 px wide make a 200 px row, so in a 300 px view drawing
        // starts 50 px from the left edge.
        canvas.translate(getWidth() / 2f - width / 2, 0);
        for (int i = 0; i < count; i++) {
            if ((i == getCurrentItem())) {
                paint.setColor(colorSelected);
            } else {
                paint.setColor(colorNormal);
            }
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

        final int count = getCount();
        // dotDiameter here still holds the value from the previous layout and is zero on the first
        // pass, so the first measured width covers only the spacing.
        setMeasuredDimension((int) (count * (dotDiameter + 2 * dotSpacing)), indicatorHeight);
    }

}
