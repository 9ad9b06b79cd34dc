package util;

/**
 * Build-time switches. This build carries no AppsFlyer SDK and uses the ad unit ids of AdUnitIds.
 */
public final class AppFlags {
    private static final boolean APPSFLYER_BUILD = false;
    private static final boolean CUSTOM_AD_UNIT = false;
    private static final String POLICY_URL = "https://app-site.example/policy.php";

    private AppFlags() {
    }

    public static boolean isAppsFlyerBuild() {
        return APPSFLYER_BUILD;
    }

    public static boolean isCustomAdUnitEnabled() {
        return CUSTOM_AD_UNIT;
    }

    public static String getPolicyUrl() {
        return POLICY_URL;
    }
}
