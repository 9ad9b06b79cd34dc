/*
 * Robolectric tests of the overlay service's lock screen. A screen-off broadcast makes the service
 * create os.lockScreen and add it as a window. Each test then swipes, taps cards, types a PIN or
 * long-presses the camera key, and checks that the field is null again, the window is gone and the
 * expected activity was started. screenOff and type wrap the broadcast-and-wait and the keypad
 * clicks, and settle lets animations and posted work finish before each assertion. The @After
 * teardown stops the overlay environment so one test's windows and service never reach the next.
 */
package app.controlcenter;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.OverlayTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.TestSupport;
import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class LockScreenViewTest {

    /**
     * Runs after every test, including failed ones, so a lock screen or service left open cannot
     * change the next test's window list.
     */
    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    /**
     * Returns the lock screen only once it both exists and is attached as a window; callers may
     * rely on both.
     */
    private static LockScreenView screenOff(OverlayService os) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The service creates the view only after the broadcast is delivered, so the field is
        // polled rather than read at once.
        TestSupport.await(() -> os.lockScreen != null);
        settle(500);
        assertTrue(windows().contains(os.lockScreen));
        return os.lockScreen;
    }

    /**
     * Precondition: digits only. Each character indexes the key table by its offset from '0', so
     * "2580" clicks ll2, ll5, ll8, ll0 in that order; any other character falls outside the array
     * and throws.
     */
    private static void type(View pad, String digits) {
        int[] keys = {R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.ll8, R.id.ll9};
        for (char c : digits.toCharArray()) pad.findViewById(keys[c - '0']).performClick();
        // One settle after the last key lets the entered PIN be checked before the caller asserts
        // on the lock state.
        settle(500);
    }

    @Test
    public void screenOffShowsTheLockScreenAndASwipeUpUnlocks() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        LockScreenView ls = screenOff(os);
        // An upward drag of 340 px at a fixed x; with no security set, this alone must remove the
        // lock screen.
        swipe(ls, 160, 420, 160, 80);
        settle(500);
        assertNull(os.lockScreen);
        assertFalse(windows().contains(ls));
    }

    private static Rect onScreen(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * Collapsed, the newest card stands whole between the lock and the keys with the older app's summary line peeking
     * out under it; a tap spreads the stack and a tap on a card opens its notification.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text heights
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theNotificationStackShowsItsCardsAndATappedCardOpens() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        LockScreenView ls = screenOff(os);
        NotificationServiceCustom listener = OverlayTestEnv.bindListener();
        // The mail is posted a minute before the chat, so the chat (id 2, "Title 2") is the newest
        // and must be the front card.
        OverlayTestEnv.post(listener, "com.example.mail", 1, null, System.currentTimeMillis() - 60000);
        OverlayTestEnv.post(listener, "com.example.chat", 2, null, System.currentTimeMillis());
        settle(1000);
        // rl0 is the front card; tvMsg11 is the summary line taken from the older notification.
        View front = ls.findViewById(R.id.rl0), title = front.findViewById(R.id.tvTitle0), summary = ls.findViewById(R.id.tvMsg11);
        assertEquals("Title 2", ((TextView) title).getText().toString());
        Rect card = onScreen(front);
        // A card taller than its own title shows it is laid out whole. Its top must not rise above
        // the lock icon's bottom, and its bottom must not sink below the flashlight key's top.
        assertTrue("between the lock and the keys", card.height() > title.getHeight() && card.top >= onScreen(ls.findViewById(R.id.ivLock)).bottom
                && card.bottom <= onScreen(ls.findViewById(R.id.ivFlashlight)).top);
        assertTrue(((TextView) summary).getText().toString().startsWith("Title 1"));
        assertTrue("the summary peeks out under the front card", onScreen(summary).bottom > card.bottom && summary.getAlpha() == 1f);

        // The first tap on the collapsed stack only spreads it; the same tap repeated on the
        // spread stack opens the card.
        OverlayTestEnv.fingerTap(front);
        settle(1000);
        // Spread means the second card starts at or below the front card's bottom instead of
        // sitting behind it.
        assertTrue("spread apart", onScreen(ls.findViewById(R.id.rl1)).top >= onScreen(front).bottom);
        OverlayTestEnv.fingerTap(front);
        settle(1000);
        assertNull(os.lockScreen);
        // Opening a card also dismisses the lock screen, and the launched intent carries
        // notification 2's data.
        assertEquals("https://example.com/2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    /** With a PIN set, a swipe up brings the pad; a wrong PIN leaves the screen locked, the right one unlocks. */
    @Test
    public void withAPinOnlyTheRightPinUnlocks() throws Exception {
        // Security is enabled with a four-digit passcode, so the swipe below must show the pad
        // instead of unlocking.
        LauncherPrefs prefs = LauncherPrefs.getInstance();
        prefs.setLockScreenSecurityEnabled(true);
        prefs.setLockScreenSecurityStyle(0);
        prefs.setLcPin4Digit(true);
        prefs.setContentPasscode("2580");
        OverlayService os = OverlayTestEnv.start();
        LockScreenView ls = screenOff(os);
        swipe(ls, 160, 420, 160, 80);
        View pad = ls.findViewById(R.id.keyboard);
        assertEquals(View.VISIBLE, pad.getVisibility());

        // Differs from the passcode only in the last digit, so a check on the length or the prefix
        // alone would wrongly unlock.
        type(pad, "2581");
        assertNotNull(os.lockScreen);
        // The same pad is typed again after the wrong attempt, so a wrong PIN must leave the pad
        // ready for input.
        type(pad, "2580");
        assertNull(os.lockScreen);
    }

    /** The camera key shows its word under it; a long press on it unlocks first and then opens the camera. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text heights
    public void theCameraButtonOpensTheCameraAfterTheUnlock() throws Exception {
        // The permission and a resolvable still-image camera activity are both set up, so the
        // launch after the unlock can find a target.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA), camera);
        OverlayService os = OverlayTestEnv.start();
        LockScreenView ls = screenOff(os);
        View key = ls.findViewById(R.id.ivCamera);
        // Every TextView reading "Camera" must have a nonzero height, sit below the key and end
        // inside the lock screen's height.
        for (TextView word : find(ls, TextView.class)) {
            if (word.getText().toString().equals("Camera")) {
                assertTrue("its word under it, inside the screen", word.getHeight() > 0 && word.getTop() >= key.getBottom() && word.getBottom() <= ls.getHeight());
            }
        }
        // A long press, not a click, is the gesture that unlocks and then starts the camera
        // intent.
        ls.findViewById(R.id.ivCamera).performLongClick();
        settle(500);
        assertNull(os.lockScreen);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
