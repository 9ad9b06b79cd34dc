package app.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator used while notification groups expand: rows fade and move in place, without the
 * cross-fade of a change.
 */
public class ExpandItemAnimator extends DefaultItemAnimator {
    public ExpandItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
