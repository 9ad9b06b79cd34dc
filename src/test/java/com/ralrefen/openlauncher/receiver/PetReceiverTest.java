/*
 * A single Robolectric test puts an installed pet app's icon on Home's desktop and then sends this
 * app's PET_CHANGED broadcast. It checks that Home drew a different icon drawable afterwards,
 * showing that the broadcast reached Home and the desktop reloaded.
 */
package com.ralrefen.openlauncher.receiver;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.graphics.drawable.Drawable;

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

import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.ItemRepository;
import app.overlay.AppItemView;

@RunWith(RobolectricTestRunner.class)
public class PetReceiverTest {

    /**
     * Reset runs on both sides of the test, so the saved desktop item and installed app do not
     * outlive it.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Scans the desktop for an AppItemView whose tag is an Item with the given class name and
     * returns the first match, or null when none exists, in which case the caller fails on
     * getIcon.
     */
    private static AppItemView icon(Home home, String className) {
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (view.getTag() instanceof Item && className.equals(((Item) view.getTag()).getClassName())) return view;
        }
        return null;
    }

    /** A pet app's broadcast reaches Home, which reads the apps again and redraws the pet app's icon. */
    @Test
    public void petBroadcastReachesHomeAndTheDesktopReloadsThePetIcon() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The app is installed first so Home can resolve the saved item to a real icon.
        LauncherTestEnv.installApp("com.example.pet", "Cat");
        Item pet = Item.newAppItem(new App("Cat", "com.example.pet", "com.example.pet.Main"));
        pet.setX(0);
        pet.setY(3);
        pet.setPage(0);
        pet.setItemPosition(ItemLocation.Desktop);
        ItemRepository.getInstance().saveItem(pet);
        Home home = LauncherTestEnv.startHome();
        Drawable before = icon(home, "com.example.pet.Main").getIcon();
        assertNotNull(before);

        // The action is this app's own package name followed by ".PET_CHANGED".
        app.sendBroadcast(new Intent(app.getPackageName() + ".PET_CHANGED"));
        settle(1000);
        Drawable after = icon(home, "com.example.pet.Main").getIcon();
        assertNotNull(after);
        // The check is on object identity: the icon must be a new drawable, not one with different
        // pixels.
        assertNotSame(before, after);
    }
}
