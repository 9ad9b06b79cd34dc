/*
 * Draws a frosted panel by cropping the region behind the view out of the shared bitmap held by
 * the Application singleton. Screen coordinates are divided by 4 to map into that bitmap. onDraw
 * stretches the crop over the view with rounded corners, then lays a tinted rounded rectangle on
 * top. invalidateBlur, which both setters also call, resets the remembered position and re-crops,
 * or drops the crop when no shared bitmap exists.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.AdsStyleable;
import app.BaseApplication;
import app.launcher.LauncherPrefs;

import com.launcher.launcher2022.R;

import util.Logger;

public class BlurView extends View {

    private Paint paint;
    public final RectF rect = new RectF();

    private float cornerRadius = 0;
    private int overlayColor;
    private int overlayColorDark;

    /**
     * This is the last screen position used for a crop. renderBlur skips work when it is unchanged
     * and the call is not forced, and -1 marks it stale.
     */
    private int lastX, lastY;
    private Bitmap blurBitmap = null;
    public boolean isDark = false;

    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a2 = getContext().obtainStyledAttributes(attrs, AdsStyleable.blurViewAttrs);
            setAttributes(a2);
            a2.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    private void updateBlur() {
        if (com.ralrefen.openlauncher.Application.getInstance2().bitmap == null) {
            if (blurBitmap != null) {
                blurBitmap = null;
            }
            // With no shared bitmap, only the overlay tint is drawn from now on.
            postInvalidate();
        } else {
            renderBlur(true);
        }
    }

    private boolean renderBlur(boolean force) {
        try {
            int[] coordinates = new int[2];
            getLocationOnScreen(coordinates);
            int x = coordinates[0];
            int y = coordinates[1];

            if (x == lastX && y == lastY && !force) return true;
            lastX = x;
            lastY = y;

            // When forced, a negative X is shifted by one screen width
            int checkX = x;
            // Example: a view at x = -1080 on a 1080 px wide screen is checked at x = 0.
            if (force && x < 0) checkX = x + BaseApplication.getInstance().getScreenWidth();

            int width = getWidth() / 4;
            int height = getHeight() / 4;
            // Example: a 400x200 view at (80, 120) becomes a 100x50 crop taken at (20, 30).
            int locationX = checkX / 4;
            int locationY = y / 4;

            // A crop that would fall outside the shared bitmap is skipped, and the previous crop
            // stays in place.
            if (locationX < 0 || locationY < 0 || locationX + width > com.ralrefen.openlauncher.Application.getInstance2().bitmap.getWidth() || locationY + height > com.ralrefen.openlauncher.Application.getInstance2().bitmap.getHeight()) {
                return true;
            }

            if (width <= 1 || height <= 1) {
                return true;
            }
            if (blurBitmap != null) {
                blurBitmap = null;
            }
            blurBitmap = Bitmap.createBitmap(com.ralrefen.openlauncher.Application.getInstance2().bitmap, locationX, locationY, width, height);
            invalidate();
        } catch (Exception e) {
            // Any failure is logged and the old crop kept. The method returns true on every path.
            Logger.error("render blurView", e);
        }
        return true;
    }

    private void setAttributes(TypedArray typedArray) {
        // Attribute indexes into blurViewAttrs: 2 is the corner radius, 3 the overlay colour, 4
        // the dark overlay colour, and 1 a flag that copies the dark-mode preference once, at
        // inflation.
        cornerRadius = typedArray.getDimension(2, 0f);
        overlayColor = typedArray.getColor(3,
                ContextCompat.getColor(getContext(), R.color.blur_view_bg_default));
        overlayColorDark = typedArray.getColor(4,
                ContextCompat.getColor(getContext(), R.color.blur_view_bg_default_dark));
        if (typedArray.getBoolean(1, false)) {
            isDark = LauncherPrefs.getInstance().isDarkMode();
        }
    }

    public void invalidateBlur() {
        lastX = -1;
        lastY = -1;
        updateBlur();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the iOS 26 style enabled, the view tagged "bvDock" draws nothing at all.
        if (LauncherPrefs.getInstance().isIos26() && getTag() != null && getTag().equals("bvDock")) {
            return;
        }
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            // A new rounded drawable is built on every draw, stretching the quarter-scale crop up
            // to the full view size.
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), blurBitmap);
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
            roundedBitmapDrawable.setBounds(0, 0, getWidth(), getHeight());
            roundedBitmapDrawable.draw(canvas);
        }

        // Left and top are never changed, so the rectangle always covers the whole view.
        rect.right = getWidth();
        rect.bottom = getHeight();

        if (isDark) {
            paint.setColor(overlayColorDark);
        } else {
            paint.setColor(overlayColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Changing the colour or radius also forces a re-crop through invalidateBlur.
     */
    public void setmOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidateBlur();
    }

    public void setmRoundedCornersRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateBlur();
    }
}
