package app.gallery;

import android.content.res.Resources;

/**
 * State shared by the photo screens: lastWidth is the index of the item open in the viewer,
 * defaultRetries the column count of the photo grid (1, 3, 5 or 7).
 */
public abstract class MediaUtils {
    public static int lastWidth;
    public static int defaultRetries = 3;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
