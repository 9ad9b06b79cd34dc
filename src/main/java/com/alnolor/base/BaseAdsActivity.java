/*
 * A base activity that wraps its context, lays content out full screen, and ties an optional
 * banner view and native ad view, both found by id, to the activity lifecycle. The banner is
 * paused and resumed with the activity, and both views are released on destroy. One call shows
 * either an app-open ad or an interstitial before moving on. Every launch of an intent that may
 * leave this app sets a flag on BaseApplication before the launch.
 */
package com.alnolor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.BaseApplication;
import app.NativeAdViewIds;
import app.ads.RemoteConfigManager;
import app.ads2.AdCallback;
import app.ads2.AppOpenManager;
import app.ads2.InterstitialManager;

import com.alnolor.base.ads.AdsBanner;
import com.alnolor.base.ads.AdsNative;

import util.ContextUtils;
import util.Logger;

public class BaseAdsActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it is null before then.
     */
    public Activity activity;

    /**
     * Looks the view up again on each call and returns null when the current layout has no view
     * with that id. Every caller checks for that null.
     */
    public AdsBanner getAdsBanner() {
        return findViewById(NativeAdViewIds.adsBannerId);
    }

    public AdsNative getAdsNative() {
        return findViewById(NativeAdViewIds.adsNativeId);
    }

    /**
     * An empty hook called from onPostCreate, after onCreate and state restore, so subclasses can
     * load ads once their content view exists.
     */
    public void onAdsPostCreate() {

    }

    // Shows an app-open ad or an interstitial, depending on remote config, then runs the callback.
    public void showInterstitial(final AdCallback callback) {
        if (RemoteConfigManager.getInstance().isAdsAppOpen()) {
            AppOpenManager.getInstance().waitAndShowAd(this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    // A null callback is allowed: the ad is still shown and closed, and nothing is
                    // forwarded.
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }
            }, 100);
        }
        else {
            InterstitialManager.getInstance().waitAndShowAd(this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                }
            }, 100);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap happens before super, so every resource lookup made through this activity uses
        // the wrapped context.
        super.attachBaseContext(ContextUtils.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // These flags let content lay out behind the status and navigation bars, so layouts must
        // handle the insets themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onDestroy() {
        if (getAdsBanner() != null) {
            // The listener is cleared before destroying, so the banner cannot call back into a
            // finishing activity.
            getAdsBanner().setAdsBannerListener(null);
            getAdsBanner().destroyAd();
        }
        if (getAdsNative() != null) {
            getAdsNative().destroyNativeAd();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getAdsBanner() != null) {
            getAdsBanner().pauseAd();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onAdsPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getAdsBanner() != null) {
            getAdsBanner().resumeAd();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // An implicit intent (null component) may resolve to another app, and so may an
            // explicit one for another package. For example, a share chooser sets the flag, while
            // an explicit intent for one of this app's own activities does not.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(getPackageName())) {
                Logger.log("adsResumed, đặt skipAdsResume = true");
                BaseApplication.getInstance().configRequested = true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Any exception from the launch, such as a missing target activity, is swallowed, so
            // the caller gets no signal. A failing check above still lets the launch be tried.
            super.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            // Same rule as startActivity, applied to launches that expect a result.
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(getPackageName())) {
                Logger.log("adsResumed, đặt skipAdsResume = true");
                BaseApplication.getInstance().configRequested = true;
            }
        } catch (Exception ignored) {
        }
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ignored) {
        }
    }
}
