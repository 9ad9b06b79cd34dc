/*
 * Hosts a home-screen widget in a cell, drawing its label beneath it and an uninstall badge over
 * it in edit mode, and running its own long-press detection. Touches pass through
 * dispatchTouchEvent and then onInterceptTouchEvent, which start, cancel or fire a delayed
 * LongPressChecker. Once a long press fires, the next intercepted event is consumed. Padding is
 * recomputed from LauncherPrefs and the item's location whatever values callers pass, so setItem
 * must run before layout, drawing or touch, which all read the item.
 */
package com.ralrefen.openlauncher.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.Item;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;
import app.launcher.WidgetConfig;

import ui.LabelMetrics;

public class WidgetContainer extends FrameLayout {
    /**
     * Badge drawables are static, so getUninstallIcon loads one per theme lazily and every
     * container shares it.
     */
    private static Drawable uninstallIcon;
    private static Drawable uninstallIconDark;
    /**
     * Stored by the overridden setOnLongClickListener and invoked only through triggerLongClick;
     * it is not handed to the superclass.
     */
    private View.OnLongClickListener longClickListener;
    private String label = "";
    private TextPaint textPaint = null;
    private Item item;
    /**
     * Set when the delayed check has fired a long click; the next intercepted event is then
     * consumed and the flag cleared, so the child widget does not also treat the gesture as a tap.
     */
    private boolean longPressFired;
    /**
     * Touch-down position in view coordinates; a move of 36 px or more on either axis from here
     * cancels the pending long press.
     */
    private float downX;
    private float downY;
    /**
     * Time of the last accepted badge tap, used to ignore repeat taps within one second.
     */
    private long lastTapTime = 0;
    private LongPressChecker longPressChecker;

