package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alnolor.base.ads.AdsNative;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.BaseApplication;
import app.LayoutRes;
import app.ads.RemoteConfigManager;
import app.ads2.NativeAdListener;
import util.Logger;
import util.Prefs;

/**
 * Consent, and the native ads preloaded for the start screens and for ad rows in lists. Each
 * AdsNative is a view, so one handed out is taken off its old parent and out of the pool.
 */
public class AdsManager {

    public interface ConsentListener {
        void onConsentResult(boolean canRequestAds);
    }

    // Pool kept filled to this many loading or loaded natives.
    private static final int POOL_SIZE = 2;

    private static final List<AdsNative> pool = new ArrayList<>();
    private static AdsNative languageAd;
    private static AdsNative permissionAd;

    /**
     * Updates the consent state, shows the consent form when one is required, then reports
     * whether ads may be requested. A failed update still reports the stored state.
     */
    public static void requestConsent(Activity activity, ConsentListener listener) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    if (formError != null) Logger.error("ump form " + formError.getMessage());
                    listener.onConsentResult(consentInformation.canRequestAds());
                }),
                requestError -> {
                    Logger.error("ump update " + requestError.getMessage());
                    listener.onConsentResult(consentInformation.canRequestAds());
                });
    }

    /**
     * Never null, since the caller adds it to a container. The same instance is kept until
     * destroyLanguageAds, so a preload from the splash is the one the language screen shows.
     */
    public static AdsNative loadLanguageNativeAd() {
        if (languageAd == null) languageAd = newNative();
        detach(languageAd);
        return languageAd;
    }

    public static void destroyLanguageAds() {
        if (languageAd != null) {
            languageAd.destroyNativeAd();
            languageAd = null;
        }
    }

    public static void loadOnboardingAd() {
        if (RemoteConfigManager.getInstance().isShowNativeOnboard()) preload();
    }

    public static void destroyOnboardingAds() {
        for (AdsNative ad : pool) ad.destroyNativeAd();
        pool.clear();
    }

    // Never null, since the caller adds it to a container.
    public static View getPermissionNativeView() {
        if (permissionAd == null) permissionAd = newNative();
        detach(permissionAd);
        return permissionAd;
    }

    public static void destroyPermissionAds() {
        if (permissionAd != null) {
            permissionAd.destroyNativeAd();
            permissionAd = null;
        }
    }

    /**
     * A loaded native from the pool, or null when none is ready. The pool is refilled either way.
     */
    public static AdsNative getNativeAd() {
        AdsNative ready = null;
        for (Iterator<AdsNative> it = pool.iterator(); it.hasNext(); ) {
            AdsNative ad = it.next();
            if (ad.adLoaded) {
                it.remove();
                ready = ad;
                break;
            }
        }
        preload();
        if (ready != null) detach(ready);
        return ready;
    }

    public static void preload() {
        if (Prefs.getInstance().isPremium()) return;
        for (int i = pool.size(); i < POOL_SIZE; i++) {
            AdsNative ad = new AdsNative(BaseApplication.getInstance(), LayoutRes.nativeAdLayout, false);
            // A failed load leaves the pool, so the next preload requests a fresh one.
            ad.setAdsNativeListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(AdsNative loaded) {
                }

                @Override
                public void onAdClosed() {
                    pool.remove(ad);
                }
            });
            pool.add(ad);
            ad.loadAd();
        }
    }

    public static void onActivityCreated() {
        preload();
    }

    /**
     * Inserts null entries as ad rows: the first after getNativeThemeStartAd() items, then one
     * after every getNativeThemeItemPerAd() items. In a grid the counts are rows of spanCount
     * items, so an ad row never splits a grid row. Premium users get no ad rows.
     */
    public static void insertAds(List<?> list, boolean grid, int spanCount) {
        if (list == null || Prefs.getInstance().isPremium()) return;
        int unit = grid ? Math.max(spanCount, 1) : 1;
        int start = RemoteConfigManager.getInstance().getNativeThemeStartAd() * unit;
        int step = RemoteConfigManager.getInstance().getNativeThemeItemPerAd() * unit;
        if (start < 0 || step <= 0) return;
        for (int i = start; i < list.size(); i += step + 1) {
            list.add(i, null);
        }
    }

    private static AdsNative newNative() {
        return new AdsNative(BaseApplication.getInstance(), LayoutRes.nativeAdLayout, true);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
