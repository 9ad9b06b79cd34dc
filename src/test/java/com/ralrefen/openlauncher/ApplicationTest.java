/*
 * Checks that the application, once created under Robolectric, has registered receivers for clock
 * ticks, screen-off, battery changes and added packages, and that it turns a battery broadcast
 * into a percentage and a charging flag.
 */
package com.ralrefen.openlauncher;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    /**
     * Runs both before and after each test, so no singleton or started Home from one test is seen
     * by the next.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    @Test
    public void startRegistersItsReceiversAndReadsTheBatteryAsAPercentage() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        settle(300);
        for (String action : new String[]{Intent.ACTION_TIME_TICK, Intent.ACTION_SCREEN_OFF, Intent.ACTION_BATTERY_CHANGED}) {
            assertTrue(action, shadowOf(app).hasReceiverForIntent(new Intent(action)));
        }
        // Package broadcasts carry a "package:" data URI, so the probe intent needs one for a
        // data-scheme filter to match it.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:x"))));

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        settle(300);
        // The expected 50 is level 100 over scale 200 expressed as a percentage.
        assertEquals(50, app.batteryLevel);
        assertTrue(app.charging);
    }
}
