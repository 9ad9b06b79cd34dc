/*
 * Draws one app icon as a bare View sized exactly to that icon, and darkens it while it is
 * touched. setAppItemView or setIcon supplies the drawable and its width and height, resizes the
 * RelativeLayout params to match and redraws; clearIcon empties it so onDraw paints nothing. The
 * two setTouching overloads set the shared touchAlpha, which drawIcon turns into a black SRC_ATOP
 * tint on each draw. For an app item tagged with a clock or calendar Item, and only when no custom
 * icon pack is active, a bundled drawable replaces the item's own, chosen by the Application
 * enabled flag.
 */
package com.ralrefen.openlauncher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import app.launcher.DefaultAppResolver;
import app.overlay.AppItemView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import util.Logger;

public class HomeEffect extends View {
    /**
     * Null until setAppItemView or setIcon provides one; drawIcon skips drawing while it is null.
     */
    private Drawable icon = null;
    /**
     * Ranges from 0 to 255; 0 means untouched and clears any tint, and any higher value is the
     * alpha of the black overlay.
     */
    private int touchAlpha = 0;
    /**
     * Pixel size the icon is drawn at and that the layout is set to; both are 0 after clearIcon.
     */
    private int iconWidth, iconHeight;

    public HomeEffect(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawIcon(Canvas canvas) {
        if (icon == null) {
            return;
        }

        // Bounds are reset on every draw, so the drawable fills the current size from the top-left
        // corner.
        icon.setBounds(0, 0, iconWidth, iconHeight);

        // Darken the icon with a translucent black overlay while touched
        if (touchAlpha > 0) {
            int alpha = ColorUtils.setAlphaComponent(Color.BLACK, touchAlpha);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Drawable d = icon;
                // SRC_ATOP paints the color only over the icon's own opaque pixels, so transparent
                // corners stay clear; with touchAlpha 100 the black covers about 39% (100/255).
                d.setColorFilter(new BlendModeColorFilter(alpha, BlendMode.SRC_ATOP));
            } else {
                icon.setColorFilter(alpha, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // Clearing here removes a tint left over from an earlier touched draw.
            icon.clearColorFilter();
        }
        icon.draw(canvas);
    }

    public void clearIcon() {
        icon = null;
        iconWidth = 0;
        iconHeight = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIcon(canvas);
    }

    public void setAppItemView(AppItemView appItemView) {
        if (appItemView == null || appItemView.getIcon() == null) {
            return;
        }

        // The item's own drawable is kept as the fallback; it stays if the checks below throw or
        // match neither case.
        icon = appItemView.getIcon();

        try {
            // Substitution happens only without a custom icon pack, and only for views whose tag
            // is an Item.
            if (!IconPackManager.get().customIconPack()
                    && appItemView.getTag() instanceof Item) {

                Item item = (Item) appItemView.getTag();

                if (DefaultAppResolver.isClockItem(item)) {

                    if (Application.getInstance2().isEnabled()) {
                        icon = ResourcesCompat.getDrawable(
                                getResources(),
                                R.drawable.ic_ios_clock_kim,
                                null
                        );
                    } else {
                        icon = ResourcesCompat.getDrawable(
                                getResources(),
                                R.drawable.ic_android_clock_kim,
                                null
                        );
                    }

                } else if (DefaultAppResolver.isCalendarItem(item)) {

                    if (Application.getInstance2().isEnabled()) {
                        icon = ResourcesCompat.getDrawable(
                                getResources(),
                                R.drawable.ic_ios_calendar,
                                null
                        );
                    } else {
                        icon = ResourcesCompat.getDrawable(
                                getResources(),
                                R.drawable.ic_android_calendar,
                                null
                        );
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException("setAppItemView", e);
        }

        // Width and height both come from the single icon size, so the effect is square here,
        // while setIcon follows the bitmap's own size.
        iconWidth = (int) appItemView.getIconSize();
        iconHeight = (int) appItemView.getIconSize();

        // The cast expects the view to sit in a RelativeLayout parent that has already given it
        // params.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) getLayoutParams();

        layoutParams.width = iconWidth;
        layoutParams.height = iconHeight;

        setLayoutParams(layoutParams);
        invalidate();
    }

    public void setIcon(Bitmap icon) {
        if (icon == null) {
            clearIcon();
            return;
        }
        // The size is the bitmap's pixel size; for example, a 144 x 144 bitmap sets the layout to
        // 144 x 144 px.
        this.icon = new BitmapDrawable(getContext().getResources(), icon);
        this.iconWidth = icon.getWidth();
        this.iconHeight = icon.getHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.width = iconWidth;
        lp.height = iconHeight;
        setLayoutParams(lp);
        invalidate();
    }

    public void setTouching(boolean isTouching) {
        // Both overloads only store the alpha and invalidate; the tint itself is applied in
        // drawIcon.
        touchAlpha = isTouching ? 100 : 0;
        invalidate();
    }

    public void setTouching(long duration) {
        // The cast applies to duration before dividing, so 200 gives alpha 100, the same as
        // setTouching(true). Negatives become 0. Longer durations are capped at alpha 255.
        touchAlpha = Math.min(255, Math.max(0, (int) duration / 2));
        invalidate();
    }
}
