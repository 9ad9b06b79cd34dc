/*
 * Installs a fake icon pack in the package manager and checks that choosing it replaces the icons
 * of exactly the apps its appfilter names. The pack's Resources answer only the two lookups the
 * loader needs, the appfilter as a raw stream and one drawable name, and hand every other id to
 * the app's own resources. The test reads icons before and after IconPackManager.init, so init
 * must run after the pack is set in the prefs.
 */
package com.ralrefen.openlauncher.theme;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.lorlarix.appcon.photo.PhotosActivity;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.model.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;
import icon.IconDrawable;

@RunWith(RobolectricTestRunner.class)
public class IconPackManagerTest {
    /**
     * One package name, used both for the installed package and for the resources lookups below.
     */
    private static final String PACK = "com.example.iconpack";

    /**
     * Runs before and after each test so the pack setting and cached apps never carry over.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /** An installed icon pack whose appfilter maps the calculator and the photos app to its own icon. */
    private void installPack() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACK;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACK;
        // The package must be installed as well as given resources, so the pack is visible to any
        // installed-package check.
        shadowOf(app.getPackageManager()).installPackage(info);
        Resources own = app.getResources();
        // The second item puts drawable before component, so the parser has to read the attributes
        // in either order.
        String filter = "<resources><item component=\"ComponentInfo{" + app.getPackageName() + "/" + CalculatorActivity.class.getName()
                + "}\" drawable=\"calc\"/><item drawable=\"calc\" component=\"ComponentInfo{" + app.getPackageName() + "/"
                + PhotosActivity.class.getName() + "}\"/></resources>";
        // Resources registered here are what the shadow package manager returns for the pack; they
        // share the app's assets, display metrics and configuration.
        ShadowPackageManager.resources.put(PACK, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // Zero means not found, so any lookup aimed at another package finds nothing here.
                if (!PACK.equals(pkg)) return 0;
                // Maps appfilter of type raw to the made-up id 1 and the name calc to the app's
                // launcher mipmap; any other name gives 0.
                return name.equals("appfilter") && type.equals("raw") ? 1 : name.equals("calc") ? R.mipmap.ic_app_launcher : 0;
            }

            @Override
            public InputStream openRawResource(int id) {
                // Only id 1 yields the filter XML; every other id, such as the mipmap above, falls
                // through to the app's real resources, so the mapped icon decodes as a bitmap.
                return id == 1 ? new ByteArrayInputStream(filter.getBytes()) : super.openRawResource(id);
            }
        });
    }

    /**
     * Searches the repository's app list by activity class name; returns null when none matches,
     * which would make the caller's assertion throw.
     */
    private App app(String className) {
        for (App app : AppRepository.getInstance(RuntimeEnvironment.getApplication()).getApps()) {
            if (app.getClassName().equals(className)) return app;
        }
        return null;
    }

    @Test
    public void aChosenPackGivesTheAppsItMapsItsOwnIcons() {
        // Before any pack is chosen the calculator's default icon is a GradientDrawable.
        assertTrue(app(CalculatorActivity.class.getName()).getIconDefaultOld() instanceof GradientDrawable);
        installPack();
        LauncherPrefs.getInstance().setIconPack(PACK);
        ThemeSettings.get().usingBack(false);
        IconPackManager.init(false, false, false);
        assertTrue(app(CalculatorActivity.class.getName()).getIconDefaultOld() instanceof BitmapDrawable);
        assertTrue(app(PhotosActivity.class.getName()).getIconDefaultOld() instanceof BitmapDrawable);
        // The clock is not in the appfilter, so it keeps an IconDrawable rather than getting a
        // bitmap from the pack.
        assertTrue(app(ClockHomeActivity.class.getName()).getIconDefaultOld() instanceof IconDrawable);
    }
}
