/*
 * Abstract ViewGroup built with a null context, plus an empty nested Marker type.
 */
package app.ui;

import android.view.ViewGroup;

public abstract class BaseViewGroup extends ViewGroup {
    protected BaseViewGroup() {
        super(null);
    }

    public static abstract class Marker {}
}
