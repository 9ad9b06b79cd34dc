/*
 * Robolectric tests of the accessibility service working with the overlay service that
 * OverlayTestEnv starts, tracks and stops after each test. Once connected, the service adds its
 * centerExtAcc window, and a horizontal swipe on the overlay's home bar performs a global back.
 * Without the service, the same swipe sends OverlayService a draw-dialog intent with style 2. In
 * that dialog, Yes is refused until the accept box is ticked, after which it opens the
 * accessibility settings and removes the dialog.
 */
package com.ralrefen.openlauncher.service;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.fingerTap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.provider.Settings;

import com.launcher.launcher2022.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.overlay.AccessibilityDialogView;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityServiceExtTest {

    /**
     * The overlay is stopped after every test so its windows and sent intents start empty in the
     * next one.
     */
    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    /** Once enabled, the service draws its pull-down strip over other apps and a sideways swipe on the home bar goes back through it. */
    @Test
    public void theEnabledServiceDrawsItsStripAndTakesTheHomeBarsBack() {
        OverlayService os = OverlayTestEnv.start();
        AccessibilityServiceExt acc = Robolectric.buildService(AccessibilityServiceExt.class).create().get();
        // Called by reflection because no system binding triggers it here; after it, the overlay
        // windows include centerExtAcc.
        ReflectionHelpers.callInstanceMethod(acc, "onServiceConnected");
        assertTrue(OverlayTestEnv.windows().contains(AccessibilityServiceExt.centerExtAcc));

        // A swipe from x 20 to x 300 at a fixed y of 30 is a purely sideways gesture on the home
        // bar.
        swipe(os.homeBar, 20, 30, 300, 30);
        // Exactly one global action must be recorded, and it must be back.
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(acc).getGlobalActionsPerformed());
    }

    /**
     * Without the service a back gesture asks for it in the overlay dialog: Yes waits for the tick, then opens the
     * accessibility settings and the dialog goes.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void withoutTheServiceBackAsksForIt() {
        OverlayService os = OverlayTestEnv.start();
        swipe(os.homeBar, 20, 30, 300, 30);
        // With no service, the swipe sends an intent to OverlayService instead; it is checked and
        // then handed to the service by deliver.
        Intent ask = OverlayTestEnv.sent(OverlayService.class);
        assertEquals(OverlayService.ACION_DRAW_DIALOG, ask.getAction());
        assertEquals(2, ask.getIntExtra("style", 0));
        OverlayTestEnv.deliver(ask);
        settle(500);
        // Takes the first AccessibilityDialogView among the overlay windows; get throws if the
        // dialog was never added.
        AccessibilityDialogView dialog = (AccessibilityDialogView) OverlayTestEnv.windows().stream().filter(v -> v instanceof AccessibilityDialogView).findFirst().get();
        assertTrue(fingerTap(dialog.findViewById(R.id.tvYes)));
        // Yes before ticking the box only shows this toast and goes no further.
        assertEquals("Please accept first", ShadowToast.getTextOfLatestToast());
        assertTrue(fingerTap(dialog.findViewById(R.id.cbAccept)));
        assertTrue(fingerTap(dialog.findViewById(R.id.tvYes)));
        settle(500);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // After Yes the dialog's window is no longer among the overlay windows.
        assertFalse(OverlayTestEnv.windows().contains(dialog));
    }
}
