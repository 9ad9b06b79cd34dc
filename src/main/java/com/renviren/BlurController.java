/*
 * Renders a blurred copy of whatever lies behind a BlurView. On each pre-draw of the root view,
 * updateBlur draws the root into a reduced-size offscreen bitmap aligned to the blur view and
 * hands it to the blur engine; draw later scales the result up into the blur view's canvas and
 * adds an optional tint. setup must find a non-zero size before anything is drawn, and destroy
 * stops updates and releases the engine.
 */
package com.renviren;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class BlurController implements BlurStrategy{
    final BlurView blurView;
    private final ViewGroup rootView;
    private final int[] parentLocation = new int[2];
    private final int[] viewLocation = new int[2];

    private int overlayColor;
    private float blurRadius = 16;
    private Drawable overlay;

    private Bitmap blurredBitmap;
    private blur.OffscreenCanvas blurCanvas;

    private boolean ready;
    private boolean enabled = true;

    private final blur.BlurEngine blurImpl;
    /**
     * Registered on the root's view tree so the blur refreshes before every frame; returning true
     * lets the frame proceed.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateBlur();
            return true;
        }
    };

    BlurController(BlurView blurView, ViewGroup rootView, int overlayColor, blur.BlurEngine blurImpl) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.overlayColor = overlayColor;
        this.blurImpl = blurImpl;

        // The render-node engine gets the context for its software fallback.
        if (blurImpl instanceof RenderNodeBlur) {
            ((RenderNodeBlur) blurImpl).setContext(blurView.getContext());
        }

        int measuredWidth = blurView.getMeasuredWidth();
        int measuredHeight = blurView.getMeasuredHeight();

        setup(measuredWidth, measuredHeight);
    }

    /**
     * Engines that blur in place keep the same bitmap; otherwise the returned bitmap is rebound to
     * the offscreen canvas so the next capture draws into it.
     */
    private void blurBitmap() {
        blurredBitmap = blurImpl.blur(blurredBitmap, blurRadius);
        if (!blurImpl.blursInPlace()) {
            blurCanvas.setBitmap(blurredBitmap);
        }
    }

    // Moves the offscreen canvas so the root view is drawn at the blur view's position and scale
    private void syncCanvasToView() {
        rootView.getLocationOnScreen(parentLocation);
        blurView.getLocationOnScreen(viewLocation);

        // Example: with the blur view 300 px below the root's top, a view size of 600x300 and a
        // 100x50 bitmap, both factors are 6; the canvas shifts up 50 bitmap pixels and then scales
        // by 1/6, so root content at y 300 lands at the bitmap's top.
        final int left = viewLocation[0] - parentLocation[0];
        final int top = viewLocation[1] - parentLocation[1];

        final float scaleFactorH = (float) blurView.getHeight() / blurredBitmap.getHeight();
        final float scaleFactorW = (float) blurView.getWidth() / blurredBitmap.getWidth();

        blurCanvas.translate(-left / scaleFactorW, -top / scaleFactorH);
        blurCanvas.scale(1 / scaleFactorW, 1 / scaleFactorH);
    }

    @Override
    public blur.BlurSettings setAutoUpdate(boolean enable) {
        // Removing first keeps the listener from being registered twice when setup runs again.
        rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

        if (enable) {
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        return this;
    }

    @Override
    public blur.BlurSettings setClearDrawable(Drawable overlayDrawable) {
        overlay = overlayDrawable;
        return this;
    }

    @Override
    public void updateSize() {
        int measuredWidth = blurView.getMeasuredWidth();
        int measuredHeight = blurView.getMeasuredHeight();
        setup(measuredWidth, measuredHeight);
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (!enabled || !ready) {
            return true;
        }

        // Skip drawing into our own offscreen canvas
        if (canvas instanceof blur.OffscreenCanvas) {
            // When updateBlur draws the root into the offscreen canvas it reaches the blur view
            // too; returning false there keeps the blurred image out of its own capture.
            return false;
        }

        // Scales the small bitmap up to the view's size; the tint is drawn after restore so it
        // covers the canvas unscaled.
        final float scaleFactorH = (float) blurView.getHeight() / blurredBitmap.getHeight();
        final float scaleFactorW = (float) blurView.getWidth() / blurredBitmap.getWidth();
        canvas.save();
        canvas.scale(scaleFactorW, scaleFactorH);
        blurImpl.render(canvas, blurredBitmap);
        canvas.restore();

        if (overlayColor != Color.TRANSPARENT) {
            canvas.drawColor(overlayColor);
        }
        return true;
    }

    @Override
    public void destroy() {
        setAutoUpdate(false);
        blurImpl.destroy();
        // Clearing ready turns later draw and updateBlur calls into no-ops.
        ready = false;
    }

    void setup(int width, int height) {
        setAutoUpdate(true);
        BitmapSizer mSize = new BitmapSizer(blurImpl.getScaleFactor());
        // A zero-sized view is marked as not drawing and no bitmap is allocated until a later
        // updateSize supplies a real size.
        if (mSize.isZeroSized(width, height)) {
            blurView.setWillNotDraw(true);
            return;
        } else {
            blurView.setWillNotDraw(false);
        }
        BitmapSizer.Size s = mSize.scale(width, height);
        blurredBitmap = Bitmap.createBitmap(s.width, s.height, blurImpl.getBitmapConfig());
        blurCanvas = new blur.OffscreenCanvas(blurredBitmap);
        ready = true;
        updateBlur();
    }

    void updateBlur() {
        if (!enabled || !ready) {
            return;
        }

        // With no clear drawable the bitmap is wiped to transparent; otherwise the drawable is
        // painted as the backdrop.
        if (overlay == null) {
            blurredBitmap.eraseColor(Color.TRANSPARENT);
        } else {
            overlay.draw(blurCanvas);
        }

        blurCanvas.save();
        syncCanvasToView();
        rootView.draw(blurCanvas);
        blurCanvas.restore();

        blurBitmap();
    }
}
