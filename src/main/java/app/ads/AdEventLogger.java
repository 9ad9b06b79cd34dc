/*
 * Sends ad revenue and usage events to analytics, choosing the destination by a build flag. In an
 * AppsFlyer build, ad impressions go to both Firebase Analytics and AppsFlyer, and named events go
 * to AppsFlyer. In other builds, impressions go to Adjust, while screen hits, screen time and
 * interstitial status go to Firebase Analytics. Every method is static and takes its context from
 * BaseApplication.getInstance().
 */
package app.ads;

import android.os.Bundle;
import android.text.TextUtils;

import util.AppFlags;
import util.Logger;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.appsflyer.AFAdRevenueData;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import app.BaseApplication;

public abstract class AdEventLogger {
    /**
     * Sends only in an AppsFlyer build, with no event values. The listener ignores success and
     * logs failures with the event name, error code and message.
     */
    public static void logEvent2(String name) {
        if (AppFlags.isAppsFlyerBuild()) {
            AppsFlyerLib.getInstance().logEvent(BaseApplication.getInstance(), name, null, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    Logger.error("logEvent onError " + name + " " + errorCode + " " + errorMessage);
                }
            });
        }
    }

    public static void logAdImpression(AdValue adValue, ResponseInfo responseInfo, final String adsFormat) {
        // A null response info drops the impression for every backend. adValue must be non-null,
        // since it is read without a check.
        if (responseInfo == null) return;
        // Converts micros to currency units, e.g. 1,500,000 micros gives 1.5. The division is done
        // in float and then widened to double.
        double revenue = adValue.getValueMicros() / 1000000f;
        String network = "";
        String sourceName = "";
        // The source name fills ad_source and the AppsFlyer revenue record, and the source id goes
        // out as ad_unit_name and ad_unit. Both stay empty strings when no adapter response is
        // loaded.
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo != null) {
            sourceName = loadedAdapterResponseInfo.getAdSourceName();
            network = loadedAdapterResponseInfo.getAdSourceId();
        }
        if (AppFlags.isAppsFlyerBuild()) {
            // Firebase and AppsFlyer reporting sit in separate try blocks, so an exception in the
            // first still lets the second run.
            try {
                Bundle params = new Bundle();
                params.putString("ad_platform", "Admob");
                params.putString("ad_source", sourceName);
                params.putString("ad_format", adsFormat);
                params.putString("ad_unit_name", network);
                params.putDouble("value", revenue);
                params.putString("currency", adValue.getCurrencyCode());
                FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent("ad_impression", params);
            } catch (Exception ex) {
                Logger.error("logAd_Impression 0 " + ex.getMessage());
            }

            try {
                AppsFlyerLib adjust = AppsFlyerLib.getInstance();
                AFAdRevenueData adRevenueData = new AFAdRevenueData(sourceName, MediationNetwork.GOOGLE_ADMOB, adValue.getCurrencyCode(), revenue);
                Map<String, Object> additionalParams = new HashMap<>();
                additionalParams.put("country", adValue.getCurrencyCode());
                additionalParams.put("ad_unit", network);
                additionalParams.put("ad_type", adsFormat);
                adjust.logAdRevenue(adRevenueData, additionalParams);
            } catch (Exception ex) {
                Logger.error("logAd_Impression 2 " + ex.getMessage());
            }

        } else {
            // Non-AppsFlyer builds report impressions to Adjust only, and any exception here is
            // swallowed without a log line.
            try {
                AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                adRevenue.setRevenue(revenue, adValue.getCurrencyCode());
                adRevenue.setAdRevenueNetwork(sourceName);
                adRevenue.setAdRevenuePlacement(adsFormat);
                Adjust.trackAdRevenue(adRevenue);
            } catch (Exception e) {

            }

        }
    }

    public static void logHit(String name, String screenName) {
        // Skipped entirely in AppsFlyer builds. screenName travels as the feature_name parameter
        // of an event whose name is the name argument.
        if (AppFlags.isAppsFlyerBuild()) return;
        Logger.info("logHit " + name + " " + screenName);
        Bundle params = new Bundle();
        params.putString("feature_name", screenName);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(name, params);
    }

    public static void logScreenTime(String name, int time) {
        if (AppFlags.isAppsFlyerBuild()) return;
        Logger.info("logScreenTime " + name + " " + time);
        // A zero duration is logged locally but not sent, while negative values still go through.
        if (time == 0) return;
        Bundle params = new Bundle();
        params.putInt("engagement_time", time);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent(name, params);
    }

    public static void logAdInterStatus(String status, String adsFormat) {
        if (AppFlags.isAppsFlyerBuild()) return;
        Logger.info("logAdsInter " + status + " " + adsFormat);
        Bundle params = new Bundle();
        params.putString("ad_status", status);
        // TextUtils.isEmpty treats null and an empty string alike, so either one leaves
        // fail_reason out of the event.
        if (!TextUtils.isEmpty(adsFormat))
            params.putString("fail_reason", adsFormat);
        FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent("ad_inter_status", params);
    }
}