    public WidgetContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Sets up the label paint and installs a default listener that returns true, so a long
        // press counts as fired even before a caller sets its own listener.
        initPaint();
    }

    /**
     * Depth-first search of the view tree for a ListView; a non-ViewGroup leaf returns false, and
     * because ListView is itself a ViewGroup the first check does not exclude it.
     */
    private boolean hasListView(View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return false;
        }
        if (rootView instanceof ListView) return true;

        ViewGroup parent = (ViewGroup) rootView;
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (hasListView(child)) return true;
        }
        return false;
    }

    private void drawLabel(Canvas canvas) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        if (textPaint == null) {
            initPaint();
        }
        final Rect bounds = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), bounds);
        // A label that measures zero width draws nothing.
        if (bounds.width() <= 0 || label.length() == 0) {
            return;
        }
        // Labels wider than the view minus 8 px on each side are ellipsized to that width and
        // drawn from x = 8; shorter ones are centred, e.g. view width 200 and text width 120 gives
        // x = 40. The baseline sits LabelMetrics.bottomMargin above the bottom edge.
        int expectedLength = getWidth() - 16;
        if (bounds.width() > expectedLength) {
            canvas.drawText(TextUtils.ellipsize(label, textPaint, getWidth() - 16, TextUtils.TruncateAt.END).toString(), 8.0f, (getHeight() - LabelMetrics.bottomMargin), textPaint);
        } else {
            canvas.drawText(label, (getWidth() - bounds.width()) / 2f, (getHeight() - LabelMetrics.bottomMargin), textPaint);
        }
    }

    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Size, colour and typeface are read from preferences only when the paint is built, so
        // later preference changes are not picked up until it is rebuilt.
        textPaint.setTextSize(LauncherPrefs.getInstance().getLabelTextSize());
        textPaint.setColor(LauncherPrefs.getInstance().getLabelColor());
        textPaint.setTypeface(BaseTypeface.getMedium());
        textPaint.setLetterSpacing(Application.getInstance2().getOverlayAlpha());
        setOnLongClickListener(view -> true);
    }

    /**
     * Returns the listener's result, or true when none is set; LongPressChecker marks the press as
     * fired only on true.
     */
    private boolean triggerLongClick() {
        if (longClickListener != null) {
            return longClickListener.onLongClick(this);
        }
        return true;
    }

    /**
     * Clears the fired flag, records the current window attachment and schedules the checker after
     * the system long-press timeout; the one checker object is reused so removeCallbacks can
     * cancel it.
     */
    private void startLongPress() {
        longPressFired = false;
        if (longPressChecker == null) {
            longPressChecker = new LongPressChecker();
        }
        longPressChecker.recordAttachCount();
        postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * Also clears the fired flag and removes the pending checker, so each cancel path stops this
     * view's own timer as well as the platform's.
     */
    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        longPressFired = false;
        if (longPressChecker != null) {
            removeCallbacks(longPressChecker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the badge sits on top of the widget.
        super.dispatchDraw(canvas);
        // Suggestion widgets, WGC items whose intValue is the Suggestion ordinal, never show the
        // badge.
        if (item.getType() == Item.Type.WGC && item.intValue == WidgetConfig.WidgetType.Suggestion.ordinal()) {
            return;
        }
        // Uninstall badge shown in the top-left corner while in edit mode
        if (Home.instance != null && Home.instance.editMode) {
            // The badge side is the icon size divided by 2.2, nudged up and left of the padded
            // corner; e.g. icon size 110 gives a 50 px badge placed 21 px left of the cell spacing
            // and 14 px above the vertical padding.
            float uninstall = LauncherPrefs.getInstance().getIconSize() / 2.2f;
            canvas.save();
            float x = LauncherPrefs.getInstance().getCellSpacing() - 0.42f * uninstall;
            float y = LauncherPrefs.getInstance().getItemVerticalPadding() - 0.28f * uninstall;

            canvas.translate(x, y);
            Drawable uninstallIcon = getUninstallIcon();
            if (uninstallIcon != null) {
                uninstallIcon.setBounds(0, 0, (int) uninstall, (int) uninstall);
                uninstallIcon.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This method sees every event of the gesture, including those after this view has
        // intercepted, so move slop and cancel still stop the long-press timer here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float diffX = 36.0f;
                float diffY = 36.0f;
                final float absDx = Math.abs(downX - ev.getX());
                final float absDy = Math.abs(downY - ev.getY());
                if (absDx >= diffX || absDy >= diffY) {
                    cancelLongPress();
                }
                break;
            // Lifting only removes the pending check; longPressFired is left for
            // onInterceptTouchEvent to consume and clear.
            case MotionEvent.ACTION_UP:
                if (longPressChecker != null) {
                    removeCallbacks(longPressChecker);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
            case MotionEvent.ACTION_DOWN:
                // Resetting here, before super passes the event to onInterceptTouchEvent, keeps a
                // stale fired flag from swallowing a new gesture's down event.
                longPressFired = false;
                // Sets the shared WidgetConfig.enabled flag when a ListView appears anywhere in
                // the widget's tree; nothing here clears it.
                if (hasListView(this)) {
                    WidgetConfig.enabled = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Snapshots the first child that is not an ImageButton through its drawing cache, creating the
     * bitmap before the cache is disabled. With no such child or a recycled result it captures the
     * whole container instead; any exception is logged and null returned.
     */
    public Bitmap getBitmapIvTmp() {
        Bitmap bitmap = null;
        try {
            View v = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof ImageButton)) {
                    v = child;
                    break;
                }
            }
            if (v != null) {
                v.setDrawingCacheEnabled(true);
                bitmap = Bitmap.createBitmap(v.getDrawingCache());
                v.setDrawingCacheEnabled(false);
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                return bitmap;
            } else {
                // Fall back to a snapshot of the whole container
                setDrawingCacheEnabled(true);
                bitmap = Bitmap.createBitmap(getDrawingCache());
                setDrawingCacheEnabled(false);
                return bitmap;
            }
        } catch (Exception e) {
            Logger.log("getBitmapIvTmp " + e.getMessage());
        }
        return null;
    }

    public Item getItem() {
        return item;
    }

    /**
     * Chooses by the theme preference on every call, so a theme switch shows on the next draw.
     */
    public Drawable getUninstallIcon() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            if (uninstallIconDark == null) {
                uninstallIconDark = getContext().getResources().getDrawable(R.drawable.ic_uninstall_new_dark, null);
            }
            return uninstallIconDark;
        } else {
            if (uninstallIcon == null) {
                uninstallIcon = getContext().getResources().getDrawable(R.drawable.ic_uninstall_new, null);
            }
            return uninstallIcon;
        }
    }

    /**
     * Height of the first non-ImageButton child, or 0 when there are no children or only
     * ImageButtons.
     */
    public int getWidgetViewHeight() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ImageButton)) {
                return child.getHeight();
            }
        }
        return 0;
    }

    /**
     * Same child choice as getWidgetViewHeight, returning its width or 0.
     */
    public int getWidgetViewWidth() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ImageButton)) {
                return child.getWidth();
            }
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Labels are drawn only for items placed on the desktop.
        if (item.getItemPosition() == DefaultAppResolver.ItemLocation.Desktop) {
            drawLabel(canvas);
        }
        // Any nonzero padding on a hosted AppWidgetHostView is zeroed on each draw, leaving only
        // this container's computed padding.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AppWidgetHostView) {
                if (child.getPaddingLeft() != 0 || child.getPaddingTop() != 0 || child.getPaddingRight() != 0 || child.getPaddingBottom() != 0) {
                    child.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (Home.instance != null && Home.instance.editMode) {
                // In edit mode this view takes a down event inside the top-left badge square; e.g.
                // icon size 110 and cell spacing 16 give a 50 px badge and accept x up to 16 -
                // 20.8 + 50 ≈ 45.2, with the same rule for y using the vertical padding.
                float uninstall = LauncherPrefs.getInstance().getIconSize() / 2.2f;

                // Tap inside the uninstall badge area
                if (event.getX() <= (LauncherPrefs.getInstance().getCellSpacing() - (uninstall / 2.4f)) + uninstall && event.getY() <= (LauncherPrefs.getInstance().getItemVerticalPadding() - (uninstall / 2.4f)) + uninstall) {
                    // Taps within one second of the last accepted one are still consumed but
                    // trigger nothing.
                    if (System.currentTimeMillis() - lastTapTime >= 1000) {
                        lastTapTime = System.currentTimeMillis();
                        // Suggestion widgets swallow the tap with no uninstall request, matching
                        // dispatchDraw, which draws no badge for them.
                        if (item.getType() == Item.Type.WGC && item.intValue == WidgetConfig.WidgetType.Suggestion.ordinal()) {
                            return true;
                        }
                        Home.instance.onUninstallClick(this, item);
                    }
                    return true;
                }
            }
        }

        // While Home's state is nonzero or the desktop is not idle, every event is intercepted and
        // any pending long press dropped; a null Home.instance or binding raises an exception that
        // is caught, and these checks are skipped.
        try {
            if (Home.instance.state != 0 || !Home.instance.binding.desktop.isIdle()) {
                longPressFired = false;
                if (longPressChecker != null) {
                    removeCallbacks(longPressChecker);
                }
                return true;
            }
        } catch (Exception ignored) {

        }
        // After a long press has fired, the next event reaching here is consumed once so the child
        // does not handle the gesture as well.
        if (longPressFired) {
            longPressFired = false;
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Starts the timer on each down that passes the checks above; up and cancel stop
                // it, and so does a move of 36 px or more on either axis.
                startLongPress();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                cancelLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = 36.0f;
                float diffY = 36.0f;
                final float absDx = Math.abs(downX - event.getX());
                final float absDy = Math.abs(downY - event.getY());
                if (absDx >= diffX || absDy >= diffY) {
                    cancelLongPress();
                }
                break;
        }
        // Each event that is not intercepted records its position, in this view's coordinates,
        // into Home's shared touch fields.
        Home.touchX = (int) event.getX();
        Home.touchY = (int) event.getY();
        // Returning false leaves the gesture with the child widget.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Posted to run on a later pass of the message loop; the zero arguments are ignored
        // because setPadding recomputes from preferences.
        post(()->{
            setPadding(0, 0, 0, 0);
        });

    }

    /**
     * Stores the item and its label, then reapplies the computed padding, which depends on the
     * item's location.
     */
    public void setItem(Item item) {
        this.item = item;
        label = item.getLabel();
        setPadding(0, 0, 0, 0);
    }

    /**
     * Only updates the text, which appears on the next draw.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public void setOnLongClickListener(@Nullable View.OnLongClickListener l) {
        this.longClickListener = l;
    }

    /**
     * Ignores its arguments and takes padding from preferences, changing nothing while the item
     * span or row height is 0. Sides get three quarters of the cell spacing, e.g. 16 gives 12 px.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (LauncherPrefs.getInstance().getDesktopItemSpan() == 0 || LauncherPrefs.getInstance().getRowHeight() == 0) {
            return;
        }
        int paddingLeft = LauncherPrefs.getInstance().getCellSpacing();
        int paddingRight = LauncherPrefs.getInstance().getCellSpacing();
        paddingRight = paddingRight - (paddingRight / 4);
        paddingLeft = paddingLeft - (paddingLeft / 4);
        int paddingTop;
        int paddingBottom;
        // Slide-menu items split the label height plus twice the vertical padding evenly above and
        // below, e.g. 40 and 10 give 30 px each. Other items get the vertical padding on top and
        // that padding plus the label height below, 50 px with the same values, leaving room for
        // the label.
        if (item.getItemPosition() == DefaultAppResolver.ItemLocation.SlideMenu) {
            paddingBottom = (int) (((LauncherPrefs.getInstance().getLabelHeight() + (LauncherPrefs.getInstance().getItemVerticalPadding() * 2)) / 2f));
            paddingTop = paddingBottom;
        } else {
            paddingTop = LauncherPrefs.getInstance().getItemVerticalPadding();
            paddingBottom = LauncherPrefs.getInstance().getItemVerticalPadding() + (int) LauncherPrefs.getInstance().getLabelHeight();
        }
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    // Fires the long click if the press is still held on the same window attachment
    class LongPressChecker implements Runnable {

        /**
         * Window attachment count when the press started; a different count at run time means the
         * view was detached and reattached in between, and the long click is skipped.
         */
        private int attachCount;

        @Override
        public void run() {
            // Fires only while the view still has a parent and has not already fired; the flag is
            // set only when the listener reports the click handled.
            if (getParent() != null && this.attachCount == getWindowAttachCount() && !longPressFired && triggerLongClick()) {
                longPressFired = true;
            }
            // The desktop and slide-menu long presses are cancelled whether or not this one fired,
            // so they do not start their own for the same touch.
            if (Home.instance != null) {
                if (Home.instance.binding != null) {
                    Home.instance.binding.desktop.cancelLongPress();
                }
                if (Home.instance.binding != null) {
                    Home.instance.binding.slideMenu.cancelLongPress();
                }
            }
        }

        public void recordAttachCount() {
            attachCount = getWindowAttachCount();
        }
    }
}
