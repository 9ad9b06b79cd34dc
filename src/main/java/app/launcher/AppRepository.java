/*
 * Keeps one process-wide, label-sorted list of launchable apps: the activities LauncherApps
 * reports for the current user plus a fixed set of the launcher's own screens. reload builds a new
 * list aside and swaps it in under the list's lock. loadApps runs reload on a background task and
 * then posts a callback to the main thread. registerListeners hooks package events so each
 * install, change or removal calls refresh, which reloads and then runs the Runnable set by
 * setListener. Lookups scan a copied snapshot, so callers can iterate while a reload replaces the
 * list.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.Logger;
import util.TaskRunner;

/**
 * The launchable apps of the device (LauncherApps) plus the launcher's built-in screens, kept in
 * step with installs and removals.
 */
public class AppRepository {
    private static AppRepository instance;
    private final Context context;
    private final List<App> apps = Collections.synchronizedList(new ArrayList<>());
    private Runnable listener;
    private boolean listening;

    private AppRepository(Context context) {
        // The application context is kept when there is one, so the singleton does not hold on to
        // whichever activity first asked for it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first call fills the list synchronously on the calling thread before returning, so
     * getApps is never empty after getInstance. Later calls ignore their context argument.
     */
    public static synchronized AppRepository getInstance(Context context) {
        if (instance == null) {
            instance = new AppRepository(context);
            instance.reload();
        }
        return instance;
    }

    public static AppRepository get(Context context) {
        return getInstance(context);
    }

    /**
     * Reloads the list in the background; onLoaded (may be null) runs on the main thread after.
     */
    public void loadApps(Runnable onLoaded) {
        TaskRunner.execute(() -> {
            reload();
            if (onLoaded != null) {
                // The callback goes through a main-looper Handler, so onLoaded may touch views
                // even though reload ran on the TaskRunner thread.
                new Handler(Looper.getMainLooper()).post(onLoaded);
            }
        });
    }

    /**
     * The default apps are resolved first, so that each App built here picks its icon by them.
     */
    private void reload() {
        DefaultAppResolver.refreshDefaultApps(context);
        // The new list is built locally and swapped in only at the end, so readers keep seeing the
        // previous full list while a reload runs.
        List<App> loaded = new ArrayList<>();
        try {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            UserHandle user = Process.myUserHandle();
            if (launcherApps != null) {
                for (LauncherActivityInfo info : launcherApps.getActivityList(null, user)) {
                    loaded.add(new App(info, user));
                }
            }
        } catch (Exception e) {
            // A failing LauncherApps query is logged and the built-in screens below are still
            // added, so they are always present.
            Logger.error("loadApps", e);
        }
        String pkg = context.getPackageName();
        // Every built-in screen uses this launcher's own package and differs only by class name,
        // so findApp by package alone returns whichever of them sorts first by label.
        loaded.add(new App(context.getString(R.string.wgc_weather_label), pkg, "com.ralrefen.openlauncher.activity.WeatherActivity"));
        loaded.add(new App(context.getString(R.string.theme_title), pkg, "com.ralrefen.openlauncher.activity.ThemeActivity"));
        loaded.add(new App(context.getString(R.string.widgets), pkg, "com.ralrefen.openlauncher.activity.WidgetsThemeActivity"));
        loaded.add(new App(context.getString(R.string.app_label_calculator), pkg, "com.lorlarix.appcon.calculator.CalculatorActivity"));
        loaded.add(new App(context.getString(R.string.wgc_calendar_label), pkg, "com.lorlarix.appcon.calendar.ViewCalendarActivity"));
        loaded.add(new App(context.getString(R.string.widget_label_photo), pkg, "com.lorlarix.appcon.photo.PhotosActivity"));
        loaded.add(new App(context.getString(R.string.settings_app_default_clock), pkg, "com.lorlarix.appcon.clock.ClockHomeActivity"));
        // Sorting comes after the built-ins are added, so they fall among the device apps by label
        // under the default locale's Collator; for example, a "Calendar" entry lands between apps
        // labelled "Browser" and "Camera".
        loaded.sort((a, b) -> Collator.getInstance().compare(a.getLabel(), b.getLabel()));
        // clear and addAll run under the same lock that getApps takes, so a snapshot never catches
        // the list half filled.
        synchronized (apps) {
            apps.clear();
            apps.addAll(loaded);
        }
    }

    /**
     * Follows package changes through LauncherApps.
     */
    public void registerListeners() {
        // listening is set only after registerCallback succeeds, so a failed attempt, such as with
        // a null service, is retried on the next call, while a successful registration is never
        // repeated.
        if (listening) {
            return;
        }
        try {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            launcherApps.registerCallback(new LauncherApps.Callback() {
                @Override
                public void onPackageRemoved(String packageName, UserHandle user) {
                    refresh();
                }

                @Override
                public void onPackageAdded(String packageName, UserHandle user) {
                    refresh();
                }

                @Override
                public void onPackageChanged(String packageName, UserHandle user) {
                    refresh();
                }

                @Override
                public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
                    refresh();
                }

                @Override
                public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
                    refresh();
                }
            }, new Handler(Looper.getMainLooper()));
            listening = true;
        } catch (Exception e) {
            Logger.error("registerListeners", e);
        }
    }

    /**
     * Called after every reload; null clears it.
     */
    public void setListener(Runnable listener) {
        // The same Runnable is reused by every refresh, including those started by package events.
        this.listener = listener;
    }

    public void refresh() {
        loadApps(listener);
    }

    /**
     * Hidden-app changes are stored by ItemRepository; the list is reloaded so views read them.
     */
    public void saveChanges() {
        refresh();
    }

    public List<App> getApps() {
        synchronized (apps) {
            return new ArrayList<>(apps);
        }
    }

    public List<App> getAll() {
        return getApps();
    }

    public List<App> getAllApps() {
        return getApps();
    }

    public App findApp(String packageName, String className) {
        if (packageName == null || className == null) {
            return null;
        }
        // This is a linear scan of a snapshot; the first entry in label order whose package and
        // class both match wins.
        for (App app : getApps()) {
            if (packageName.equals(app.getPackageName()) && className.equals(app.getClassName())) {
                return app;
            }
        }
        return null;
    }

    /**
     * The first app of the package.
     */
    public App findApp(String packageName) {
        if (packageName == null) {
            return null;
        }
        for (App app : getApps()) {
            if (packageName.equals(app.getPackageName())) {
                return app;
            }
        }
        return null;
    }

    public App findApp(Item item) {
        return item == null ? null : findApp(item.getPackageName(), item.getClassName());
    }

    public App findApp(Intent intent) {
        // An intent without an explicit component can't be matched by class, so it yields null.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return findApp(intent.getComponent().getPackageName(), intent.getComponent().getClassName());
    }

    public App findAppByPackage(String packageName) {
        return findApp(packageName);
    }

    public App getAppByPackage(String packageName) {
        return findApp(packageName);
    }

    public App getApp(String packageName) {
        return findApp(packageName);
    }

    public App getApp(String packageName, String className) {
        return findApp(packageName, className);
    }
}
