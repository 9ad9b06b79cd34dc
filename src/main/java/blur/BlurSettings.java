package blur;

import android.graphics.drawable.Drawable;

/**
 * Settings of a running view blur; each returns this for chaining.
 */
public interface BlurSettings {
    BlurSettings setAutoUpdate(boolean enable);

    BlurSettings setClearDrawable(Drawable overlayDrawable);
}
