/*
 * Checks that package broadcasts keep Home in step: an added package joins the app library, and a
 * fully removed one leaves the stored items, the desktop and the library. The broadcasts are sent
 * from the running Home activity with a package URI for one test app, and each is given time to
 * settle before the library adapter's list and the desktop's app views are searched.
 */
package launcher;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.al.AppListAdapter;
import com.ralrefen.openlauncher.al.AppListItem;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLauncherApps;

import app.launcher.AppRepository;
import app.launcher.ItemRepository;
import app.overlay.AppItemView;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {
    /**
     * Set by the test and read by the helpers below, so those helpers only work after startHome.
     */
    private Home home;

    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Every broadcast names the same test package in its data URI; settle lets the receivers and
     * any posted refresh finish.
     */
    private void broadcast(String action) {
        home.sendBroadcast(new Intent(action, Uri.parse("package:com.example.notes")));
        settle(800);
    }

    private boolean inLibrary() {
        // Searches the adapter's current list, so it sees only what the library has already been
        // refreshed with.
        for (AppListItem item : ((AppListAdapter) home.binding.appLibrary.binding.recyclerView.getAdapter()).getList()) {
            if (item.getApp().getPackageName().equals("com.example.notes")) return true;
        }
        return false;
    }

    private boolean onDesktop() {
        // Finds every app view on the desktop and matches it by the package of the Item held in
        // its tag.
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (((Item) view.getTag()).getPackageName().equals("com.example.notes")) return true;
        }
        return false;
    }

    @Test
    public void anInstalledAppJoinsTheLibraryAndARemovedOneLeavesHomeAndLibrary() {
        home = LauncherTestEnv.startHome();
        home.binding.appLibrary.binding.blurView.performClick();
        LauncherTestEnv.installApp("com.example.notes", "Notes");
        broadcast(Intent.ACTION_PACKAGE_ADDED);
        App notes = AppRepository.getInstance(home).findApp("com.example.notes");
        assertTrue(inLibrary());
        // The app is placed on the desktop by hand, so the removal below has an item to take away.
        home.binding.desktop.addItem(Item.newAppItem(notes));
        assertTrue(onDesktop());

        // Resetting the shadow launcher apps drops the test app from what the launcher can list
        // before the removal broadcast.
        ShadowLauncherApps.reset();
        broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // No stored item matches the app's intent once the removal has been handled.
        assertNull(ItemRepository.getInstance().findItemByIntent(Item.toIntent(notes)));
        assertFalse(onDesktop());
        assertFalse(inLibrary());
    }
}
