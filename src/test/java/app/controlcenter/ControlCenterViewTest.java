/*
 * Exercises the control centre drawn by the overlay service as a finger would use it. Each test
 * starts the overlay environment and, in most tests, sends Home to the background so the overlay
 * acts as it does over another app. The test opens the centre by a swipe down the top strip, then
 * taps, long-presses or drags its views and checks the activities started, the settings changed
 * and the media calls made. The pullDown helper opens the centre near the right edge and dismisses
 * the first-use hint; settle lets animations and posted work run for a given time. The overlay
 * environment is stopped after every test.
 */
package app.controlcenter;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.fingerDrag;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.fingerTap;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsDarkMode;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.OverlayTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.TestSupport;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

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
        // The loop finds the tile with id 8 and swaps it to the front before storing the list, so
        // the stored order puts it in the first slot, dbIv0. The later click on dbIv0 starting the
        // recorder ties that slot to the stored order. The loop runs off the list if that id is
        // not enabled.
        ArrayList<ControlCenterItem> tiles = Application.getInstance2().getDatabase().getControlCenterEnabled();
        int recorder = 0;
        while (tiles.get(recorder).getId() != 8) recorder++;
        Collections.swap(tiles, 0, recorder);
        Application.getInstance2().getDatabase().updateControlCenter(tiles);
        // The start request is only recorded, so the recorded intent is delivered to the running
        // service for the centre to be drawn.
        OverlayService.startServiceExt(RuntimeEnvironment.getApplication(), OverlayService.ACION_DRAW_CENTER);
        OverlayTestEnv.deliver(OverlayTestEnv.sent(OverlayService.class));
        // Pausing and stopping Home puts the launcher in the background, where the pull down is
        // handled by the overlay.
        OverlayTestEnv.home.pause().stop();
        settle(300);

        // A drag from y 2, the very top of the strip, down to y 400 at x 310, the spot this test
        // treats as the top right.
        swipe(OverlayTestEnv.strip(), 310, 2, 310, 400);
        settle(1000);
        ControlCenterView cc = os.controlCenter;
        assertEquals(View.VISIBLE, cc.getVisibility());
        // Full alpha after the settle shows the opening animation has finished.
        assertEquals(1f, cc.getAlpha(), 0.01f);

        cc.findViewById(R.id.dbIv0).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScreenRecorderActivity.class.getName(), started.getComponent().getClassName());
        // Type 1 is the same extra the recorder test uses to open the recorder activity.
        assertEquals(1, started.getIntExtra("type", 0));
        settle(1000);
        // After the tile has started the activity, the centre hides itself.
        assertEquals(View.GONE, cc.getVisibility());
    }

    /**
     * Opens the centre with a drag 10 pixels in from the strip's right edge. The tutorial hint
     * shown on first opening would cover the tiles, so it is tapped away if visible, and the
     * centre must then be visible.
     */
    private static ControlCenterView pullDown(OverlayService os) {
        float right = OverlayTestEnv.strip().getWidth() - 10;
        swipe(OverlayTestEnv.strip(), right, 2, right, 400);
        settle(1000);
        View hint = os.controlCenter.findViewById(R.id.tutorialView);
        if (hint.isShown()) OverlayTestEnv.fingerTap(hint);
        assertEquals(View.VISIBLE, os.controlCenter.getVisibility());
        return os.controlCenter;
    }

    /** A long press on the dark-mode tile opens its settings and leaves the mode as it was. */
    @Test
    public void longPressOnTheDarkModeTileOpensItsSettingsOnly() {
        OverlayService os = OverlayTestEnv.start();
        OverlayTestEnv.home.pause().stop();
        settle(300);
        ControlCenterView cc = pullDown(os);
        // The mode is read before the press, so the test can show afterwards that the long press
        // left it unchanged.
        boolean dark = LauncherPrefs.getInstance().isDarkMode();
        ArrayList<ControlCenterItem> tiles = Application.getInstance2().getDatabase().getControlCenterEnabled();
        int darkTile = 0;
        while (tiles.get(darkTile).getId() != 19) darkTile++;
        int[] slots = {R.id.dbIv0, R.id.dbIv1, R.id.dbIv2, R.id.dbIv3, R.id.dbIv4, R.id.dbIv5, R.id.dbIv6, R.id.dbIv7};
        View tile = cc.findViewById(slots[darkTile]);
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        // The tile's centre in window coordinates, matching events dispatched to the window's root
        // view.
        float x = at[0] + tile.getWidth() / 2f, y = at[1] + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        tile.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock past the long-press timeout, plus 100 ms, lets the long-press
        // callback fire before the UP. An earlier UP would be taken as a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        tile.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(300);

        assertEquals(dark, LauncherPrefs.getInstance().isDarkMode());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsDarkMode.class.getName(), started.getComponent().getClassName());
    }

    /** Over another app, a finger reaches each tile of the opened centre, and the two sliders drag up to full brightness and volume. */
    @Test
    public void aFingerReachesEveryTileAndDragsBothSlidersUp() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        OverlayTestEnv.home.pause().stop();
        settle(300);
        // Fifteen views: seven fixed tiles and the eight slots that hold stored tiles.
        int[] tiles = {R.id.ivAirplane, R.id.ivMobileData, R.id.ivWifi, R.id.ivBlueTooth, R.id.ccRotation, R.id.ccMute, R.id.llScreenMirroring,
                R.id.dbIv0, R.id.dbIv1, R.id.dbIv2, R.id.dbIv3, R.id.dbIv4, R.id.dbIv5, R.id.dbIv6, R.id.dbIv7};
        for (int tile : tiles) {
            // A tile may close the centre or open something over it, so the centre is pulled down
            // again whenever it is no longer visible. If fingerTap returns false, the assertion
            // fails with the tile's resource name as its message.
            ControlCenterView cc = os.controlCenter.getVisibility() == View.VISIBLE ? os.controlCenter : pullDown(os);
            assertTrue(cc.getResources().getResourceEntryName(tile), fingerTap(cc.findViewById(tile)));
            settle(1000);
        }

        ControlCenterView cc = os.controlCenter.getVisibility() == View.VISIBLE ? os.controlCenter : pullDown(os);
        Context app = RuntimeEnvironment.getApplication();
        // An upward drag from (0.5, 0.95) to (0.5, 0) on the slider; brightness must reach 255,
        // its top value.
        fingerDrag(cc.findViewById(R.id.themeBgBrightness), 0.5f, 0.95f, 0.5f, 0f);
        TestSupport.await(() -> Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) == 255);
        AudioManager audio = (AudioManager) cc.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 0, so reaching the maximum proves the drag raised it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        fingerDrag(cc.findViewById(R.id.themeBgVolume), 0.5f, 0.95f, 0.5f, 0f);
        TestSupport.await(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The centre must stay open through both drags.
        assertEquals(View.VISIBLE, cc.getVisibility());
    }

    /** With a media session playing, the next and previous keys each move one track. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theMusicKeysMoveOneTrackEach() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        // The bound listener is what picks up the active media session that the centre's music
        // keys drive.
        NotificationServiceCustom listener = OverlayTestEnv.bindListener();
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        Class<?> binder = Class.forName("android.media.session.ISessionController");
        // A proxy stands in for the session binder. It records calls to next, previous and
        // sendMediaButton and answers false, 0 or null. Because media-button calls are recorded
        // too, a key sent that way would also show up in the final list check.
        Object session = Proxy.newProxyInstance(binder.getClassLoader(), new Class<?>[]{binder}, (proxy, method, args) -> {
            if (method.getName().matches("next|previous|sendMediaButton")) calls.add(method.getName());
            Class<?> type = method.getReturnType();
            return type == boolean.class ? Boolean.FALSE : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L : null;
        });
        // The token's hidden constructor takes an int and the session binder; reflection builds
        // one around the proxy.
        MediaSession.Token token = ReflectionHelpers.callConstructor(MediaSession.Token.class,
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(binder, session));
        MediaController playing = new MediaController(RuntimeEnvironment.getApplication(), token);
        // A playing state plus registration with the session manager make this controller the one
        // the listener should find.
        shadowOf(playing).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(MediaSessionManager.class)).addController(playing);
        OverlayTestEnv.home.pause().stop();
        settle(2500);
        // Once Home is in the background and the settle has passed, the listener must hold this
        // very controller.
        assertSame(playing, listener.getMediaController());
        fingerTap(pullDown(os).findViewById(R.id.mpIvNext));
        TestSupport.await(() -> calls.contains("next"));
        settle(1000);
        fingerTap(os.controlCenter.findViewById(R.id.mpIvPrev));
        TestSupport.await(() -> calls.contains("previous"));
        settle(1000);
        // The list must hold exactly one next then one previous, so a key that sent two calls
        // would fail here.
        assertEquals(Arrays.asList("next", "previous"), calls);
    }

    /** A wallpaper set after the centre was built shows, blurred, behind the centre when it next opens. */
    @Test
    public void theCentreOpensOnTheWallpaperSetLast() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        OverlayTestEnv.home.pause().stop();
        settle(300);
        // A plain red 64×128 bitmap, so even after blurring every pixel should stay red.
        Bitmap red = Bitmap.createBitmap(64, 128, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        LauncherUtils.saveHomeWallpaper(RuntimeEnvironment.getApplication(), red, true);
        ControlCenterView cc = pullDown(os);
        // The background updates asynchronously. The wait ends once it is a bitmap drawable over
        // the application's current bitmap, whose corner pixel must then still read strongly red.
        TestSupport.await(() -> cc.binding.constraintLayout.getBackground() instanceof BitmapDrawable
                && ((BitmapDrawable) cc.binding.constraintLayout.getBackground()).getBitmap() == Application.getInstance2().bitmap);
        int shown = Application.getInstance2().bitmap.getPixel(2, 2);
        assertTrue(Color.red(shown) > 200 && Color.green(shown) < 50);
    }

    /** With Home in front, Screen Mirroring shows the cast help; "Don't show again" turns it off and opens the cast settings, as the next tap does at once. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void dontShowAgainTurnsTheCastHelpOff() {
        OverlayService os = OverlayTestEnv.start();
        // The first round shows the cast help and turns it off. The second round must open the
        // cast settings straight away with no help showing.
        for (int round = 0; round < 2; round++) {
            // Drains earlier started activities, so the checks see only what this round's tap
            // started.
            startedActions();
            fingerTap(pullDown(os).findViewById(R.id.llScreenMirroring));
            settle(500);
            Dialog help = ShadowDialog.getLatestDialog();
            if (round == 0) {
                // In the first round nothing is started until the help is answered.
                assertTrue(startedActions().isEmpty());
                TextView show = help.findViewById(R.id.tvShow);
                assertEquals("Don't show again", show.getText().toString());
                assertTrue(fingerTap(show));
                settle(300);
                assertFalse(help.isShowing());
            } else {
                // The latest dialog may be null or the one closed in the first round; either way
                // none may be showing.
                assertTrue(help == null || !help.isShowing());
            }
            assertTrue(startedActions().contains(Settings.ACTION_CAST_SETTINGS));
        }
    }

    /** The actions of the activities started since the last call. */
    private static ArrayList<String> startedActions() {
        ArrayList<String> started = new ArrayList<>();
        // Pops started intents until the queue is empty, so each call consumes what it returns.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i.getAction());
        return started;
    }
}
