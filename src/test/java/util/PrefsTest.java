package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @After
    public void tearDown() {
        Prefs.getInstance().reset();
    }

    /** The ad timers count the remote intervals in seconds: ads_interval 15 s after an interstitial, collaps_interval 1 s after a collapsible banner. */
    @Test
    public void adTimersCountRemoteSeconds() throws InterruptedException {
        Prefs prefs = Prefs.getInstance();
        assertTrue(prefs.isAdsIntervalReady());
        prefs.resetAdsInterval();
        Thread.sleep(50);
        assertFalse(prefs.isAdsIntervalReady());
        prefs.setLastShowTime(System.currentTimeMillis() - 500);
        assertFalse(prefs.isCollapsTimeReached());
        prefs.setLastShowTime(System.currentTimeMillis() - 1500);
        assertTrue(prefs.isCollapsTimeReached());
    }
}
