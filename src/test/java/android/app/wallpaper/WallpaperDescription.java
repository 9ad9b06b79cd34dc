// Test-only stand-in for the API 36 class android.app.wallpaper.WallpaperDescription: Robolectric 4.18.1's
// ShadowWallpaperManager names it in its signatures, and the SDK 35 android-all lacks it, so WallpaperManager
// could not load at all. Nothing on SDK 35 creates one.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return null;
    }
}
