package app.adapter;

/**
 * The "add app" row of the search list was tapped.
 */
public interface AddAppListener {
    void onAddApp();
}
