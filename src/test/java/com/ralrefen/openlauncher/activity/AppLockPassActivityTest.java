/*
 * Tests the app-lock PIN screen. Each test locks one app component in the item repository with the
 * 4-digit PIN "1234", asks the launcher to open that component, catches the lock-screen intent it
 * starts instead and builds that activity from it. PINs are entered by clicking the digit keys.
 * The outcome is read from the activities started afterwards, whether the lock screen is
 * finishing, and the repository's lock flag.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.LauncherTestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.TestSupport;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

@RunWith(RobolectricTestRunner.class)
public class AppLockPassActivityTest {
    private static final String PKG = "com.example.mail", CLS = "com.example.mail.Inbox";
    /**
     * Key view ids indexed by digit, so KEYS[c - '0'] turns '7' into R.id.ll7.
     */
    private static final int[] KEYS = {R.id.ll0, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.ll8, R.id.ll9};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void lockTheApp() {
        // Reset runs first, so the prefs and the lock set below go into fresh singletons instead
        // of ones left by another test.
        LauncherTestEnv.reset();
        LauncherPrefs.getInstance().setStyleAppLock(0);
        LauncherPrefs.getInstance().setApplockPin4Digit(true);
        LauncherPrefs.getInstance().setPassAppLock("1234");
        // Locks exactly the component that openLocked later asks the launcher to open.
        ItemRepository.getInstance().updateLock(PKG, CLS, 1);
    }

    /** Opens the locked app the way the launcher does, which starts the lock screen. */
    private AppLockPassActivity openLocked() throws Exception {
        // Going through launchIntent rather than starting the lock screen directly lets the
        // launcher's own handling decide what starts; the next assertion checks that the result is
        // the lock screen.
        LauncherUtils.launchIntent(app, new Intent(Intent.ACTION_MAIN).setClassName(PKG, CLS), null);
        Intent[] lock = new Intent[1];
        // The start request can arrive after launchIntent returns, so the test polls for it; the
        // one-element array lets the lambda hand the intent out.
        TestSupport.await(() -> (lock[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AppLockPassActivity.class.getName(), lock[0].getComponent().getClassName());
        // The lock screen is built from the intent the launcher sent, so it gets whatever extras
        // the launcher put on it.
        return Robolectric.buildActivity(AppLockPassActivity.class, lock[0]).setup().get();
    }

    private void type(AppLockPassActivity activity, String pin) {
        // Each character must be a digit, since it is used directly as an index into KEYS.
        for (char c : pin.toCharArray()) activity.findViewById(KEYS[c - '0']).performClick();
        // 500 ms of looper time lets work posted by the key clicks run before the test reads the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The keys' digits read on their keys; the right PIN opens the locked app and closes the lock screen; the lock stays. */
    @Test
    public void rightPinOpensTheLockedApp() throws Exception {
        AppLockPassActivity activity = openLocked();
        TextView key = activity.findViewById(R.id.ll1);
        // The key's background is a GradientDrawable, and its fill colour is compared with the
        // digit colour; a contrast of 3:1 or more is the bar for readable digits.
        int circle = ((GradientDrawable) key.getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(key.getCurrentTextColor(), circle) >= 3);
        type(activity, "1234");
        // After the right PIN, the activity's next started intent is the locked app's own
        // component.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CLS, opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(ItemRepository.getInstance().isLockedApp(PKG, CLS));
    }

    /** A wrong PIN opens nothing and says so; "unlock to remove" clears the lock after the right PIN. */
    @Test
    public void wrongPinKeepsItShutAndUnlockToRemoveClearsTheLock() throws Exception {
        AppLockPassActivity activity = openLocked();
        type(activity, "9999");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.security_pin_incorrect),
                ((TextView) activity.findViewById(R.id.view_keyboard_pin_tvMsg)).getText().toString());
        assertFalse(activity.isFinishing());

        // Opens the menu from the settings icon and clicks its first row; the popup's content view
        // is the ListView that holds the rows.
        activity.findViewById(R.id.activity_app_lock_pass_ivSettings).performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        type(activity, "1234");
        // The lock is polled for rather than checked once, because the repository may clear it
        // after this point.
        TestSupport.await(() -> !ItemRepository.getInstance().isLockedApp(PKG, CLS));
    }
}
