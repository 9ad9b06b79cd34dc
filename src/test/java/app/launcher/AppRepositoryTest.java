/*
 * Robolectric tests of the launcher's app lookups and of hiding an app from the desktop.
 * AppRepository answers lookups by package, by component, by intent and by item for installed and
 * built-in apps. ItemRepository holds each item's visibility state, which Home reads when it
 * builds the desktop, so each change is checked across a restart of Home.
 */
package app.launcher;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launcher.DefaultAppResolver.ItemVisibility;
import app.overlay.AppItemView;

@RunWith(RobolectricTestRunner.class)
public class AppRepositoryTest {
    private static final String NOTES = "com.example.notes";

    /**
     * Running the reset both before and after keeps installed apps and saved items from crossing
     * between tests.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Matches any AppItemView under the desktop whose tag item has the package; folders are not
     * looked into.
     */
    private static boolean onDesktop(Home home, String pkg) {
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (pkg.equals(((Item) view.getTag()).getPackageName())) return true;
        }
        return false;
    }

    @Test
    public void installedAndBuiltInAppsAreFoundByEveryKey() {
        LauncherTestEnv.installApp(NOTES, "Notes");
        AppRepository repo = AppRepository.getInstance(RuntimeEnvironment.getApplication());
        // With Notes installed the repository lists eight apps.
        assertEquals(8, repo.getApps().size());
        App notes = repo.findApp(NOTES, NOTES + ".Main");
        assertEquals(notes, repo.findApp(Item.toIntent(notes)));
        assertEquals(notes, repo.findApp(Item.newAppItem(notes)));
        assertEquals(notes, repo.getAppByPackage(NOTES));
        // A known package with an unknown activity class gives null, so lookups match the whole
        // component.
        assertNull(repo.findApp(NOTES, NOTES + ".Other"));
        // A built-in activity is found under the launcher's own package name with its class name.
        assertEquals("Calculator", repo.findApp(RuntimeEnvironment.getApplication().getPackageName(), CalculatorActivity.class.getName()).getLabel());
    }

    @Test
    public void aHiddenAppStaysOffTheDesktopUntilShownAgain() {
        Home home = LauncherTestEnv.startHome();
        LauncherTestEnv.installApp(NOTES, "Notes");
        // The new install is saved first, so the Notes item exists before its state is changed.
        AppRepository.getInstance(home).saveChanges();
        LauncherTestEnv.settle(1000);
        App notes = AppRepository.getInstance(home).findApp(NOTES);
        ItemRepository.getInstance().setItemState(Item.newAppItem(notes), ItemVisibility.Gone);
        // Home is restarted after each change because the desktop is built from the repository
        // only at startup.
        home.finish();
        home = LauncherTestEnv.startHome();
        assertFalse(onDesktop(home, NOTES));

        // Passing false brings the hidden item back onto the desktop.
        ItemRepository.getInstance().setItemVisibility(Item.newAppItem(notes), false);
        home.finish();
        home = LauncherTestEnv.startHome();
        assertTrue(onDesktop(home, NOTES));
    }
}
