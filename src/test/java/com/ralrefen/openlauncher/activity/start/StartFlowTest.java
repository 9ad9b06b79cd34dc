/*
 * Robolectric tests walk the launcher's first-run screens by clicking their own views, then check
 * the stored choices and which screen comes next. The screens are splash, language, onboarding,
 * wallpaper, permissions and Home's set-up cover. Each screen is built from the intent the
 * previous one started, read through nextStarted, so a wrong target fails at once. State carries
 * over in Prefs, LauncherPrefs, the wallpaper database and Robolectric's shadow Settings. Delayed
 * work only runs when a test idles the main looper or calls settle, so every wait below is an
 * explicit stretch of simulated time.
 */
package com.ralrefen.openlauncher.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static app.TestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.WallpaperNewItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.TestSupport;
import app.launcher.LauncherPrefs;
import util.Prefs;

/** The first-run screens, each driven through its own views, and where each one leads. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Runs both before and after each test, so every test starts and ends from LauncherTestEnv's
     * reset state and no choice made in one test leaks into another.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Removes and returns the oldest activity intent the application has started and not yet
     * handed out, or null when none is queued; the polling loops below wait on that null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Grants the overlay through the shadow settings and lists this app's notification listener
     * service in the secure setting, so the permission screen finds both permissions already in
     * place.
     */
    private static void grantAll() {
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                RuntimeEnvironment.getApplication().getPackageName() + "/com.ralrefen.openlauncher.service.NotificationServiceCustom");
    }

    /** A new user's first run by finger taps: Splash, a language, five onboarding pages, a wallpaper, the permission steps, Home's set-up cover. */
    @Test
    public void firstRunByTapsFromSplashToHome() {
        Prefs.getInstance().setPurchased("premium_version", true); // no ad waits
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Ten seconds of simulated main-looper time lets the splash's delayed hand-off run, so the
        // next queued intent is the language screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        StartLanguage language = Robolectric.buildActivity(StartLanguage.class, nextStarted()).setup().get();
        RecyclerView list = language.findViewById(R.id.rcView);
        // Adapter position 2 is the entry this flow expects to store "es", as the assertion after
        // continue checks.
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        tap(language.findViewById(R.id.tvContinue));
        assertEquals("es", Prefs.getInstance().getLanguage());

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, nextStarted()).setup().get();
        androidx.viewpager.widget.ViewPager pager = onboarding.findViewById(R.id.vp);
        // Five pages: continue on each of the first four turns the pager, and continue on the
        // fifth starts the wallpaper screen instead.
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            // The continue control lives in each page fragment's binding, reached through the
            // pager adapter's item for the current index.
            tap(((OnboardingFragment) ((OnboardingPagerAdapter) pager.getAdapter()).getItem(page)).binding.continueLayout);
            for (int i = 0; i < 20; i++) { // the host draws no frames, which is where a pager moves on
                // Twenty rounds of 50 ms, about one second per page, let the scroll finish before
                // the next page index is checked.
                settle(50);
                pager.computeScroll();
            }
        }

        StartWallpaper wallpaper = Robolectric.buildActivity(StartWallpaper.class, nextStarted()).setup().get();
        RecyclerView swatches = wallpaper.findViewById(R.id.rcView);
        // Position 1 is the swatch that the focused wallpaper test matches against drawable w2.
        tap(swatches.findViewHolderForAdapterPosition(1).itemView);
        tap(wallpaper.findViewById(R.id.tvContinue));
        // The save finishes asynchronously, so the next intent is polled up to 100 times at 100 ms
        // each, about ten seconds, stopping at the first one found.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle(100);
            next = nextStarted();
        }
        // A positive id shows that a saved wallpaper was made the current one.
        assertTrue(LauncherPrefs.getInstance().getNewWallpaperCurrentId() > 0);

        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, next).setup();
        // The overlay grant is then set in both the shadow Settings and AppOps, so the screen sees
        // it whichever check it makes.
        tap(permission.get().findViewById(R.id.tvAccess));
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) permission.get().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), permission.get().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The queued intent points back at PermissionActivity; the test stands in for it by
        // pausing and resuming the controller it already has.
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
        permission.pause().resume();
        // Three seconds of looper time let the resumed screen move on to its notification step
        // before skip is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(permission.get().findViewById(R.id.tvSkip));
        // Skipping the notification step ends the flow with an intent that carries the home
        // category rather than a class.
        next = nextStarted();
        assertTrue(next.hasCategory(Intent.CATEGORY_HOME));

        // The home intent names no class, so Home is set as its component and the built activity
        // receives that same intent.
        next.setComponent(new android.content.ComponentName(permission.get(), Home.class));
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        // The cover's progress text only gains a click listener once set-up progress completes,
        // which the loop below waits for, up to 60 seconds.
        View cover = home.binding.homeSettingUp;
        TextView progress = cover.findViewById(R.id.tvProgress);
        for (int i = 0; i < 600 && !progress.hasOnClickListeners(); i++) settle(100); // 8.4 s of set-up progress
        tap(progress);
        settle(1000);
        // Dismissing the cover detaches it from the view tree and clears Home's settingUp flag.
        assertEquals(null, cover.getParent());
        assertFalse(home.settingUp);
        // All four first-run step flags must be cleared once the whole flow has run.
        assertFalse(Prefs.getInstance().isLanguageStep() || Prefs.getInstance().isOnboardingStep()
                || Prefs.getInstance().isWallpaperStep() || Prefs.getInstance().isPermissionStep());
        home.finish();
    }

    /** Tapping a language stores it, and continue marks the step and opens onboarding. */
    @Test
    public void choosingLanguageAndContinuingReachesOnboarding() {
        StartLanguage activity = Robolectric.buildActivity(StartLanguage.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcView);
        // This test clicks with performClick directly, with no tap helper and no extra time.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.tvContinue).performClick();
        assertEquals("es", Prefs.getInstance().getLanguage());
        // Continue clears the language step flag as well as starting onboarding.
        assertFalse(Prefs.getInstance().isLanguageStep());
        assertEquals(OnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Continue on each of the five pages turns the page, and after the last opens the wallpaper step. */
    @Test
    public void onboardingPagesLeadToWallpaperScreen() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.vp);
        for (int page = 0; page < 5; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Checked before each click: no earlier continue starts an activity, so only the fifth
            // one leaves the pager.
            assertTrue(nextStarted() == null);
            OnboardingFragment fragment = (OnboardingFragment) ((OnboardingPagerAdapter) pager.getAdapter()).getItem(page);
            fragment.binding.continueLayout.performClick();
        }
        assertEquals(StartWallpaper.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(Prefs.getInstance().isOnboardingStep());
    }

    /** The picked swatch becomes the lock wallpaper, a saved WallpaperNewItem with its image and the app's blurred wallpaper, then the permission step. */
    @Test
    public void pickingWallpaperSavesItAndContinues() throws Exception {
        StartWallpaper activity = Robolectric.buildActivity(StartWallpaper.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tvContinue).performClick();
        Intent[] started = new Intent[1];
        // Waits until nextStarted yields an intent; the one-element array lets the lambda hand
        // that intent back, since a lambda can only capture effectively final locals.
        TestSupport.await(() -> (started[0] = nextStarted()) != null);
        Intent next = started[0];
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        List<WallpaperNewItem> items = Application.getInstance2().getDatabase().getNewWallpapers();
        // One pick leaves exactly one WallpaperNewItem row, and its id is the current-wallpaper
        // id.
        assertEquals(1, items.size());
        long id = items.get(0).getId();
        assertEquals(id, LauncherPrefs.getInstance().getNewWallpaperCurrentId());
        // The lock image is stored under the item's own folder; for id 1 the path is
        // wallpaperNew/1/ls.jpg inside the files directory.
        File ls = new File(activity.getFilesDir(), "wallpaperNew/" + id + "/ls.jpg");
        Bitmap picked = BitmapFactory.decodeResource(activity.getResources(), R.drawable.w2);
        Bitmap saved = BitmapFactory.decodeFile(ls.getPath());
        // Compared with a tolerance, because the saved file is a JPEG and its colours can shift
        // slightly from the source drawable.
        assertTrue(near(picked.getPixel(8, 8), saved.getPixel(8, 8)));
        // the blurred wallpaper that the dock, control center, app-lock gate and recorder draw is the new one
        assertTrue(near(picked.getPixel(8, 8), Application.getInstance2().bitmap.getPixel(2, 2)));
        assertFalse(Prefs.getInstance().isWallpaperStep());
    }

    /**
     * Adds the absolute red, green and blue differences and passes below 24, ignoring alpha. For
     * example, differences of 10, 5 and 8 sum to 23 and pass, while 10, 10 and 4 sum to 24 and
     * fail.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    /** With both permissions granted the permission screen marks its step and hands over to Home. */
    @Test
    public void permissionScreenContinuesHomeWhenGranted() {
        // Granting before setup means the screen hands over while it starts, with no click at all.
        grantAll();
        Activity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Intent home = nextStarted();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(activity.getPackageName(), home.getPackage());
        // The screen finishes itself once it has started Home.
        assertTrue(activity.isFinishing());
        assertFalse(Prefs.getInstance().isPermissionStep());
    }

    /** Once every step is done, the launcher icon's splash opens the settings hub, flagged as from the splash. */
    @Test
    public void splashAfterFirstRunOpensSettingsHub() {
        Prefs prefs = Prefs.getInstance();
        prefs.setPurchased("premium_version", true); // no ad waits
        // Marking all four steps as shown makes the splash treat first run as done and skip the
        // start screens.
        prefs.markLanguageShown();
        prefs.markStartShown();
        prefs.markWallpaperShown();
        prefs.markPermissionShown();
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = nextStarted();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to false here, so a missing extra fails the check just as a false one
        // would.
        assertTrue(next.getBooleanExtra("fromSplash", false));
    }

    // ---- rules the steps rest on ----

    /** Without permissions: step 1 asks for the overlay; once granted the screen comes back with step 2, whose skip goes Home. */
    @Test
    public void permissionStepsOverlayThenNotificationSkipGoesHome() {
        // Nothing is granted, so the screen opens on its overlay step, as the title check
        // confirms.
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.permision_activity_draw_title), title.getText().toString());
        activity.findViewById(R.id.tvAccess).performClick();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Pausing and resuming stands in for returning from the system screen; three seconds of
        // looper time then let the title switch to the notification step.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.permision_activity_notification_title), title.getText().toString());
        // Skip works while the notification permission is still missing, and it still clears the
        // permission step.
        activity.findViewById(R.id.tvSkip).performClick();
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(Prefs.getInstance().isPermissionStep());
    }
}
