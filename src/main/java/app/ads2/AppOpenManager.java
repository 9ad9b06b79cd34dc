/*
 * Loads, caches and shows one AdMob app-open ad, and skips all ad work once the user has
 * purchased. loadAd fills appOpenAd asynchronously, and the loading flag keeps only one request in
 * flight. showAd uses up the cached ad and reloads after it is dismissed or fails to show.
 * BaseApplication.debugFlag is set while a full-screen ad is on screen; it makes show calls here
 * and in InterstitialManager release the caller at once. waitAndShowAd polls on a background task
 * until the ad arrives and falls back to a ready interstitial on timeout.
 */
package app.ads2;

import android.app.Activity;

import app.BaseApplication;
import app.ads.AdEventLogger;

import com.appsflyer.AppsFlyerAdNetworkEventType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import util.Logger;
import util.Prefs;
import util.TaskRunner;

import app.ids.AdUnitIds;

public class AppOpenManager {

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static AppOpenManager instance;
    /**
     * Cached ad ready to show, or null when none is loaded; it is volatile because waitAndShowAd
     * polls it from a background task.
     */
    private volatile AppOpenAd appOpenAd = null;
    /**
     * True while a load request is pending; loadAd and waitAndShowAd read it so they don't start a
     * second request.
     */
    private boolean loading = false;

    public static AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public boolean isAdLoaded() {
        return appOpenAd != null;
    }

    public void loadAd() {
        Logger.debug("load appOpen Admob: " + isAdLoaded() + " " + loading + " false " + Prefs.getInstance().isPurchased());

        // Loads only when nothing is cached, no request is pending and the user has not purchased;
        // otherwise the call does nothing.
        if (!isAdLoaded() && !loading && !Prefs.getInstance().isPurchased()) {
            loading = true;
            appOpenAd = null;

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(BaseApplication.getInstance(), AdUnitIds.getAppOpenAdUnitId(), request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // Reports ad revenue under the APP_OPEN network type each time the SDK
                    // delivers a paid event for this ad.
                    ad.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            AdEventLogger.logAdImpression(adValue, ad.getResponseInfo(), AppsFlyerAdNetworkEventType.APP_OPEN.name());
                        }
                    });
                    Logger.info("appOpen Admob was loaded.");
                    // Clearing loading here lets the loadAd call made after this ad is used up
                    // start a fresh request.
                    loading = false;
                    appOpenAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.error("appOpen Admob: " + loadAdError);
                    // On failure nothing is cached and loading is cleared, so the next loadAd or
                    // showAd call tries again.
                    loading = false;
                    appOpenAd = null;
                }
            });
        }
    }

    /**
     * In every branch except the collapsible-banner one, callback.onAdClosed runs once, either at
     * once or when the ad is dismissed or fails to show, so callers resume their flow from that
     * single point.
     */
    public void showAd(Activity activity, AdCallback callback) {
        Logger.info("show appOpen Admob");
        if (Prefs.getInstance().isPurchased()) {
            Logger.info("purchase = true. không show appOpen Admob");
            if (callback != null) callback.onAdClosed();

        } else if (BaseApplication.getInstance().debugFlag) {
            Logger.info("The appOpen Admob is already showing.");
            if (callback != null) callback.onAdClosed();

        } else {
            // When CollapsibleBannerHelper asks for a banner, the banner replaces the app-open ad
            // and takes over the callback.
            if (CollapsibleBannerHelper.shouldShowCollapsible(activity)) {
                CollapsibleBannerHelper.showCollapsible(activity, callback);
                return;
            }

            // No ad is ready, so the caller goes on at once and a load starts for the next show.
            if (!isAdLoaded()) {
                Logger.info("The appOpen Admob is not ready yet.");
                if (callback != null) callback.onAdClosed();
                loadAd();
                return;
            }

            // The content callback is set on every show, so each one captures that call's callback
            // in its closure.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Logger.info("appOpen Admob onAdDismissedFullScreenContent");
                    // The used ad is dropped before loadAd so that loadAd's isAdLoaded check
                    // passes and a new ad is fetched.
                    appOpenAd = null;
                    BaseApplication.getInstance().debugFlag = false;
                    if (callback != null) callback.onAdClosed();
                    loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Logger.info("appOpen Admob onAdFailedToShowFullScreenContent " + adError.getMessage());
                    appOpenAd = null;
                    BaseApplication.getInstance().debugFlag = false;
                    if (callback != null) callback.onAdClosed();
                    loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Logger.info("appOpen Admob onAdShowedFullScreenContent");
                    AdEventLogger.logEvent2("af_aoa_displayed");
                    // Marks a full-screen ad as showing; show calls here and in
                    // InterstitialManager return early until dismissal or failure clears the flag.
                    BaseApplication.getInstance().debugFlag = true;
                }
            });

            appOpenAd.show(activity);
        }
    }

    /**
     * Each attempt waits 100 ms, so 30 attempts wait up to about 3 seconds before the fallback;
     * with maxAttempts of zero or less the loop never runs and callback is not invoked.
     */
    public void waitAndShowAd(Activity activity, AdCallback callback, int maxAttempts) {
        Logger.info("waitAndShow appOpen Admob");
        if (Prefs.getInstance().isPurchased()) {
            Logger.info("purchase = true. không show appOpen Admob");
            if (callback != null) callback.onAdClosed();

        } else if (BaseApplication.getInstance().debugFlag) {
            Logger.info("The appOpen Admob is already showing.");
            if (callback != null) callback.onAdClosed();

        } else {
            if (!loading && !isAdLoaded()) {
                loadAd();
            }
            // Poll every 100 ms; on timeout fall back to an interstitial if one is ready
            TaskRunner.execute(() -> {
                for (int i = 0; i < maxAttempts; i++) {
                    try {
                        // An interrupt is swallowed and that attempt still counts, so polling
                        // carries on.
                        Thread.sleep(100);
                    } catch (Exception ignored) {
                    }
                    if (isAdLoaded()) {
                        // showAd touches the UI, so it is posted to the main thread, and break
                        // stops polling after the first check that finds an ad.
                        activity.runOnUiThread(() -> showAd(activity, callback));
                        break;
                    } else if (i == maxAttempts - 1) {
                        Logger.error("waitAndShow appOpen i = " + i);
                        if (InterstitialManager.getInstance().isAdLoaded()) {
                            activity.runOnUiThread(() -> InterstitialManager.getInstance().showAd(activity, new AppOpenCallbackWrapper(this, callback), false, false, "inter_aoa"));
                        } else {
                            activity.runOnUiThread(() -> {
                                if (callback != null) callback.onAdClosed();
                            });
                        }
                    }
                }
            });
        }
    }
}
