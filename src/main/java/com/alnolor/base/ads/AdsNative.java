package com.alnolor.base.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.Logger;
import util.Prefs;

import com.appsflyer.AppsFlyerAdNetworkEventType;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.AdsStyleable;
import app.BaseApplication;
import app.LayoutRes;
import app.NativeAdViewIds;
import app.ads.AdEventLogger;
import app.ads2.NativeAdListener;
import app.ids.AdUnitIds;

/**
 * Inflates a native ad layout, registers its asset views on the NativeAdView, and loads and binds
 * AdMob native ads.
 */
public class AdsNative extends FrameLayout {
    public NativeAdView nativeAdView;
    private NativeAd nativeAd;
    private NativeAdListener listener;
    public View inflatedView;
    public boolean adLoaded = false;

    private int layoutRes;
    private boolean autoLoad;
    private boolean largeMedia = false;
    private boolean keepLayout = false;
    private String adId = "";
    private boolean loading;

    public AdsNative(Context context, int layoutRes, boolean autoLoad) {
        super(context);
        this.layoutRes = layoutRes;
        this.autoLoad = autoLoad;

        setupViews();
    }

    /**
     * Attributes are read before setupViews, because inflation, sizing and auto-load all depend on
     * them.
     */
    public AdsNative(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.layoutRes = LayoutRes.nativeAdLayout;
        this.autoLoad = true;
        setAttributes(attrs);
        setupViews();
    }

    /**
     * Any previous children are replaced. The layout must contain the nativeAdView id. Asset ids
     * it lacks resolve to null and are skipped when binding. The content stays INVISIBLE, keeping
     * its space, until an ad is bound.
     */
    private void setupViews() {
        removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (largeMedia) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        inflatedView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, null);

        nativeAdView = inflatedView.findViewById(NativeAdViewIds.nativeAdView);
        nativeAdView.setMediaView((MediaView) inflatedView.findViewById(NativeAdViewIds.mediaView));
        nativeAdView.setHeadlineView(inflatedView.findViewById(NativeAdViewIds.headlineView));
        nativeAdView.setBodyView(inflatedView.findViewById(NativeAdViewIds.bodyView));
        nativeAdView.setCallToActionView(inflatedView.findViewById(NativeAdViewIds.callToActionView));
        nativeAdView.setIconView(inflatedView.findViewById(NativeAdViewIds.iconView));
        nativeAdView.setPriceView(inflatedView.findViewById(NativeAdViewIds.priceView));
        nativeAdView.setStarRatingView(inflatedView.findViewById(NativeAdViewIds.starRatingView));
        nativeAdView.setStoreView(inflatedView.findViewById(NativeAdViewIds.storeView));
        nativeAdView.setAdvertiserView(inflatedView.findViewById(NativeAdViewIds.advertiserView));

