package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Blurs the downscaled capture of a view's background and draws it.
 */
public interface BlurEngine {
    Bitmap blur(Bitmap bitmap, float radius);

    /**
     * True when blur returns the bitmap it was given.
     */
    boolean blursInPlace();

    void destroy();

    Bitmap.Config getBitmapConfig();

    /**
     * How much smaller than the view the capture is.
     */
    float getScaleFactor();

    void render(Canvas canvas, Bitmap bitmap);
}
