/*
 * Draws a shortcut icon filling the bounds and then the app badge over its lower right corner, so
 * the badge stays on top. Either drawable may be null. The badge is skipped when it is the same
 * instance as the icon, because setBounds on it would move the main icon as well. Alpha goes to
 * both drawables; the color filter reaches only the main icon.
 */
package icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A shortcut's icon with its app's icon as a small badge in the lower right corner.
 */
public class ShortcutIconDrawable extends Drawable {
    private final Drawable icon;
    private final Drawable badge;

    public ShortcutIconDrawable(Drawable icon, Drawable badge) {
        this.icon = icon;
        this.badge = badge;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (icon != null) {
            icon.setBounds(b);
            icon.draw(canvas);
        }
        if (badge != null && badge != icon) {
            // The badge is two fifths of the width, with integer maths: bounds of 0,0,100,100 give
            // size 40 and badge bounds of 60,60,100,100.
            int size = b.width() * 2 / 5;
            badge.setBounds(b.right - size, b.bottom - size, b.right, b.bottom);
            badge.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size comes from the main icon only; the badge never changes it.
        return icon == null ? -1 : icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon == null ? -1 : icon.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
        if (badge != null && badge != icon) {
            badge.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The badge is left unfiltered and keeps its own colors.
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
