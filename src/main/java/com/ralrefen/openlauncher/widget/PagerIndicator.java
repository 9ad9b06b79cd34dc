/*
 * Draws one dot per ViewPager page, white for the current page and grey for the rest, centred in
 * the view, and redraws as the pager scrolls. With alwaysShow set it also draws for a single page
 * and works as a scrubber: dragging maps the finger's x position to a page, and a held press calls
 * Home's page-indicator long-press handler. setViewPager registers this view as the pager's
 * listener and schedules a relayout, so the measured width follows the page count.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import util.DimensionUtils;

import com.ralrefen.openlauncher.activity.Home;
import com.launcher.launcher2022.R;

import app.styleable.StyleableAttrs;

public final class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    public boolean isPressed = false;
    private ViewPager viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotDiameter;
    private float dotSpacing;
    /**
     * Read from the first styleable attribute; when false, the view hides for one page and
     * consumes no touches.
     */
    private boolean alwaysShow = false;
    private float touchDownX;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.pagerIndicator);
            setAttributes(array);
            array.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        setWillNotDraw(false);

        // Padding on each side of every dot, so one dot slot is dotDiameter plus twice this value.
        dotSpacing = DimensionUtils.dpToPxInt(getContext(), 5);

        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    private void setAttributes(TypedArray a) {
        if (a.hasValue(0)) alwaysShow = a.getBoolean(0, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.viewPager == null || this.viewPager.getAdapter() == null) return;

        int count = this.viewPager.getAdapter().getCount();
        if (count == 0 || (!alwaysShow && count <= 1)) return;

        float dotWidth = dotDiameter + 2 * dotSpacing;
        float indicatorWidth = count * dotWidth;

        canvas.save();
        // Shifts the origin so the strip of slots is centred, then dot i's centre lies at
        // dotSpacing plus the radius plus i slot widths. With height 40 px, spacing 10 px and 3
        // pages, the diameter is 8, a slot is 28, the strip is 84, and the centres fall at 14, 42
        // and 70.
        canvas.translate(getWidth() / 2f - indicatorWidth / 2f, 0);
        for (int i = 0; i < count; i++) {
            if (i == this.viewPager.getCurrentItem()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.parseColor("#999999"));
            }
            canvas.drawCircle(dotSpacing + dotDiameter / 2f + i * dotWidth, (float) getHeight() / 2f, dotDiameter / 2f, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Dot size is 20% of the laid-out height; before the first layout it is 0, so onMeasure
        // then counts only the spacing.
        dotDiameter = getHeight() * 0.2f;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_default), MeasureSpec.EXACTLY);
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            int count = this.viewPager.getAdapter().getCount();
            // Width is one slot per page; with no pager or adapter it reserves five slots.
            setMeasuredDimension((int) (count * (dotDiameter + 2 * dotSpacing)), height);
        } else {
            setMeasuredDimension((int) ((dotDiameter + 2 * dotSpacing) * 5), height);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redrawing on every scroll step keeps the highlighted dot in step with getCurrentItem.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to other views.
        if (!alwaysShow) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Once the finger is 36 px or more from the down position, the gesture counts as a
                // drag and the pending long-press call is cancelled.
                if (Math.abs(ev.getX() - touchDownX) >= 36.0f) {
                    removeCallbacks(restoreHomeTask);
                }

                ViewPager viewPager = this.viewPager;

                if (viewPager == null || viewPager.getAdapter() == null) {
                    return true;
                }

                int pageCount = viewPager.getAdapter().getCount();

                if (pageCount > 0) {
                    // Splits the width into equal bands, one per page, and clamps the result to
                    // valid pages: a width of 84 with 3 pages gives bands of 28, so x 60 selects
                    // page 2.
                    int pageWidth = getWidth() / pageCount;
                    int index = (int) ev.getX() / pageWidth;
                    index = index >= 0 ? index : 0;
                    index = index < pageCount ? index : pageCount - 1;

                    if (viewPager.getCurrentItem() != index) {
                        viewPager.setCurrentItem(index, true);

                        DimensionUtils.vibrate(getContext(), 10);
                    }
                }

                return true;
            case MotionEvent.ACTION_DOWN:
                isPressed = true;
                touchDownX = ev.getX();

                invalidate();
                if (Home.instance != null) {
                    Home.instance.binding.desktop.invalidate();
                }
                removeCallbacks(restoreHomeTask);

                // Fires after twice the system long-press timeout unless a drag, up or cancel
                // removes it first.
                postDelayed(restoreHomeTask, ViewConfiguration.getLongPressTimeout() * 2L);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isPressed = false;

                invalidate();
                if (Home.instance != null) {
                    Home.instance.binding.desktop.invalidate();
                }
                removeCallbacks(restoreHomeTask);
                break;
        }
        return true;
    }

    public void setViewPager(ViewPager viewPager) {
        // Null detaches this view from the current pager; any other value is stored and gets this
        // view added as a page-change listener.
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            this.viewPager = viewPager;
            if (viewPager != null) viewPager.addOnPageChangeListener(this);
        }

        // Posted so the relayout and redraw run after the swap and recompute the width from the
        // new page count.
        post(() -> {
            PagerIndicator.this.requestLayout();
            PagerIndicator.this.invalidate();
        });
    }

    private Runnable restoreHomeTask = new Runnable() {
        @Override
        public void run() {
            if (Home.instance != null) {
                Home.instance.onPageIndicatorLongPress();
            }
        }
    };
}
