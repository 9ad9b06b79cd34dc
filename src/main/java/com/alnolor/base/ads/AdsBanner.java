package com.alnolor.base.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.AppFlags;
import util.DimensionUtils;
import util.Logger;
import util.Prefs;

import com.appsflyer.AppsFlyerAdNetworkEventType;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.UUID;

import app.AdsStyleable;
import app.ads.AdEventLogger;
import app.ads.RemoteConfigManager;
import app.ads2.AppOpenListener;
import app.ads2.CollapsibleBannerHelper;
import app.ids.AdUnitIds;
import app.ui.BannerContainer;

/**
 * Hosts an AdMob AdView with a shimmer placeholder drawn over it. Loading starts from the
 * constructor unless the user is premium or loading is deferred.
 */
public class AdsBanner extends FrameLayout {
    private AdView adView;
    private AppOpenListener listener;
    private BannerContainer container;

    private int adSizeType = 0;
    private boolean autoReload = true;
    private boolean loadOnAttach = true;
    private boolean cacheEnabled = false;
    private String adUnitId = "";

    private boolean loadPending = false;

    private long lastLoadTime = 0;

    public AdsBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        this.loadWhenReady();
    }

    /**
     * Premium users never load. With cache disabled and a collapsible banner expected, loading is
     * deferred by setting loadPending, and loadAd returns immediately while that flag is set.
     */
    private void loadWhenReady() {
        if (Prefs.getInstance().isPremium()) return;

        boolean shouldWaitForAd = !cacheEnabled &&
                CollapsibleBannerHelper.shouldShowCollapsible(this, adSizeType == 1);

        if (shouldWaitForAd) {
            loadPending = true;
        } else {
            if (loadOnAttach) {
                loadAd();
            }
        }
    }

    /**
     * Adaptive banners take a width in dp. Before layout getWidth() is 0, so the screen width is
     * used instead. For example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }

    /**
     * Each attribute overrides its field default only when present in XML.
     */
    private void setAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AdsStyleable.bannerStyleable);
            if (typedArray.hasValue(AdsStyleable.adSize)) {
                adSizeType = typedArray.getInt(AdsStyleable.adSize, 0);
            }
            if (typedArray.hasValue(AdsStyleable.autoReload)) {
                autoReload = typedArray.getBoolean(AdsStyleable.autoReload, true);
            }
            if (typedArray.hasValue(AdsStyleable.loadOnAttach)) {
                loadOnAttach = typedArray.getBoolean(AdsStyleable.loadOnAttach, true);
            }
            if (typedArray.hasValue(AdsStyleable.cacheEnabled)) {
                cacheEnabled = typedArray.getBoolean(AdsStyleable.cacheEnabled, false);
            }
            if (typedArray.hasValue(AdsStyleable.adUnitId)) {
                adUnitId = typedArray.getString(AdsStyleable.adUnitId);
            }
            typedArray.recycle();
        }
    }

    /**
     * The adView is nulled so the next loadAd builds a fresh one through the init path. The
     * pending reload is removed so it cannot recreate the ad after destruction. removeAllViews
     * also drops the placeholder container.
     */
    public void destroyAd() {
        if (adView != null) {
            adView.pause();
            adView.destroy();
            adView = null;
        }

        if (!cacheEnabled) {
            CollapsibleBannerHelper.release();
        }

        removeCallbacks(reloadRunnable);
        removeAllViews();
    }

    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d("runnableReload " + getContext());
            loadAd();
        }
    };

    /**
     * Calls within 2000 ms of the last accepted call are dropped. The listener still gets
     * onAdClosed so the caller is not left waiting. The listener is one-shot and is cleared after
     * any callback.
     */
    public void loadAd() {
        if (loadPending) {
            return;
        }
        if (System.currentTimeMillis() - lastLoadTime <= 2000) {
            if (listener != null) {
                listener.onAdClosed();
                listener = null;
            }
            return;
        }
        // This is stamped before the premium check, so premium calls are throttled too.
        lastLoadTime = System.currentTimeMillis();
        Logger.d("adsBanner load false " + Prefs.getInstance().isPremium());
        if (Prefs.getInstance().isPremium()) {
            destroyAd();
            if (listener != null) {
                listener.onAdClosed();
                listener = null;
            }
            return;
        }

        // init is true only when the AdView is built in this call. An existing view is reloaded
        // only on the auto-reload collapsible path.
        boolean init = false;
        if (adView == null) {
            init = true;
            adView = new AdView(getContext());
            // 1 selects medium rectangle and 2 selects large banner. Any other value uses the
            // adaptive size.
            switch (adSizeType) {
                case 1:
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    break;
                case 2:
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    break;
                case 0:
                default:
                    adView.setAdSize(getAdSize());
            }

            // The XML unit id is used only when the flag is on and the id is non-empty.
            if (AppFlags.isCustomAdUnitEnabled() && !TextUtils.isEmpty(adUnitId)) {
                adView.setAdUnitId(adUnitId);
            } else {
                adView.setAdUnitId(AdUnitIds.getBannerId());
            }
            Logger.i("adsBanner adID " + adView.getAdUnitId());

            adView.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue adValue) {
                    // destroyAd may have nulled adView before a paid event arrives.
                    if (adView != null) {
                        AdEventLogger.logAdImpression(adValue, adView.getResponseInfo(), AppsFlyerAdNetworkEventType.BANNER.name());
                    }
                }
            });

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Logger.w("adsBanner onAdFailedToLoad " + loadAdError);
                    if (listener != null) {
                        listener.onAdClosed();
                        listener = null;
                    }
                    // On failure the placeholder is hidden, just as on success.
                    if (container != null) {
                        container.shimmer.stopShimmer();
                        container.getView().setVisibility(GONE);
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Logger.i("adsBanner onAdImpression");
                    AdEventLogger.logEvent2("af_banner_displayed");
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    Logger.i("adsBanner onAdLoaded");
                    AdEventLogger.logEvent2("af_banner_called");

                    if (listener != null) {
                        listener.onAdLoaded();
                        listener = null;
                    }
                    if (container != null) {
                        container.shimmer.stopShimmer();
                        container.getView().setVisibility(GONE);
                    }
                }
            });

            // The AdView is added first so the placeholder, added later, draws on top of it. Both
            // are sized to the ad height converted from dp to pixels.
            removeAllViews();

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.toPixels(getContext(), adView.getAdSize().getHeight()));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(adView, params);

            container = BannerContainer.create((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            addView(container.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.toPixels(getContext(), adView.getAdSize().getHeight())));
        }

        if (autoReload && RemoteConfigManager.getInstance().isShowCollapAd()) {
            long delay = RemoteConfigManager.getInstance().getTimeReloadCollapAd() * 1000L;
            // A collapsible request goes out on every reload, and on first creation only once the
            // collapse interval has passed. lastShowTime records when it was sent.
            if (!init || Prefs.getInstance().isCollapsTimeReached()) {
                if (init) {
                    Logger.v("init = true + đã đủ thời gian collapsInterval, show collapsible");
                } else {
                    Logger.v("init = false, show collapsible");
                }
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                extras.putString("collapsible_request_id", UUID.randomUUID().toString());
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                adView.loadAd(adRequest);
                Prefs.getInstance().setLastShowTime(System.currentTimeMillis());
            } else {
                // A plain first load shortens the next reload by the time since the last
                // collapsible show. For example, a 30 s interval with the last show 10 s ago gives
                // 20000 ms.
                delay = delay - (System.currentTimeMillis() - Prefs.getInstance().getLastShowTime());
                Logger.v("init true, chưa đủ thời gian show collapsible. điều chỉnh time delay " + delay);
                if (delay <= 0) delay = RemoteConfigManager.getInstance().getTimeReloadCollapAd() * 1000L;
                adView.loadAd(new AdRequest.Builder().build());
            }
            // A reload is scheduled only when the remote interval is non-zero. Any earlier
            // callback is removed so at most one reload is pending.
            if (RemoteConfigManager.getInstance().getTimeReloadCollapAd() != 0) {
                Logger.i("adsBanner delay load " + delay);
                removeCallbacks(reloadRunnable);
                postDelayed(reloadRunnable, delay);
            }
        } else {
            // Without collapsible reloading, only a newly built AdView gets a request.
            if (init) adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * In collapsible-reload mode the view is destroyed rather than paused, so resumeAd rebuilds it
     * through loadAd.
     */
    public void pauseAd() {
        if (autoReload && RemoteConfigManager.getInstance().isShowCollapAd()) {
            destroyAd();
            lastLoadTime = 0;
        } else {
            if (adView != null) {
                adView.pause();
            }
        }
    }

    public void resumeAd() {
        if (autoReload && RemoteConfigManager.getInstance().isShowCollapAd()) {
            loadAd();
        } else {
            if (adView != null) {
                adView.resume();
            }
        }
    }

    // Makes the banner visible and loads it, which for a premium user removes the ad instead.
    public void show() {
        setVisibility(VISIBLE);
        loadAd();
    }

    /**
     * The listener receives at most one callback before it is cleared.
     */
    public void setAdsBannerListener(AppOpenListener listener) {
        this.listener = listener;
    }
}
