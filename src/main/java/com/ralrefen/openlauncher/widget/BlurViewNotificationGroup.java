/*
 * Draws a collapsed notification group as three stacked cards from the inherited blur crop. Two
 * back layers, each narrower and ending higher than the last, peek out beneath the full-width
 * front card. Each layer is the crop in a rounded drawable; the two back layers get a translucent
 * tint of their own, and the front card gets the normal overlay colour. The inset and offset
 * dimensions are loaded in initPaint.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.launcher.LauncherPrefs;

import com.launcher.launcher2022.R;

public class BlurViewNotificationGroup extends BlurViewNotification {
    public final RectF groupRect = new RectF();

    private int groupTai;
    private int groupTaiDouble;
    private int groupTaiMargin;
    private int groupTaiMarginDouble;


    public BlurViewNotificationGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This runs inside the superclass constructor, before this class's field initializers. The int
     * fields below have no initializers, so their values survive; adding "= 0" to them would reset
     * these values after construction.
     */
    @Override
    public void initPaint() {
        super.initPaint();
        groupTai = getResources().getDimensionPixelSize(R.dimen.notification_adapter_group_tai);
        groupTaiDouble = getResources().getDimensionPixelSize(R.dimen.notification_adapter_group_tai_double);
        groupTaiMargin = getResources().getDimensionPixelSize(R.dimen.notification_adapter_group_tai_margin);
        groupTaiMarginDouble = getResources().getDimensionPixelSize(R.dimen.notification_adapter_group_tai_margin_double);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Under the iOS 26 style nothing is drawn, and super.onDraw is not called.
        if (LauncherPrefs.getInstance().isIos26()) {
            return;
        }
        // The back layer is inset by the double margin on each side, uses the full height, and
        // gets the lightest tint.
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            // draw notification ext - 2
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), blurBitmap);
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
            roundedBitmapDrawable.setBounds(groupTaiMarginDouble, 0, getWidth() - groupTaiMarginDouble, getHeight());
            roundedBitmapDrawable.draw(canvas);

            if (isDark) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.black20));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.white10));
            }

            groupRect.left = groupTaiMarginDouble;
            groupRect.right = getWidth() - groupTaiMarginDouble;
            groupRect.bottom = getHeight();
            canvas.drawRoundRect(groupRect, cornerRadius, cornerRadius, paint);

            //ext-1
            roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), blurBitmap);
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
            roundedBitmapDrawable.setBounds(groupTaiMargin, 0, getWidth() - groupTaiMargin, getHeight() - groupTai);
            roundedBitmapDrawable.draw(canvas);

            if (isDark) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.black30));
            } else {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.white30));
            }
            groupRect.left = groupTaiMargin;
            groupRect.right = getWidth() - groupTaiMargin;
            groupRect.bottom = getHeight() - groupTai;
            canvas.drawRoundRect(groupRect, cornerRadius, cornerRadius, paint);

            // The front card spans the full width and ends groupTaiDouble above the bottom, so the
            // back layers show below it when the dimensions increase in that order.
            roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), blurBitmap);
            roundedBitmapDrawable.setCornerRadius(cornerRadius);
            roundedBitmapDrawable.setBounds(0, 0, getWidth(), getHeight() - groupTaiDouble);
            roundedBitmapDrawable.draw(canvas);
        }

        // The front card's tint is drawn even when no crop exists; top stays 0 for every layer.
        if (isDark) {
            paint.setColor(overlayColorDark);
        } else {
            paint.setColor(overlayColor);
        }

        groupRect.left = 0;
        groupRect.right = getWidth();
        groupRect.bottom = getHeight() - groupTaiDouble;
        canvas.drawRoundRect(groupRect, cornerRadius, cornerRadius, paint);
    }
}
