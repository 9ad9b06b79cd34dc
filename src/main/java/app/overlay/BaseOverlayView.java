package app.overlay;

import android.widget.FrameLayout;

public abstract class BaseOverlayView extends FrameLayout {
    protected BaseOverlayView() {
        super(null);
    }
}
