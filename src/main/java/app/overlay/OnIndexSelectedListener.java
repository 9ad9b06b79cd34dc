package app.overlay;

/**
 * Callback that carries a single selected int index.
 */
public interface OnIndexSelectedListener {
    void onIndexSelected(int i);
}
