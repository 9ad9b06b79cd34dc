package app.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator used while notification groups collapse or rows are removed; a changed row is
 * redrawn in place.
 */
public class CollapseItemAnimator extends DefaultItemAnimator {
    public CollapseItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
