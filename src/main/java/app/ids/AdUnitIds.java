package app.ids;

/**
 * AdMob unit ids for each format. The values are configuration to be supplied for a release
 * build.
 */
public final class AdUnitIds {
    private static final String BANNER_ID = "ADMOB_BANNER_ID";
    private static final String NATIVE_ID = "ADMOB_NATIVE_ID";
    private static final String APP_OPEN_ID = "ADMOB_APP_OPEN_ID";
    private static final String INTERSTITIAL_ID = "ADMOB_INTERSTITIAL_ID";

    private AdUnitIds() {
    }

    public static String getBannerId() {
        return BANNER_ID;
    }

    public static String getNativeId() {
        return NATIVE_ID;
    }

    public static String getAppOpenAdUnitId() {
        return APP_OPEN_ID;
    }

    public static String getInterstitialAdUnitId() {
        return INTERSTITIAL_ID;
    }
}
