/*
 * Follows the same gesture flow as DragHorizontalLayout, but vertically and in either direction.
 * The frame intercepts a one-finger move that is mostly vertical, follows it with translationY,
 * and on release springs back while the listener gets the total x and y offsets. No move callbacks
 * are sent, so the host sees only the start and the end.
 */
package com.lorlarix.appcon.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame that follows a vertical drag and reports where it ended, so its host can dismiss it.
 * Horizontal moves are left to the children.
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onDragStart(float dragX, float dragY);

        void onDragEnd(float dragX, float dragY);
    }

    private final int touchSlop;
    private DragListener listener;
    /**
     * Raw screen coordinates, so the frame's own translation does not shift them.
     */
    private float downX, downY;
    private boolean dragging;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener listener) {
        this.listener = listener;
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
        // Accepts up or down moves past the slop that are more than twice the horizontal move: dy
        // -40 with dx 15 starts a drag, while dy 25 with dx 15 stays with the children.
        if (!dragging && e.getPointerCount() == 1 && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) * 2) {
            dragging = true;
            if (listener != null) listener.onDragStart(dx, dy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Not clamped, so the frame follows upward as well as downward moves.
        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                startIfDragged(e);
                if (dragging) setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    animate().translationY(0).setDuration(150);
                    if (listener != null) listener.onDragEnd(dx, dy);
                }
                return true;
        }
        // Claims ACTION_DOWN when no child consumes it, so the gesture's moves still reach this
        // method.
        return super.onTouchEvent(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
