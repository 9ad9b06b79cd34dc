package ui;

import android.content.res.Resources;

/**
 * Where a widget's label sits: bottomMargin is the distance in px from the widget's bottom edge
 * up to the label's baseline, enough to keep descenders inside.
 */
public final class LabelMetrics {
    public static int bottomMargin = Math.round(4 * Resources.getSystem().getDisplayMetrics().density);

    private LabelMetrics() {
    }
}
