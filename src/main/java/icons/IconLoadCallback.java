package icons;

import android.graphics.drawable.Drawable;

/**
 * Receives an icon loaded in the background.
 */
public interface IconLoadCallback {
    void onIconLoaded(Drawable icon);
}
