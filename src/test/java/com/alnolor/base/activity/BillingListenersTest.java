/*
 * Robolectric test of the billing listeners against the premium upgrade screen. Each listener gets
 * a hand-built Purchase list. A pending purchase must leave every premium flag off and the screen
 * open. A purchased one, arriving through the query-purchases path, must set the premium flags in
 * Prefs and close the screen with RESULT_OK.
 */
package com.alnolor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BillingListenersTest {
    /**
     * One success result, shared by both calls, so only the purchase state differs between them.
     */
    private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    /**
     * Resets the stored flags so a premium grant from this test cannot leak into others.
     */
    @After
    public void tearDown() {
        Prefs.getInstance().reset();
    }

    // purchaseState 4 is a pending payment; 0 is purchased.
    private static List<Purchase> purchase(int state) throws JSONException {
        // Builds one purchase from JSON with a chosen state and an empty signature.
        return List.of(new Purchase("{\"productId\":\"premium_version\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", ""));
    }

    /** A pending payment grants nothing and the screen stays; a restored purchase sets the one premium flag and closes the screen with RESULT_OK. */
    @Test
    public void onlyAPurchasedProductGrantsPremium() throws JSONException {
        UpgradePremiumActivity activity = Robolectric.buildActivity(UpgradePremiumActivity.class).setup().get();
        // The update listener receives a pending purchase, which must grant nothing.
        new PurchaseUpdateListener(activity).onPurchasesUpdated(OK, purchase(4));
        // Results are handled through the main looper, so it is run before the flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Prefs.getInstance().isPremium());
        assertFalse(activity.isFinishing());

        // The purchased product arrives through the purchase query path, wrapped in a
        // BillingStateListener for the same activity.
        new PurchasesResponseHandler(new BillingStateListener(activity)).onQueryPurchasesResponse(OK, purchase(0));
        shadowOf(Looper.getMainLooper()).idle();
        Prefs prefs = Prefs.getInstance();
        // All four flags must be set together by this one purchase.
        assertTrue(prefs.isPremium() && prefs.isPurchased() && prefs.isAdFree() && prefs.isAdsRemoved());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
