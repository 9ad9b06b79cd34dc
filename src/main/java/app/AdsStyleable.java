/*
 * Constants that copy the generated R styleable arrays and attribute indices under the names their
 * callers use. Each array goes to obtainStyledAttributes, and its indices read the returned
 * TypedArray.
 */
package app;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class AdsStyleable {
    /**
     * This index, like autoLoad, keepLayout, largeMedia and layoutRes, belongs to nativeStyleable.
     */
    public static final int adId = R.styleable.nativeStyleable_adId;
    /**
     * This index, like the other banner attributes, belongs to bannerStyleable.
     */
    public static final int adSize = R.styleable.bannerStyleable_adSize;
    public static final int adUnitId = R.styleable.bannerStyleable_adUnitId;
    public static final int autoLoad = R.styleable.nativeStyleable_autoLoad;
    public static final int autoReload = R.styleable.bannerStyleable_autoReload;
    public static final int[] bannerStyleable = R.styleable.bannerStyleable;
    public static final int[] blurViewAttrs = R.styleable.blurViewAttrs;
    public static final int cacheEnabled = R.styleable.bannerStyleable_cacheEnabled;
    public static final int[] FontView = R.styleable.FontView;
    /**
     * Its value is the index of the textFont attribute, even though the constant is named
     * fontStyle.
     */
    public static final int FontView_fontStyle = R.styleable.FontView_textFont;
    public static final int keepLayout = R.styleable.nativeStyleable_keepLayout;
    public static final int largeMedia = R.styleable.nativeStyleable_largeMedia;
    public static final int layoutRes = R.styleable.nativeStyleable_layoutRes;
    public static final int loadOnAttach = R.styleable.bannerStyleable_loadOnAttach;
    public static final int[] nativeStyleable = R.styleable.nativeStyleable;
}
