/*
 * Blur engine built on a RenderNode with a blur RenderEffect. blur records the bitmap into the
 * node and attaches the effect without changing its pixels. render draws the node on hardware
 * canvases and falls back to a lazily created SoftwareBlur on software ones.
 */
package com.renviren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import blur.SoftwareBlur;

public class RenderNodeBlur implements blur.BlurEngine {
    private final RenderNode renderNode = blur.RenderNodes.create("BlurViewNode");
    private float blurRadius = 1f;
    private int bitmapWidth;
    private int bitmapHeight;
    private Context context;
    public blur.BlurEngine fallbackBlur;

    @Override
    public float getScaleFactor() {
        // Reported to the controller, which uses it to size the capture bitmap.
        return 6f;
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public boolean blursInPlace() {
        // True because blur returns the same bitmap, so the controller keeps its canvas bound to
        // it.
        return true;
    }

    @Override
    public void render(Canvas canvas, Bitmap bitmap) {
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(renderNode);
        } else {
            // Software canvases cannot draw render nodes
            if (fallbackBlur == null) {
                // Created on the first software render with the context set by the controller; the
                // bitmap is then blurred with the last radius before drawing.
                fallbackBlur = new SoftwareBlur(context);
            }
            fallbackBlur.blur(bitmap, blurRadius);
            fallbackBlur.render(canvas, bitmap);
        }
    }

    @Override
    public void destroy() {
        renderNode.discardDisplayList();
        if (fallbackBlur != null) {
            fallbackBlur.destroy();
        }
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        blurRadius = radius;
        // The node's bounds are reset only when the bitmap size changes.
        if (bitmap.getHeight() != bitmapHeight || bitmap.getWidth() != bitmapWidth) {
            bitmapHeight = bitmap.getHeight();
            bitmapWidth = bitmap.getWidth();
            renderNode.setPosition(0, 0, bitmapWidth, bitmapHeight);
        }

        renderNode.beginRecording().drawBitmap(bitmap, 0, 0, null);
        renderNode.endRecording();
        // MIRROR tiling samples reflected pixels beyond the bitmap's edges.
        renderNode.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR));
        return bitmap;
    }

    void setContext(Context context) {
        this.context = context;
    }
}
