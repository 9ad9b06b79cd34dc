/*
 * Checks how the overlay service's windows follow Home: started from Home's own request, shown or
 * hidden as Home leaves and returns to the foreground, and left undrawn when the overlay
 * permission is gone. Each test starts Home and the service through OverlayTestEnv, reads the
 * windows the shadow window manager holds, and tears everything down afterwards so no window or
 * singleton carries over into the next test.
 */
package com.ralrefen.openlauncher.service;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    /**
     * Runs after every test so the service, Home and the shared singletons never leak into the
     * next one.
     */
    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    /**
     * Reads the alpha of the home bar's first child, the pill, as the sign that the bar is shown;
     * homeBar must be a ViewGroup with at least one child or this throws.
     */
    private static float pillAlpha(OverlayService os) {
        return ((ViewGroup) os.homeBar).getChildAt(0).getAlpha();
    }

    /** Home starts the overlays; the top strip and the home bar come up when Home goes to the background and go when it comes back. */
    @Test
    public void homeStartsTheOverlaysAndTheyFollowHomeOutAndBackIn() {
        OverlayService os = OverlayTestEnv.start();
        LauncherPrefs.getInstance().setHomeBarTimeShow(4);
        assertTrue(windows().contains(os.homeBar));
        assertTrue(windows().contains(os.controlCenter));
        assertTrue(windows().contains(os.notificationCenter));
        assertTrue(windows().contains(os.centerExt));
        // While Home is in the foreground the strip is attached to the window manager but kept
        // GONE.
        assertEquals(View.GONE, os.centerExt.getVisibility());

        // Pausing and stopping Home sends it to the background; settle lets the posted visibility
        // and fade work run before the checks.
        OverlayTestEnv.home.pause().stop();
        settle(500);
        assertEquals(View.VISIBLE, os.centerExt.getVisibility());
        // A pill alpha of 1 means shown and 0 means hidden; 0.01 allows for a fade that stops just
        // short of its end value.
        assertEquals(1f, pillAlpha(os), 0.01f);

        OverlayTestEnv.home.restart().start().resume();
        settle(500);
        assertEquals(View.GONE, os.centerExt.getVisibility());
        assertEquals(0f, pillAlpha(os), 0.01f);
    }

    /** Without the overlay permission a reset draws nothing and asks nothing of the window manager. */
    @Test
    public void withoutOverlayPermissionAResetDrawsNothing() {
        OverlayService os = OverlayTestEnv.start();
        // The permission is revoked only after start, so the overlays were drawn once and the
        // reset has to handle windows that already exist.
        ShadowSettings.setCanDrawOverlays(false);
        OverlayService.resetService();
        // resetService only asks for a service start; sent takes that request from the app's queue
        // and deliver runs it on the live service as start id 2.
        OverlayTestEnv.deliver(OverlayTestEnv.sent(OverlayService.class));
        assertNull(os.homeBar);
        assertNull(os.controlCenter);
        assertNull(os.notificationCenter);
        // No window of the overlay type may remain, so the reset removed the old windows as well
        // as drawing no new ones.
        assertTrue(windows().stream().noneMatch(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
    }
}
