package com.ralrefen.openlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.activity.Home;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    public static void reset() {
        Object repo = ReflectionHelpers.getStaticField(ItemRepository.class, "instance");
        if (repo != null) ((ItemRepository) repo).close();
        ReflectionHelpers.setStaticField(ItemRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(AppRepository.class, "instance", null);
        ReflectionHelpers.setStaticField(LauncherPrefs.class, "instance", null);
        ReflectionHelpers.setStaticField(util.Prefs.class, "instance", null);
        ReflectionHelpers.setStaticField(com.ralrefen.openlauncher.theme.IconPackManager.class, "instance", null);
        Home.instance = null;
        Home.launcher = null;
    }

    /** Runs the main looper for the given simulated time while the app's background threads work. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static ActivityController<Home> homeController() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(app.getPackageName(), info.activityInfo.name));
        return Robolectric.buildActivity(Home.class, intent);
    }

    /** Home as the system starts it, with its desktop loaded. */
    public static Home startHome() {
        Home home = homeController().setup().get();
        settle(3000);
        return home;
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
