package blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The canvas the background is captured into; views drawing into it can tell it from the screen.
 */
public class OffscreenCanvas extends Canvas {
    public OffscreenCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
