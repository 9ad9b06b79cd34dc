/*
 * Acts as the home screen's page indicator, which normally shows a search icon and label and
 * switches to page dots while the pager is dragged or a finger slides across it. hideDotsTask
 * switches back a second after the drag ends and resets the label alpha to 0, so onDraw fades the
 * label in. When there are more pages than fit, visibleIndices is a four- or five-page window that
 * follows the selection. Touches choose between a short tap that opens search, a held press that
 * calls Home's long-press handler, sliding onto a dot to select its page, and holding past either
 * end to step pages.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.activity.Home;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.capture.HomeGestureHelper;

import app.launcher.LauncherPrefs;

/**
 * Custom page indicator view for home screen pagination style
 */
public final class PagerIndicatorHome extends FrameLayout implements ViewPager.OnPageChangeListener {
    private float touchDownX;
    private Drawable searchIcon;
    private TextPaint textPaint;
    private Rect textBounds;
    // Animation and state variables
    private boolean showingDots = false;
    /**
     * Page numbers drawn as dots when the pager has more pages than fit; its length, 4 or 5, is
     * fixed in initViews and also sets the measured width.
     */
    private int[] visibleIndices = new int[]{0, 1, 2, 3}; // Default to 4 indices
    /**
     * onDraw compares this with the pager's current item to detect a selection change, and it
     * highlights the dot equal to it.
     */
    private int lastSelected = 0;
    private ViewPager viewPager;
    private Paint paint;
    private float dotSpacing;
    private float horizontalPadding;
    // Colors
    private int activeColor;
    private int inactiveColor;
    private String label = "Search";
    // Touch handling
    private float touchDownY;
    private long touchDownTime;
    /**
     * Starts at 255, so the label is opaque until hideDotsTask drops it to 0 to fade it in.
     */
    private int alpha = 255; // Default alpha for text
    public Runnable hideDotsTask = new Runnable() {
        @Override
        public void run() {
            // When the hide is skipped, nothing reschedules it, so the dots stay until a later up
            // event or idle scroll state posts the task again.
            if (Home.instance.indicatorPinned) {
                return;
            }
            if (hasMoved) {
                return;
            }

            showingDots = false;
            alpha = 0; // Fade the search label back in

            invalidate();
        }
    };
    // Debounce for pager navigation
    private long lastNavigateTime = 0;
    /**
     * Minimum gap in ms between navigation steps during a drag, and also the repeat period of the
     * scroll tasks.
     */
    private final int repeatDelay = 100;
    private Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            if (Home.instance != null) {
                Home.instance.onPageIndicatorLongPress();
            }
        }
    };
    private Runnable scrollLeftTask = new Runnable() {
        @Override
        public void run() {
            // Steps one page per run with haptic feedback; the chain stops when down, up, cancel
            // or any new navigation choice removes it.
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                DimensionUtils.hapticFeedback(getContext());

                // Keep repeating while pages remain to the left
                if (viewPager.getCurrentItem() > 0) {
                    postDelayed(this, repeatDelay);
                }
            }
        }
    };
    private Runnable scrollRightTask = new Runnable() {
        @Override
        public void run() {
            if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                DimensionUtils.hapticFeedback(getContext());

                // Keep repeating while pages remain to the right
                if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
                    postDelayed(this, repeatDelay);
                }
            }
        }
    };
    /**
     * Set when a move passes the slide step and cleared on up or cancel; while it is set,
     * hideDotsTask leaves the dots showing.
     */
    private boolean hasMoved = false;

    public PagerIndicatorHome(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        label = getResources().getString(R.string.search);
        activeColor = 0xffffffff;
        inactiveColor = ContextCompat.getColor(getContext(), R.color.white20);

        setWillNotDraw(false);

        searchIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.home_ic_search, null);
        // The icon is a square 32% of the indicator height dimension, and the text size below is
        // 40% of it.
        searchIcon.setBounds(0, 0, (int) (getResources().getDimension(R.dimen.pager_indicator_height_home) * 0.32f), (int) (getResources().getDimension(R.dimen.pager_indicator_height_home) * 0.32f));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xffffffff);
        textPaint.setTypeface(BaseTypeface.getMedium());
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_home) * 0.4f);

        textBounds = new Rect();

        // Labels longer than 7 characters get a five-dot window, which also widens the measured
        // view; when LauncherPrefs.isIos26() is true, each width gets its own background.
        if (label.length() > 7) {
            visibleIndices = new int[]{0, 1, 2, 3, 4}; // Show max 5 indices
            if (LauncherPrefs.getInstance().isIos26()) {
                setBackgroundResource(R.drawable.home_26_bg_indicator_2);
            }
        } else {
            visibleIndices = new int[]{0, 1, 2, 3}; // Show max 4 indices
            if (LauncherPrefs.getInstance().isIos26()) {
                setBackgroundResource(R.drawable.home_26_bg_indicator_1);
            }
        }

        // The label is only set in this method, so these bounds stay valid for centring in onDraw.
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.activeColor);
        paint.setAntiAlias(true);

        horizontalPadding = DimensionUtils.dpToPx(getContext(), 14);
        // A dot's diameter and the gap between dots both equal dotSpacing, so n dots span (2n - 1)
        // * dotSpacing.
        dotSpacing = DimensionUtils.dpToPx(getContext(), 7);
    }

    /**
     * Shows the page dots right away, or switches back to the search label after a delay
     */
    public void setDotsShown(boolean shown) {
        if (shown) {
            showingDots = true;
            invalidate();
            removeCallbacks(hideDotsTask);
        } else {
            removeCallbacks(hideDotsTask);
            postDelayed(hideDotsTask, 1000);
        }
    }

    public void requestRelayout() {
        post(() -> {
            PagerIndicatorHome.this.requestLayout();
            PagerIndicatorHome.this.invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Page dots
        if (showingDots) {
            if (viewPager == null || viewPager.getAdapter() == null) {
                return;
            }
            int count = viewPager.getAdapter().getCount();
            if (count == 0) {
                return;
            }

            // Up to four pages draw every dot centred and leave the window untouched. With 3 pages
            // and dotSpacing 14 px, the row is 70 px wide with centres at 7, 35 and 63.
            if (count <= 4) {
                float indicatorWidth = dotSpacing * (count + count - 1);
                canvas.save();
                canvas.translate(getWidth() / 2f - indicatorWidth / 2f, getHeight() / 2f);
                for (int i = 0; i < count; i++) {
                    if (i == viewPager.getCurrentItem()) {
                        paint.setColor(this.activeColor);
                    } else {
                        paint.setColor(this.inactiveColor);
                    }
                    canvas.drawCircle(dotSpacing / 2f + i * dotSpacing * 2, 0, dotSpacing / 2f, paint);
                }
                canvas.restore();
                return;
            }

            // Only reposition when the selection has truly changed
            // Not on every invalidate call
            if (viewPager.getCurrentItem() != lastSelected) {
                // Moving back onto the first slot, when earlier pages exist, slides the window so
                // the selection sits in the second slot: window 3..6 with a move from page 4 to 3
                // becomes 2..5. Forward moves onto the last slot mirror this.
                if (viewPager.getCurrentItem() < lastSelected) {
                    // Check if we need to shift visible range earlier
                    if (viewPager.getCurrentItem() == visibleIndices[0] && visibleIndices[0] > 0) {
                        // Shift all indices one position to the left
                        visibleIndices[0]--;
                        visibleIndices[1]--;
                        visibleIndices[2]--;
                        visibleIndices[3]--;
                        if (visibleIndices.length == 5) {
                            visibleIndices[4]--;
                        }
                    }
                } else {
                    // Check if we need to shift visible range later
                    int lastIndex = this.visibleIndices.length - 1;
                    if (viewPager.getCurrentItem() == this.visibleIndices[lastIndex] && this.visibleIndices[lastIndex] < viewPager.getAdapter().getCount() - 1) {
                        // Shift all indices one position to the right
                        visibleIndices[0]++;
                        visibleIndices[1]++;
                        visibleIndices[2]++;
                        visibleIndices[3]++;
                        if (visibleIndices.length == 5) {
                            visibleIndices[4]++;
                        }
                    }
                }

                // Larger jumps place the window around the selected page
                int current = viewPager.getCurrentItem();
                // If the selection is still outside the window after a jump, the window is
                // recentred and clamped to the page range: with a window of 4, 10 pages and a jump
                // to page 7, the start is max(0, min(5, 6)) = 5, giving pages 5 to 8.
                int windowSize = visibleIndices.length;
                if (current < visibleIndices[0] || current > visibleIndices[windowSize - 1]) {
                    int start = Math.max(0, Math.min(current - windowSize / 2, count - windowSize));
                    for (int k = 0; k < windowSize; k++) {
                        visibleIndices[k] = start + k;
                    }
                }

                lastSelected = viewPager.getCurrentItem();
            }

            // Draw based on current selection
            canvas.save();
            // The window is drawn from the left padding rather than centred, which matches the
            // width from onMeasure.
            canvas.translate(horizontalPadding, getHeight() / 2f);

            for (int i = 0; i < visibleIndices.length; i++) {
                if (visibleIndices[i] == lastSelected) {
                    paint.setColor(this.activeColor);
                } else {
                    paint.setColor(this.inactiveColor);
                }

                float radius = dotSpacing / 2f;
                int lastIndex = this.visibleIndices.length - 1;
                // Edge dots are smaller when more pages lie beyond them
                if ((i == 0 && this.visibleIndices[i] > 0) || (i == lastIndex && this.visibleIndices[i] < viewPager.getAdapter().getCount() - 1)) {
                    radius = dotSpacing / 3.2f;
                }

                canvas.drawCircle((dotSpacing / 2f) + (i * dotSpacing * 2), 0, radius, paint);
            }

            canvas.restore();
        } else {
            searchIcon.setAlpha(alpha);

            // Calculate the center position for icon + text
            float iconWidth = searchIcon.getBounds().width();
            float textWidth = textBounds.width();
            float spaceWidth = DimensionUtils.dpToPx(getContext(), 4); // Space between icon and text
            float totalWidth = iconWidth + spaceWidth + textWidth;
            float startX = (getWidth() - totalWidth) / 2f;

            canvas.save();
            canvas.translate(startX, (getHeight() * 0.34f));
            searchIcon.draw(canvas);
            canvas.restore();

            textPaint.setAlpha(alpha);

            canvas.save();
            // The label's right edge lands at getWidth() - startX, mirroring the icon's left edge,
            // so the icon, 4 dp gap and text sit centred together.
            canvas.translate(getWidth() - startX - textBounds.width(), (getHeight() * 0.64f));
            canvas.drawText(label, 0, 0, textPaint);
            canvas.restore();

            // Each frame raises alpha by 8 and requests another frame, so a fade from 0 reaches
            // 255 in 32 frames and the redraw loop then stops.
            if (alpha < 255) {
                alpha += 8; // Increment alpha gradually
                alpha = Math.min(alpha, 255);

                invalidate(); // Trigger redraw
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecSize = getResources().getDimensionPixelSize(R.dimen.pager_indicator_height_home);

        // Calculate width based on indices count
        float baseWidth = horizontalPadding * 2 + 0.0f;
        // Width fits the full window: a four-dot window with dotSpacing 7 dp gives 2 * 14 + 7 * 7
        // = 77 dp, and a five-dot window gives 91 dp.
        baseWidth += (dotSpacing) * (visibleIndices.length + visibleIndices.length - 1);

        setMeasuredDimension((int) baseWidth, heightSpecSize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Settling changes nothing; only dragging and idle switch the display.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            setDotsShown(false);
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            setDotsShown(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate(); // Force redraw
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();

                touchDownTime = System.currentTimeMillis();

                removeCallbacks(longPressTask);
                // Twice the system long-press timeout; a move past the slide step, an up or a
                // cancel removes it.
                postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout() * 2L);

                // Remove any callbacks for repeating scrolling
                removeCallbacks(scrollLeftTask);
                removeCallbacks(scrollRightTask);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel of at least slideStep counts as a move; smaller jitter
                // leaves the long press and the tap pending.
                if (Math.abs(ev.getX() - touchDownX) >= HomeGestureHelper.slideStep) {
                    hasMoved = true;

                    removeCallbacks(longPressTask);

                    // Show the page dots while the user drags
                    setDotsShown(true);

                    ViewPager viewPager = this.viewPager;
                    if (viewPager != null && viewPager.getAdapter() != null) {
                        int pageCount = viewPager.getAdapter().getCount();
                        if (pageCount > 0) {
                            // Handle touches within the visible indices
                            int actualIndexCount = Math.min(visibleIndices.length, viewPager.getAdapter().getCount());
                            float indicatorWidth = (actualIndexCount + actualIndexCount - 1) * dotSpacing;
                            float startX = (getWidth() - indicatorWidth) / 2f;

                            // Past either end of the dot row, one repeating scroll task starts
                            // toward that side and replaces any running one. The debounce stops
                            // move events within 100 ms of the last navigation from restarting it.
                            if (ev.getX() < startX || ev.getX() > getWidth() - startX) {
                                // Debounce navigation
                                if (System.currentTimeMillis() - lastNavigateTime < repeatDelay) {
                                    return true;
                                }

                                lastNavigateTime = System.currentTimeMillis();

                                if (ev.getX() < startX) {
                                    removeCallbacks(scrollLeftTask);
                                    removeCallbacks(scrollRightTask);
                                    post(scrollLeftTask);
                                } else if (ev.getX() > getWidth() - startX) {
                                    removeCallbacks(scrollLeftTask);
                                    removeCallbacks(scrollRightTask);
                                    post(scrollRightTask);
                                }

                                return true;
                            }

                            // Debounce navigation
                            if (System.currentTimeMillis() - lastNavigateTime < repeatDelay) {
                                return true;
                            }

                            removeCallbacks(scrollLeftTask);
                            removeCallbacks(scrollRightTask);

                            // The first dot whose right edge, startX + dotSpacing * (2i + 1), is
                            // at or past the finger wins: with startX 28 and dotSpacing 14, x 50
                            // misses dot 0 at 42 and picks dot 1 at 70. Haptics and the debounce
                            // timestamp apply only when the page actually changes.
                            for (int i = 0; i < actualIndexCount; i++) {
                                float centerX = dotSpacing * (i * 2 + 1);

                                if (ev.getX() <= centerX + startX) {
                                    if (viewPager.getCurrentItem() != visibleIndices[i]) {
                                        lastNavigateTime = System.currentTimeMillis();

                                        viewPager.setCurrentItem(visibleIndices[i], true);

                                        DimensionUtils.hapticFeedback(getContext());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hasMoved = false;

                removeCallbacks(longPressTask);

                // Stop any repeating scrolling
                removeCallbacks(scrollLeftTask);
                removeCallbacks(scrollRightTask);

                float deltaX = ev.getX() - touchDownX;
                float deltaY = ev.getY() - touchDownY;

                Logger.logVerbose("deltaX " + deltaX + " deltaY " + deltaY);

                long currentTime = System.currentTimeMillis();
                long tapDuration = (currentTime - touchDownTime);

                // A tap needs an up event, movement under slideStep on both axes and at most 280
                // ms of contact, so a cancel never opens search.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(deltaX) < HomeGestureHelper.slideStep && Math.abs(deltaY) < HomeGestureHelper.slideStep && tapDuration <= 280) {
                    // A short tap without movement opens search
                    Logger.log("onClick pagerIndicatorHome");

                    // The search container is made visible but fully transparent and shifted by
                    // searchOffsetY before openSearch is called.
                    Home.instance.binding.rlSH.setAlpha(0f);
                    Home.instance.binding.rlSH.setTranslationY(Home.instance.searchOffsetY);
                    Home.instance.binding.rlSH.setVisibility(VISIBLE);

                    Home.instance.openSearch();
                }

                // Switch back to the search label after a delay
                removeCallbacks(hideDotsTask);
                // Every release schedules the switch back to the label, even after a tap.
                postDelayed(hideDotsTask, 1000);
                break;
        }

        return true;
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            this.viewPager = viewPager;
            if (viewPager != null) viewPager.addOnPageChangeListener(this);
        }

        requestRelayout();
    }
}
