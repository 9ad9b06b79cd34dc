package app.controlcenter;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.fingerTap;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.windows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.launcher.launcher2022.R;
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

    private static TouchPanel openPanel(OverlayService os) {
        if (os.touchPanel == null || os.touchPanel.getVisibility() != View.VISIBLE) {
            OverlayTestEnv.tap(os.touchButton);
            settle(1000);
        }
        assertNotNull(os.touchPanel);
        return os.touchPanel;
    }

    /** A finger reaches each action of the opened panel, of its device page and of its favourites page. */
    @Test
    public void aFingerReachesEveryActionOfThePanelAndItsPages() {
        Prefs.getInstance().setEnableTouch(true);
        OverlayService os = OverlayTestEnv.start();
        // Each row: the button that opens the page (0 for the main page), then the actions on it.
        int[][] pages = {
                {0, R.id.childNotification, R.id.childControlCenter, R.id.childHome, R.id.childRecent},
                {R.id.childDevice, R.id.devicesQuickSettings, R.id.devicesVolumeUp, R.id.devicesVolumeDown, R.id.devicesPower, R.id.devicesScreenShot, R.id.devicesLock, R.id.ivBackDevices},
                {R.id.childFavorite, R.id.child0, R.id.child1, R.id.child2, R.id.child3, R.id.child4, R.id.child5, R.id.child6, R.id.child7, R.id.ivBackApps}};
        for (int[] page : pages) {
            for (int i = 1; i < page.length; i++) {
                TouchPanel panel = openPanel(os);
                View action = panel.findViewById(page[i]);
                if (page[0] != 0 && !action.isShown()) {
                    assertTrue(fingerTap(panel.findViewById(page[0])));
                    settle(1000);
                }
                assertTrue(panel.getResources().getResourceEntryName(page[i]), fingerTap(action));
                settle(1000);
                // What the action opened is closed again before the next one.
                os.notificationCenter.setPanelVisible(false);
                os.controlCenter.setShown(false);
                settle(2000);
            }
        }
    }
}
