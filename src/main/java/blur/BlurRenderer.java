package blur;

import android.content.Context;

/**
 * The blur a screen hands to its BlurView: the software blur, which works on every canvas.
 */
public class BlurRenderer extends SoftwareBlur {
    public BlurRenderer(Context context) {
        super(context);
    }
}
