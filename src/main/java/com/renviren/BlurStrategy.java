/*
 * Blur settings plus resize, draw and teardown hooks for a blur view.
 */
package com.renviren;

import android.graphics.Canvas;

interface BlurStrategy extends blur.BlurSettings {
    void updateSize();

    boolean draw(Canvas canvas);

    void destroy();
}
