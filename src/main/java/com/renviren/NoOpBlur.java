/*
 * Blur strategy that does nothing: setters return the same object for chaining, size and destroy
 * calls are ignored, and draw returns true without touching the canvas.
 */
package com.renviren;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

class NoOpBlur implements BlurStrategy {
    @Override
    public blur.BlurSettings setAutoUpdate(boolean enable) {
        return this;
    }

    @Override
    public blur.BlurSettings setClearDrawable(Drawable overlayDrawable) {
        return this;
    }

    @Override
    public void updateSize() {
    }

    @Override
    public boolean draw(Canvas canvas) {
        return true;
    }

    @Override
    public void destroy() {
    }
}
