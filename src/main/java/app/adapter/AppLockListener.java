package app.adapter;

/**
 * A lock switch of the app-lock list changed.
 */
public interface AppLockListener {
    void onStatusChanged();
}
