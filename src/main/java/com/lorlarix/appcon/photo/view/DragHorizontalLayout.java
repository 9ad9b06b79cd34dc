/*
 * Tracks a one-finger drag to the right. onInterceptTouchEvent watches the gesture going to the
 * children and takes it over once startIfDragged accepts it; onTouchEvent then moves the frame and
 * reports to the DragListener. On release the frame animates back to its place, and the listener
 * gets the final offset and its share of the width.
 */
package com.lorlarix.appcon.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame that follows a drag to the right and reports how far it went, so its host can close it.
 */
public class DragHorizontalLayout extends FrameLayout {

    public interface DragListener {
        void onDragStart(float offset, float percent);

        void onDragEnd(float offset, float percent);

        void onDragMove(float offset, float percent);
    }

    private final int touchSlop;
    private DragListener listener;
    /**
     * Raw screen coordinates of ACTION_DOWN. Raw values are used because the frame's own
     * translation would shift coordinates measured relative to the view.
     */
    private float downX, downY;
    private boolean dragging;

    public DragHorizontalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
    }

    /**
     * Offset as a fraction of the width, or 0 before layout; 270 px on a 1080 px frame gives 0.25.
     */
    private float percent(float offset) {
        return getWidth() == 0 ? 0 : offset / getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getRawX();
            downY = e.getRawY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startIfDragged(e);
        }
        return dragging;
    }

    private void startIfDragged(MotionEvent e) {
        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
        // Accepts only rightward moves past the slop that are more than twice the vertical move:
        // dx 30 with dy 10 starts a drag, dx 30 with dy 20 does not.
        if (!dragging && e.getPointerCount() == 1 && dx > touchSlop && dx > Math.abs(dy) * 2) {
            dragging = true;
            if (listener != null) listener.onDragStart(dx, percent(dx));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Clamped at 0, so moving back left of the starting point pins the frame at its resting
        // place.
        float dx = Math.max(0, e.getRawX() - downX);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                startIfDragged(e);
                if (dragging) {
                    setTranslationX(dx);
                    if (listener != null) listener.onDragMove(dx, percent(dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animate().translationX(0).setDuration(150);
                    if (listener != null) listener.onDragEnd(dx, percent(dx));
                }
                return true;
        }
        // Claims ACTION_DOWN so that later moves still arrive here when no child took the touch.
        return super.onTouchEvent(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
