package app.controlcenter;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.windows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.OverlayTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class TouchButtonViewTest {

    /** Before too: the setting below must reach this test's Prefs, not one a previous test left behind. */
    @Before
    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    @Test
    public void aTapOnTheTouchButtonOpensTheTouchPanel() {
        Prefs.getInstance().setEnableTouch(true);
        OverlayService os = OverlayTestEnv.start();
        assertTrue(windows().contains(os.touchButton));
        OverlayTestEnv.tap(os.touchButton);
        settle(1000);
        assertNotNull(os.touchPanel);
        assertTrue(windows().contains(os.touchPanel));
    }
}
