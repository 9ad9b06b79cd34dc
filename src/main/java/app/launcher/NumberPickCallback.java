package app.launcher;

/**
 * Result of the number picker dialog.
 */
public interface NumberPickCallback {
    void onNumberPicked(int value);
}
