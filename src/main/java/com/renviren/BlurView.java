/*
 * Hands drawing to a blur strategy: setupWith swaps in a BlurController over rootView, draw lets
 * the controller paint first, and size and window attach changes are forwarded to it.
 */
package com.renviren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import blur.BlurEngine;
import blur.BlurSettings;

/**
 * A FrameLayout that shows the blurred content of rootView behind its children.
 */
public class BlurView extends FrameLayout {
    /**
     * Stays NoOpBlur until setupWith is called.
     */
    private BlurStrategy blurController = new NoOpBlur();

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts blurring rootView (an ancestor) with the engine.
     */
    public BlurSettings setupWith(ViewGroup rootView, BlurEngine engine) {
        // The previous strategy is destroyed before being replaced.
        blurController.destroy();
        blurController = new BlurController(this, rootView, Color.TRANSPARENT, engine);
        return blurController;
    }

    @Override
    public void draw(Canvas canvas) {
        // The background and children are drawn only when the controller's draw returns true.
        if (blurController.draw(canvas)) {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        blurController.updateSize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blurController.setAutoUpdate(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Automatic updates are switched on only with hardware acceleration, and switched off
        // again on detach.
        if (isHardwareAccelerated()) {
            blurController.setAutoUpdate(true);
        }
    }
}
