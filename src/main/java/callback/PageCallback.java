package callback;

/**
 * Events of the photo viewer's pages.
 */
public interface PageCallback {
    void onItemClick();

    void onVideoStarted();
}
