/*
 * Wraps a drawable and draws it stretched to this drawable's bounds. By default the drawing is
 * clipped to a rounded square. The clip path is rebuilt in onBoundsChange, so draw always uses the
 * shape for the current bounds. Size, alpha and color filter are passed through to the wrapped
 * icon, and a null icon draws nothing.
 */
package icon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn into its bounds, clipped to the launcher's rounded square unless shaped is false.
 */
public class IconDrawable extends Drawable {
    private final Drawable icon;
    private final boolean shaped;
    /**
     * Reused across draws and rebuilt only when the bounds change.
     */
    private final Path clip = new Path();

    public IconDrawable(Drawable icon) {
        this(icon, true);
    }

    public IconDrawable(Drawable icon, boolean shaped) {
        this.icon = icon;
        this.shaped = shaped;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        clip.reset();
        // The corner radius is 22.5% of the width, so a 100 px wide icon gets 22.5 px corners.
        float radius = bounds.width() * 0.225f;
        clip.addRoundRect(new RectF(bounds), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon == null) {
            return;
        }
        // The wrapped icon is rebounded on every draw, so it follows any bounds change made after
        // construction.
        icon.setBounds(getBounds());
        if (shaped) {
            // save and restore keep the clip from affecting whatever the canvas draws after this
            // icon.
            canvas.save();
            canvas.clipPath(clip);
            icon.draw(canvas);
            canvas.restore();
        } else {
            icon.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells layout that there is no intrinsic size when the icon is null.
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
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the clipped corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
