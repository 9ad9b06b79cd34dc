/*
 * Adapts a caller's AdCallback for the app-open fallback in WaitAndShowThread, passing onAdClosed
 * on to it and skipping the call when it is null.
 */
package app.ads2;

// Lớp wrapper cho AdCallback trong WaitAndShowThread
class InterstitialCallbackWrapper implements AdCallback {
    private final WaitAndShowThread thread;
    private final AdCallback callback;

    InterstitialCallbackWrapper(WaitAndShowThread thread, AdCallback callback) {
        this.thread = thread;
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
