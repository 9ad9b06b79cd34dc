/*
 * Sends touches to a pinch detector once a listener is set. Multi-finger gestures are taken from
 * the children and kept away from normal scrolling, while single-finger touches scroll as usual.
 */
package com.lorlarix.appcon.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports pinch gestures to a scale listener.
 */
public class ZoomingRecyclerView extends RecyclerView {
    private ScaleGestureDetector detector;

    public ZoomingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call builds a new detector. Until one exists, touch handling stays plain RecyclerView.
     */
    public void setOnScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener listener) {
        detector = new ScaleGestureDetector(getContext(), listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With two or more pointers down, the gesture is taken from the children so the pinch
        // reaches onTouchEvent.
        if (detector != null && e.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (detector != null) {
            detector.onTouchEvent(e);
            // The list scrolls only when no scale is running and a single finger is down.
            if (detector.isInProgress() || e.getPointerCount() > 1) return true;
        }
        return super.onTouchEvent(e);
    }
}
