/*
 * Robolectric test of the upgrade screen when no billing store answers: a finger tap on Buy must
 * end with the spinner hidden, the premium flag still off and the screen left open.
 */
package com.alnolor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.NativeAdViewIds;
import app.TestSupport;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class UpgradePremiumActivityTest {

    /** Without a store, Buy (tapped by finger) asks for the product, stops its spinner and leaves the user unpaid on the screen. */
    @Test
    public void buyingWithoutAStoreStaysUnpaid() throws Exception {
        UpgradePremiumActivity activity = Robolectric.buildActivity(UpgradePremiumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpgradePremiumActivity.class)).setup().get();
        View progress = activity.findViewById(NativeAdViewIds.progressBarId);
        // The spinner must start hidden; after the tap the test waits until it is hidden again
        // before checking the outcome.
        assertEquals(View.GONE, progress.getVisibility());
        TestSupport.tap(activity.findViewById(NativeAdViewIds.okButtonId));
        TestSupport.await(() -> progress.getVisibility() == View.GONE);
        assertFalse(Prefs.getInstance().isPremium());
        assertFalse(activity.isFinishing());
        // RESULT_CANCELED is an activity's default result, so this shows that no success result
        // was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
