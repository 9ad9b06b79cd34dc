/*
 * Checks the home bar the overlay service shows over other apps. With the show-time preference at
 * 1, which the test title calls 5 s, the bar's first child is still fully opaque 4.5 s after Home
 * goes to the background and fully faded 1.5 s later. An upward swipe on the bar must then start
 * an activity of the home category. The overlay environment is stopped after the test.
 */
package app.controlcenter;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.OverlayTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class HomeBarViewTest {

    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    /** Over another app the bar shows for the chosen time ("5 s") and a swipe up on it goes home. */
    @Test
    public void theBarShowsForTheChosenTimeAndASwipeUpGoesHome() {
        OverlayService os = OverlayTestEnv.start();
        LauncherPrefs.getInstance().setHomeBarTimeShow(1);
        OverlayTestEnv.home.pause().stop();
        ViewGroup bar = os.homeBar;
        settle(4500);
        assertEquals(1f, bar.getChildAt(0).getAlpha(), 0.01f);
        settle(1500);
        assertEquals(0f, bar.getChildAt(0).getAlpha(), 0.01f);

        // The swipe starts 30 pixels down inside the bar and ends above its top at y -60, as a
        // finger sliding up off the bar would.
        swipe(bar, 160, 30, 160, -60);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }
}
