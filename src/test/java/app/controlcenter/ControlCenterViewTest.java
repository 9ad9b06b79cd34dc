package app.controlcenter;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.OverlayTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterViewTest {

    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    /** The tiles follow the order the editor stores; a pull down from the top right opens the centre and the recorder tile starts a recording. */
    @Test
    public void pullDownOnTheRightOpensTheStoredTilesAndTheRecorderTileStartsARecording() {
        OverlayService os = OverlayTestEnv.start();
        ArrayList<ControlCenterItem> tiles = Application.getInstance2().getDatabase().getControlCenterEnabled();
        int recorder = 0;
        while (tiles.get(recorder).getId() != 8) recorder++;
        Collections.swap(tiles, 0, recorder);
        Application.getInstance2().getDatabase().updateControlCenter(tiles);
        OverlayService.startServiceExt(RuntimeEnvironment.getApplication(), OverlayService.ACION_DRAW_CENTER);
        OverlayTestEnv.deliver(OverlayTestEnv.sent(OverlayService.class));
        OverlayTestEnv.home.pause().stop();
        settle(300);

        swipe(OverlayTestEnv.strip(), 310, 2, 310, 400);
        settle(1000);
        ControlCenterView cc = os.controlCenter;
        assertEquals(View.VISIBLE, cc.getVisibility());
        assertEquals(1f, cc.getAlpha(), 0.01f);

        cc.findViewById(R.id.dbIv0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenRecorderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", 0));
        settle(1000);
        assertEquals(View.GONE, cc.getVisibility());
    }
}
