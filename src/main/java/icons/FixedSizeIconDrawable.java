/*
 * Wraps an icon so that it reports the launcher's configured icon size as its intrinsic width and
 * height, whatever the source size is. The icon is still drawn scaled into whatever bounds it is
 * given. Alpha and color filter go to the wrapped icon, and a null icon draws nothing.
 */
package icons;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import app.launcher.LauncherPrefs;

/**
 * An app icon reported at the launcher's icon size whatever its source size, drawn into its
 * bounds.
 */
public class FixedSizeIconDrawable extends Drawable {
    private final Drawable icon;
    private final int size;

    public FixedSizeIconDrawable(Drawable icon) {
        this.icon = icon;
        // Read once at construction; a later change to the icon size setting does not affect
        // existing instances.
        this.size = LauncherPrefs.getInstance().getIconSize();
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            icon.setBounds(getBounds());
            icon.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // When the icon is null it reports TRANSPARENT, because nothing is drawn.
        return icon == null ? android.graphics.PixelFormat.TRANSPARENT : icon.getOpacity();
    }
}
