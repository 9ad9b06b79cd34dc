package app.ads2;

import android.app.Activity;

import com.alnolor.base.ads.AdsBanner;

/**
 * Decides when a collapsible banner stands in for a full-screen ad, and when a banner waits for
 * one. No collapsible banner is cached here: banners request their own collapsible reloads, so
 * full-screen ads keep their flow and banners load at once.
 */
public final class CollapsibleBannerHelper {

    private CollapsibleBannerHelper() {
    }

    public static boolean shouldShowCollapsible(Activity activity) {
        return false;
    }

    public static boolean shouldShowCollapsible(AdsBanner banner, boolean mediumRect) {
        return false;
    }

    // Nothing is shown in place of the full-screen ad, so the caller's flow continues at once.
    public static void showCollapsible(Activity activity, AdCallback callback) {
        if (callback != null) callback.onAdClosed();
    }

    public static void release() {
    }
}
