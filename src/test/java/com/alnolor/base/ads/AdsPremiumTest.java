package com.alnolor.base.ads;

import static org.junit.Assert.assertEquals;

import com.alnolor.base.BaseAdsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.LayoutRes;
import app.ads2.AppOpenManager;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AdsPremiumTest {

    @After
    public void tearDown() {
        Prefs.getInstance().reset();
    }

    /** A premium user gets no banner or native ad, and full-screen ads are skipped at once: the "after the ad" action runs with no wait. */
    @Test
    public void premiumLoadsNoAdAndSkipsTheWait() {
        Prefs.getInstance().setPurchased("premium_version", true);
        BaseAdsActivity activity = Robolectric.buildActivity(BaseAdsActivity.class).setup().get();
        assertEquals(0, new AdsBanner(activity, null).getChildCount());
        assertEquals(0, new AdsNative(activity, LayoutRes.nativeAdLayout, true).getChildCount());
        int[] closed = {0};
        activity.showInterstitial(() -> closed[0]++);
        AppOpenManager.getInstance().waitAndShowAd(activity, () -> closed[0]++, 100);
        assertEquals(2, closed[0]);
    }
}