        addView(inflatedView, layoutParams);
        inflatedView.setVisibility(INVISIBLE);
        // Loading runs last because loadAd returns early while nativeAdView is null.
        if (autoLoad) loadAd();
    }

    private void setAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AdsStyleable.nativeStyleable);

            if (typedArray.hasValue(AdsStyleable.layoutRes)) {
                layoutRes = typedArray.getResourceId(AdsStyleable.layoutRes, LayoutRes.nativeAdLayout);
            }
            if (typedArray.hasValue(AdsStyleable.autoLoad)) {
                autoLoad = typedArray.getBoolean(AdsStyleable.autoLoad, true);
            }
            if (typedArray.hasValue(AdsStyleable.largeMedia)) {
                largeMedia = typedArray.getBoolean(AdsStyleable.largeMedia, false);
            }
            if (typedArray.hasValue(AdsStyleable.keepLayout)) {
                keepLayout = typedArray.getBoolean(AdsStyleable.keepLayout, false);
            }
            if (typedArray.hasValue(AdsStyleable.adId)) {
                adId = typedArray.getString(AdsStyleable.adId);
            }
            typedArray.recycle();
        }
    }


    /**
     * With keepLayout the inflated views stay attached, so the same instance can bind a later ad.
     * Otherwise every child is removed.
     */
    public void destroyNativeAd() {
        Logger.i("adsNative admob destroy " + getTag() + " " + this);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        adLoaded = false;
        if (!keepLayout) removeAllViews();
    }

    /**
     * For premium users the layout is torn down unless keepLayout is set, and onAdClosed is sent.
     * Unlike the banner, the listener is not cleared afterwards.
     */
    public void loadAd() {
        // Loads a native ad.
        Logger.d("load adsNative Admob false " + Prefs.getInstance().isPremium() + " " + getTag());
        if (Prefs.getInstance().isPremium()) {
            if (!keepLayout) destroyNativeAd();
            if (listener != null)
                listener.onAdClosed();
            return;
        }
        // The loading flag blocks overlapping requests. It is cleared on both success and failure.
        if (nativeAdView == null || loading) return;

        loading = true;
        adLoaded = false;
        // Loads a native ad.
        String adId = AdUnitIds.getNativeId();
        // A non-empty instance id overrides the default unit id. The local variable shadows the
        // field.
        if(!TextUtils.isEmpty(this.adId)) adId = this.adId;
        Logger.i("adsNative: " + getTag() + " adID: " + adId);

        AdLoader adLoader = new AdLoader.Builder(BaseApplication.getInstance(), adId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                        Logger.i("adsNative admob onNativeAdLoaded " + getTag());
                        AdEventLogger.logEvent2("af_native_called");
                        // The ad is held in a local so the paid-event listener can read its
                        // response info.
                        NativeAd ad = unifiedNativeAd;
                        ad.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                AdEventLogger.logAdImpression(adValue, ad.getResponseInfo(), AppsFlyerAdNetworkEventType.NATIVE.name());
                            }
                        });
                        // The ad is bound before adLoaded and the listener fire, so the listener
                        // sees a populated view.
                        setNativeAd(unifiedNativeAd);
                        adLoaded = true;
                        if (listener != null)
                            listener.onAdLoaded(AdsNative.this);
                        loading = false;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Logger.w("adsNative admob onAdFailedToLoad " + loadAdError);
                        if (listener != null)
                            listener.onAdClosed();
                        loading = false;
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Logger.i("adsNative onAdImpression " + getTag());
                        AdEventLogger.logEvent2("af_native_displayed");
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setMediaAspectRatio(largeMedia ? NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT : NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build())
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // Requests a new ad now, even while an earlier request is pending (used after setAdID).
    public void loadAd2() {
        loading = false;
        loadAd();
    }

    public void destroyAd() {
        destroyNativeAd();
    }

    public void show() {
        setVisibility(VISIBLE);
        loadAd();
    }

    public void hide() {
        setVisibility(GONE);
        destroyNativeAd();
    }

    /**
     * Replacing the ad destroys the previously held one.
     */
    public void setNativeAd(NativeAd nativeAd) {
        bindNativeAd(nativeAd, true);
    }

    /**
     * Pass false for destroyPreviousAd when the earlier ad is still shown or owned elsewhere. The
     * headline view is cast without a null check, so the layout must provide it as a TextView.
     */
    public void bindNativeAd(NativeAd nativeAd, boolean destroyPreviousAd) {
        inflatedView.setVisibility(VISIBLE);

        if (destroyPreviousAd && this.nativeAd != null) this.nativeAd.destroy();
        this.nativeAd = nativeAd;

        // Populate the Ad view with the Ad assets.
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAdView.getMediaView() != null)
            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // The headline is guaranteed to be in every UnifiedNativeAd.
        // These assets aren't guaranteed to be in every Ad, so it's important
        // to check before trying to display them.
        if (nativeAdView.getBodyView() != null) {
            if (nativeAd.getBody() == null) {
                // Missing body, call-to-action, price, store or advertiser assets are hidden but
                // keep their space.
                nativeAdView.getBodyView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        if (nativeAdView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        if (nativeAdView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                // A missing icon or rating is set to GONE instead, so the layout collapses around
                // it.
                nativeAdView.getIconView().setVisibility(GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(VISIBLE);
            }
        }

        if (nativeAdView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        if (nativeAdView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(GONE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(VISIBLE);
            }
        }

        if (nativeAdView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(VISIBLE);
            }
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        nativeAdView.setNativeAd(nativeAd);
    }


    /**
     * The new id takes effect on the next loadAd. An empty id restores the default unit.
     */
    public void setAdID(String id) {
        this.adId = id;
    }

    public void setAdsNativeListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * This affects both destroyNativeAd and the premium path of loadAd.
     */
    public void setKeepLayout(boolean keepLayout) {
        this.keepLayout = keepLayout;
    }
}
