/*
 * Draws a frosted notification card by cropping the caller-supplied backdrop bitmap at
 * quarter-scale coordinates, then painting the crop with rounded corners under a tint. Unlike the
 * Application-bitmap panel, it can subtract the overlay notification center's vertical
 * translation, tolerates up to 2 px of vertical drift before re-cropping, and clips the crop
 * vertically rather than skipping it. refreshBlur forces a fresh crop, and the public fields let
 * BlurViewNotificationGroup reuse the crop and colours.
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
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import util.Logger;

public class BlurViewNotification extends View {

    public Paint paint;
    public final RectF rect = new RectF();

    public float cornerRadius = 0;
    public int overlayColor;
    public int overlayColorDark;

    /**
     * These are public so the subclass can read them; -1 marks them stale so the next render
     * always re-crops.
     */
    public int lastX, lastY;
    public Bitmap blurBitmap = null;
    public boolean isDark = false;

    public BlurViewNotification(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a2 = getContext().obtainStyledAttributes(attrs, AdsStyleable.blurViewAttrs);
            setAttributes(a2);
            a2.recycle();
        }
        initPaint();
    }

    private void updateBlur(boolean isOverlay, Bitmap bitmap) {
        if (bitmap == null) {
            if (blurBitmap != null) {
                blurBitmap = null;
            }
            invalidate();
        } else {
            renderBlur(isOverlay, bitmap);
        }
    }

    private void setAttributes(TypedArray typedArray) {
        // The default radius comes from the notification-item corner dimension rather than 0.
        cornerRadius = typedArray.getDimension(2, getResources().getDimension(R.dimen.corner_radius_notification_item));
        overlayColor = typedArray.getColor(3,
                ContextCompat.getColor(getContext(), R.color.blur_view_bg_notification));
        overlayColorDark = typedArray.getColor(4,
                ContextCompat.getColor(getContext(), R.color.blur_view_bg_notification_dark));
        if (typedArray.getBoolean(1, false)) {
            isDark = LauncherPrefs.getInstance().isDarkMode();
        }
    }

    public void initPaint() {
        paint = new Paint();
    }

    public void renderBlur(boolean isOverlay, Bitmap bitmap) {
        try {
            if (bitmap == null || bitmap.isRecycled()) return;
            int[] coordinates = new int[2];
            getLocationOnScreen(coordinates);
            int x = coordinates[0];
            int y = coordinates[1];
            if (isOverlay) {
                OverlayService overlayService = OverlayService.overlayService;
                if (overlayService != null && overlayService.notificationCenter != null) {
                    // Removing the notification center's translation keeps the crop aligned with
                    // where the card sits while that panel is at rest.
                    y -= overlayService.notificationCenter.getTranslationY();
                }
            }

            // Vertical moves of 2 px or less reuse the current crop, avoiding a new bitmap for
            // tiny scroll changes.
            if (x == lastX && Math.abs(y - lastY) <= 2) return;
            lastX = x;
            lastY = y;

            int width = getWidth() / 4;
            int height = getHeight() / 4;
            int locationX = x / 4;
            int locationY = y / 4;

            // If the view is horizontally outside the bitmap, or smaller than 8 px per side, the
            // previous crop is kept.
            if (locationX < 0 || locationX + width > bitmap.getWidth() || width <= 1 || height <= 1)
                return;
            if (locationY < 0 || locationY + height > bitmap.getHeight()) {
                // Clip the vertical range to the part that lies inside the bitmap
                if (locationY < 0) {
                    // Example: a 400 px tall view gives height 100. At locationY -20 this leaves
                    // height 80 from row 0, and the shorter crop is later stretched over the full
                    // view height.
                    height = height + locationY;
                    locationY = 0;
                }
                if (locationY + height > bitmap.getHeight()) {
                    height = bitmap.getHeight() - locationY;
                }
                // When nothing is left inside the bitmap, the old crop stays but the view is still
                // redrawn.
                if (height > 0) {
                    blurBitmap = Bitmap.createBitmap(bitmap, locationX, locationY, width, height);
                }
                invalidate();
                return;
            }
            blurBitmap = Bitmap.createBitmap(bitmap, locationX, locationY, width, height);
            invalidate();
        } catch (Throwable e) {
            Logger.warning("render blurView notification", e);
        }
    }

    public void refreshBlur(boolean isOverlay, Bitmap bitmap) {
        lastX = -1;
        lastY = -1;
        updateBlur(isOverlay, bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Under the iOS 26 style, only the view tagged "lsExt" draws; every other instance stays
        // empty.
        boolean isIosExt = getTag() != null && getTag().equals("lsExt");

        if (LauncherPrefs.getInstance().isIos26() && !isIosExt) {
            return;
        }
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), blurBitmap);
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
            roundedBitmapDrawable.setBounds(0, 0, getWidth(), getHeight());
            roundedBitmapDrawable.draw(canvas);
        }

        rect.right = getWidth();
        rect.bottom = getHeight();

        if (isDark) {
            paint.setColor(overlayColorDark);
        } else {
            paint.setColor(overlayColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

}
