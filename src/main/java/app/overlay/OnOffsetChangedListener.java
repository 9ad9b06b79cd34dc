package app.overlay;

/**
 * Callback that receives two float offset values on each change.
 */
public interface OnOffsetChangedListener {
    void onOffsetChanged(float f, float f2);
}
