/*
 * Abstract FrameLayout base; its constructor only passes the context upward.
 */
package app.overlay;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseOverlayView extends FrameLayout {
    protected BaseOverlayView(Context context) {
        super(context);
    }
}
