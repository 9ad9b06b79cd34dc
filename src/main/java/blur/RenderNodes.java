package blur;

import android.graphics.RenderNode;

/**
 * Makes the render nodes of the blur.
 */
public class RenderNodes {
    public static RenderNode create(String name) {
        return new RenderNode(name);
    }
}
