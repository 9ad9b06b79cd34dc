/*
 * Loads, caches and shows one AdMob interstitial ad, using the same purchase check and shared
 * BaseApplication.debugFlag guard as AppOpenManager. loadAd stores the ad in interstitialAd, and
 * the loading flag stops requests from overlapping. showAd checks orientation, purchase, a showing
 * ad and the ads interval before it uses the ad, and it reloads after dismissal or failure. Its
 * boolean result tells whether a banner or an ad show was started. waitAndShowAd hands polling to
 * a new WaitAndShowThread, which falls back to an app-open ad on timeout.
 */
package app.ads2;

import android.app.Activity;
import android.content.res.Configuration;

import app.BaseApplication;
import app.ads.AdEventLogger;

import com.appsflyer.AppsFlyerAdNetworkEventType;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import util.Logger;
import util.Prefs;

import app.ids.AdUnitIds;

public class InterstitialManager {

    private static InterstitialManager instance;
    /**
     * Cached ad, or null when none is ready; the load callback sets it and the end of each show
     * clears it.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set before each load request and cleared in both load callbacks.
     */
    private boolean loading = false;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void loadAd() {
        Logger.debug("load adsInter Admob: " + isAdLoaded() + " " + loading + " false " + Prefs.getInstance().isPurchased());

        // Uses the same guard as AppOpenManager.loadAd: no cached ad, no pending request and no
        // purchase; otherwise it only logs.
        if (!isAdLoaded() && !loading && !Prefs.getInstance().isPurchased()) {
            loading = true;

            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(BaseApplication.getInstance(), AdUnitIds.getInterstitialAdUnitId(), request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    Logger.info("adsInter Admob onAdLoaded");
                    AdEventLogger.logEvent2("af_inters_api_called");

                    // Reports revenue under the INTERSTITIAL network type for each paid event from
                    // this ad.
                    ad.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            AdEventLogger.logAdImpression(adValue, ad.getResponseInfo(), AppsFlyerAdNetworkEventType.INTERSTITIAL.name());
                        }
                    });

                    interstitialAd = ad;
                    loading = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Logger.error("adsInter Admob onAdFailedToLoad " + loadAdError);
                    interstitialAd = null;
                    loading = false;
                }
            });
        } else {
            Logger.info("không load adsInter Admob");
        }
    }

    /**
     * Checks run in order: orientation when disableLandscape is set, purchase, an ad already
     * showing, then the ads interval when checkInterval is set. A failed check calls onAdClosed
     * and returns false. It returns true only when a collapsible banner took the callback or the
     * interstitial show began, and in the second case onAdClosed comes later from the content
     * callback.
     */
    public boolean showAd(Activity activity, AdCallback callback, boolean checkInterval, boolean disableLandscape, String placement) {
        Logger.info("show adsInter " + activity);

        // With disableLandscape true on a landscape device, the caller is released and false is
        // returned before the purchase check runs; any orientation other than portrait counts
        // here.
        if (disableLandscape && activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (callback != null) callback.onAdClosed();
            return false;
        }

        if (Prefs.getInstance().isPurchased()) {
            Logger.info("purchase = true. không show adsInter");
            if (callback != null) callback.onAdClosed();
            return false;

        } else if (BaseApplication.getInstance().debugFlag) {
            Logger.info("The appInter Admob is already showing.");
            if (callback != null) callback.onAdClosed();
            return false;

        } else if (checkInterval && !Prefs.getInstance().isAdsIntervalReady()) {
            Logger.info("chưa đủ thời gian ads_interval. không show adsInter");
            if (callback != null) callback.onAdClosed();
            return false;

        } else {
            if (CollapsibleBannerHelper.shouldShowCollapsible(activity)) {
                CollapsibleBannerHelper.showCollapsible(activity, callback);
                // A shown banner counts as an ad, so the interval restarts just as it does after a
                // dismissed interstitial.
                Prefs.getInstance().resetAdsInterval();
                return true;
            }

            AdEventLogger.logEvent2("af_inters_ad_eligible");

            if (!isAdLoaded()) {
                // Events carry the placement name; for example, placement inter_aoa logs
                // fail_inter_aoa with not_ready_inter_aoa.
                AdEventLogger.logAdInterStatus("fail_" + placement, "not_ready_" + placement);
                Logger.info("The adsInter Admob is not ready yet.");
                loadAd();
                if (callback != null) callback.onAdClosed();
                return false;
            }

            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Logger.error("adsInter Admob onAdFailedToShowFullScreenContent " + adError.getMessage());
                    interstitialAd = null;
                    BaseApplication.getInstance().debugFlag = false;
                    // The failure path reloads and logs the error code, message and placement, but
                    // leaves the ads interval as it was.
                    loadAd();
                    AdEventLogger.logAdInterStatus("fail_" + placement, adError.getCode() + "_" + adError.getMessage() + "_" + placement);
                    if (callback != null) callback.onAdClosed();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    Logger.info("adsInter Admob onAdDismissedFullScreenContent");
                    interstitialAd = null;
                    BaseApplication.getInstance().debugFlag = false;
                    loadAd();
                    if (callback != null) callback.onAdClosed();
                    // The interval restarts only after a real dismissal, and only after the
                    // caller's callback has run.
                    Prefs.getInstance().resetAdsInterval();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    Logger.info("adsInter Admob onAdShowedFullScreenContent");
                    AdEventLogger.logEvent2("af_inters_displayed");
                    // Shared with AppOpenManager, so neither manager starts a second full-screen
                    // ad while this one is up.
                    BaseApplication.getInstance().debugFlag = true;
                    AdEventLogger.logAdInterStatus("success_" + placement, "");
                }
            });

            interstitialAd.show(activity);
            return true;
        }
    }

    /**
     * Polling runs on a dedicated WaitAndShowThread started for each call, not on a shared task
     * runner.
     */
    public void waitAndShowAd(Activity activity, AdCallback callback, int maxAttempts) {
        if (Prefs.getInstance().isPurchased()) {
            Logger.info("purchase = true. không show adsInter");
            if (callback != null) callback.onAdClosed();

        } else if (BaseApplication.getInstance().debugFlag) {
            Logger.info("The appInter Admob is already showing.");
            if (callback != null) callback.onAdClosed();

        } else {
            if (!loading && !isAdLoaded()) {
                loadAd();
            }
            new WaitAndShowThread(this, maxAttempts, activity, callback).start();
        }
    }
}
