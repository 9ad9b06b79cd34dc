/*
 * Adapts a caller's AdCallback for the interstitial fallback in AppOpenManager.waitAndShowAd,
 * passing onAdClosed on to it and doing nothing when it is null.
 */
package app.ads2;

// Lớp wrapper cho AdCallback trong AppOpenManager
class AppOpenCallbackWrapper implements AdCallback {
    private final AppOpenManager appOpenManager;
    private final AdCallback callback;

    AppOpenCallbackWrapper(AppOpenManager appOpenManager, AdCallback callback) {
        this.appOpenManager = appOpenManager;
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        if (callback != null) {
            callback.onAdClosed();
        }
    }
}
