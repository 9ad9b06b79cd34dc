/*
 * View ids in the ad layouts, copied from R.id and exposed under the names that ad code looks up.
 */
package app;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class NativeAdViewIds {
    /**
     * These two ids name the banner and native ad containers; the ids after them name the parts of
     * a native ad view.
     */
    public static final int adsBannerId = R.id.adsBanner;
    public static final int adsNativeId = R.id.adsNative;
    public static final int advertiserView = R.id.advertiserView;
    public static final int bodyView = R.id.bodyView;
    public static final int callToActionView = R.id.callToActionView;
    public static final int closeButtonId = R.id.closeButtonId;
    public static final int headlineView = R.id.headlineView;
    public static final int iconView = R.id.iconView;
    public static final int mediaView = R.id.mediaView;
    public static final int nativeAdView = R.id.nativeAdView;
    public static final int okButtonId = R.id.okButtonId;
    public static final int priceView = R.id.priceView;
    public static final int progressBarId = R.id.progressBarId;
    public static final int starRatingView = R.id.starRatingView;
    public static final int storeView = R.id.storeView;
}
