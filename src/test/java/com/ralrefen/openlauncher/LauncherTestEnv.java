/*
 * Shared setup for the launcher tests. reset destroys every Home started through startHome and
 * nulls the app's static singletons, so the next getInstance builds fresh ones; the tests call it
 * before and after each case. settle advances the main looper in 100 ms steps with short real
 * sleeps, so posted and background work both progress. homeController and the start methods build
 * Home from the HOME intent, installApp registers a launchable app with both the PackageManager
 * and LauncherApps shadows, and find collects views of a type from a tree.
 */
package com.ralrefen.openlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.launcher.AppRepository;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;

/**
 * Test support for the launcher core: the app's singletons outlive a Robolectric test (one class
 * loader per sandbox), so each test starts from fresh ones; Home is started through the HOME intent.
 */
public final class LauncherTestEnv {
    private LauncherTestEnv() {
    }

    /**
     * Controllers created by startHome, kept only so that reset can tear their activities down;
     * startHome is the only method that adds and reset the only one that clears.
     */
    private static final List<ActivityController<Home>> started = new ArrayList<>();

    public static void reset() {
        for (ActivityController<Home> controller : started) {
            // A RuntimeException from one controller is ignored so the remaining ones are still
            // paused, stopped and destroyed.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
        // The repository is closed before its static field is nulled, so the instance left behind
        // is not still open when the next test builds its own.
        Object repo = ReflectionHelpers.getStaticField(ItemRepository.class, "instance");
        if (repo != null) ((ItemRepository) repo).close();
        // Each static field is set by reflection, so its name must match the field in that class;
        // a null makes the next getInstance create a new singleton.
        ReflectionHelpers.setStaticField(ItemRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(AppRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(LauncherPrefs.class, "instance", null);
        ReflectionHelpers.setStaticField(util.Prefs.class, "instance", null);
        ReflectionHelpers.setStaticField(com.ralrefen.openlauncher.theme.IconPackManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.ralrefen.openlauncher.theme.ThemeSettings.class, "instance", null);
        // These resolver lists are static, so they are emptied here or their entries would carry
        // over into the next test.
        app.launcher.DefaultAppResolver.packageNames.clear();
        app.launcher.DefaultAppResolver.classNames.clear();
        // Cleared so that no test can reach a previous test's Home through these static
        // references.
        Home.instance = null;
        Home.launcher = null;
    }

    /** Runs the main looper for the given simulated time while the app's background threads work. */
    public static void settle(long millis) {
        // Each step sleeps 25 ms of real time and then idles 100 ms of looper time, so settle(300)
        // takes three steps. A length that is not a multiple of 100 is rounded up: 250 also takes
        // three steps, which is 300 ms.
        for (long t = 0; t < millis; t += 100) {
            try {
                // The real sleep gives the app's background threads time to post their results
                // before the looper runs them.
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static ActivityController<Home> homeController() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Restricting the intent to this package resolves the app's own HOME activity; the
        // resolved class is then set as the component, so the intent is explicit. A manifest with
        // no HOME activity leaves info null here.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        return Robolectric.buildActivity(Home.class, intent);
    }

    /** Home as the system starts it, with its desktop loaded. */
    public static Home startHome() {
        // setup() takes the activity through create, start, resume and visible; the controller is
        // recorded for reset, and the 3 s settle gives the desktop time to load.
        ActivityController<Home> controller = homeController().setup();
        started.add(controller);
        Home home = controller.get();
        settle(3000);
        return home;
    }

    /** Home as a person finds it after the first run, with the prompts it opens over the desktop closed by finger. */
    public static Home startHomeAfterFirstRun() {
        // Turning the setting-up flag off before Home starts keeps that screen from opening. Each
        // later prompt is tapped closed only if it is visible, so the method also works when a
        // prompt never appears.
        util.Prefs.getInstance().setShowSettingUp(false);
        Home home = startHome();
        if (home.binding.homeRequestPermission.getVisibility() == View.VISIBLE) TestSupport.tap(home.binding.homeRequestPermission.findViewById(R.id.tvCancel));
        if (home.binding.rlRequestDefault.getVisibility() == View.VISIBLE) TestSupport.tap(home.binding.requestDefaultIvClose);
        if (home.binding.homeWarningBlur.getVisibility() == View.VISIBLE) TestSupport.tap(home.binding.homeWarningBlur.findViewById(R.id.tvLater));
        // Gives the views time to finish handling the taps before the test reads them.
        settle(1000);
        return home;
    }

    /** Installs a launchable app of one activity, as PackageManager and LauncherApps report it. */
    public static void installApp(String pkg, String label) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The activity, its ApplicationInfo and the PackageInfo share one package name, so
        // PackageManager and LauncherApps report the same app. The activity class is the package
        // plus ".Main", so "a.b" gives "a.b.Main".
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = pkg;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = activity.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        shadowOf(app.getPackageManager()).installPackage(info);
        // The LauncherActivityInfo is built by reflection from the same ActivityInfo for the
        // current user and then added to the LauncherApps shadow.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ReflectionHelpers.ClassParameter.from(Context.class, app),
                ReflectionHelpers.ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity, null, Process.myUserHandle())));
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(Process.myUserHandle(), launcherInfo);
    }

    /**
     * Depth-first: the root comes first, then each child in index order. A matching ViewGroup is
     * both returned and searched, and visibility is not checked, so hidden views are also
     * returned.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
