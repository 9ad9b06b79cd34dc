/*
 * Runs the wait-and-show loop for InterstitialManager.waitAndShowAd on its own thread and posts
 * every show or release back to the host activity's UI thread.
 */
package app.ads2;

import android.app.Activity;

import app.ads.AdEventLogger;

import util.Logger;

// Polls every 100 ms for an interstitial; on timeout falls back to an app-open ad if one is ready
class WaitAndShowThread extends Thread {
    private final int maxAttempts;
    private final Activity hostActivity;
    private final AdCallback callback;
    private final InterstitialManager interstitialManager;

    WaitAndShowThread(InterstitialManager interstitialManager, int maxAttempts, Activity hostActivity, AdCallback callback) {
        this.interstitialManager = interstitialManager;
        this.maxAttempts = maxAttempts;
        this.hostActivity = hostActivity;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();

        // The wait is bounded at maxAttempts times 100 ms; a count of zero or less means no
        // attempt and no callback.
        for (int i = 0; i < maxAttempts; i++) {
            try {
                Thread.sleep(100);
            } catch (Exception ignored) {
            }

            if (interstitialManager.isAdLoaded()) {
                // Shows with checkInterval and disableLandscape false under the inter_aoa
                // placement, so the interval and orientation checks are skipped.
                hostActivity.runOnUiThread(() -> interstitialManager.showAd(hostActivity, callback, false, false, "inter_aoa"));
                break;

            } else if (i == maxAttempts - 1) {
                Logger.error("waitAndShow adsInter i = " + i);

                if (AppOpenManager.getInstance().isAdLoaded()) {
                    // The wrapper passes onAdClosed through, so the caller resumes when the
                    // app-open ad ends.
                    hostActivity.runOnUiThread(() -> AppOpenManager.getInstance().showAd(hostActivity, new InterstitialCallbackWrapper(this, callback)));
                } else {
                    hostActivity.runOnUiThread(() -> {
                        // A timeout with neither ad ready is logged as a failure before the caller
                        // is released.
                        AdEventLogger.logAdInterStatus("fail_inter_aoa", "time_out_inter_aoa");
                        if (callback != null) callback.onAdClosed();
                    });

                }
            }
        }
    }
}
