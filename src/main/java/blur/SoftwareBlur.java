/*
 * Implements BlurEngine through BlurHelper.boxBlur. blur changes the given bitmap and returns it,
 * which is why blursInPlace reports true. render draws the result at the origin with bitmap
 * filtering. The capture is six times smaller than the view and uses ARGB_8888.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Blur done on the CPU: three box-blur passes over the pixels, in place.
 */
public class SoftwareBlur implements BlurEngine {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SoftwareBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        BlurHelper.boxBlur(bitmap, Math.max(1, Math.round(radius / 3f)));
        return bitmap;
    }

    @Override
    public boolean blursInPlace() {
        return true;
    }

    @Override
    public void destroy() {
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public float getScaleFactor() {
        return 6f;
    }

    @Override
    public void render(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
    }
}
