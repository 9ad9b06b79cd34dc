/*
 * Blurs a bitmap on the CPU. blur scales the bitmap and makes sure it has a mutable copy, then
 * boxBlur repeats a horizontal and a vertical boxPass three times over an int pixel array. boxBlur
 * is package-visible and is also used by SoftwareBlur.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurred copies of pictures (wallpapers).
 */
public class BlurHelper {

    /**
     * The bitmap scaled to width x height and blurred with the radius (px of the scaled copy).
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // Sizes are raised to at least 1, so a zero size still gives a bitmap. If scaling returned
        // the input itself or an immutable bitmap, a mutable ARGB_8888 copy is blurred instead,
        // which leaves the caller's bitmap unchanged.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(width, 1), Math.max(height, 1), true);
        Bitmap result = scaled.isMutable() && scaled != bitmap ? scaled : scaled.copy(Bitmap.Config.ARGB_8888, true);
        // The box radius is a third of the requested one, and at least 1: radius 25 gives 8,
        // radius 1 gives 1.
        boxBlur(result, Math.max(1, Math.round(radius / 3f)));
        return result;
    }

    /**
     * Three horizontal and vertical box-blur passes of the radius, which approach a Gaussian blur.
     */
    static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, buffer, w, h, radius, true);
            boxPass(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, green = 0, blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                // The window of 2r+1 samples is primed with the edge pixel repeated, then slides
                // one step per output pixel. With r=1 and a line of 0, 30, 60, the sums are 30, 90
                // and 150, which give 10, 30 and 50.
                int p = in[index(line, Math.max(0, Math.min(length - 1, i)), w, horizontal)];
                a += p >>> 24;
                red += (p >> 16) & 0xFF;
                green += (p >> 8) & 0xFF;
                blue += p & 0xFF;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count));
                int leaving = in[index(line, Math.max(0, i - r), w, horizontal)];
                int entering = in[index(line, Math.min(length - 1, i + r + 1), w, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                green += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                blue += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
