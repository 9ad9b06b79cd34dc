/*
 * Robolectric tests of ItemRepository's queries and deletions. The saved helper stores app items
 * with a chosen column, page, location and visibility. Tests then check which ids each query
 * returns, by desktop page, dock page, slide menu, cell and last page. Folders are saved with
 * their children, and deleting a folder or a package is checked against what else must survive.
 */
package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.DefaultAppResolver.ItemVisibility;

@RunWith(RobolectricTestRunner.class)
public class ItemRepositoryTest {

    /**
     * Running the reset both before and after clears stored items, so ids and page counts start
     * fresh in every test.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Row is always 0; the visibility enum's ordinal is stored as the state. Saving gives the item
     * the id the assertions compare.
     */
    private Item saved(String pkg, int x, int page, ItemLocation location, ItemVisibility visibility) {
        Item item = Item.newAppItem(new App(pkg, pkg, pkg + ".Main"));
        item.setX(x);
        item.setY(0);
        item.setPage(page);
        item.setItemPosition(location);
        item.setState(visibility.ordinal());
        ItemRepository.getInstance().saveItem(item);
        return item;
    }

    private static List<Integer> ids(List<Item> items) {
        List<Integer> ids = new ArrayList<>();
        for (Item item : items) ids.add(item.getId());
        return ids;
    }

    @Test
    public void itemsAreFoundByLocationPageAndCell() {
        Item first = saved("com.a", 0, 0, ItemLocation.Desktop, ItemVisibility.Visible);
        Item later = saved("com.b", 1, 2, ItemLocation.Desktop, ItemVisibility.Visible);
        saved("com.c", 2, 0, ItemLocation.Desktop, ItemVisibility.Gone);
        Item dock0 = saved("com.d", 0, 0, ItemLocation.Dock, ItemVisibility.Visible);
        Item dock1 = saved("com.e", 0, 1, ItemLocation.Dock, ItemVisibility.Visible);
        Item today = saved("com.f", 0, 0, ItemLocation.SlideMenu, ItemVisibility.Visible);
        ItemRepository repo = ItemRepository.getInstance();

        // getDesktopItems returns only the visible page-0 item. getAllItemsForDesktop returns only
        // the one on page 2, and the Gone item appears in neither.
        assertEquals(List.of(first.getId()), ids(repo.getDesktopItems()));
        assertEquals(List.of(later.getId()), ids(repo.getAllItemsForDesktop()));
        // All visible desktop items across pages, in save order; dock and slide-menu items are
        // excluded.
        assertEquals(List.of(first.getId(), later.getId()), ids(repo.getVisibleItems()));
        // Dock items come back grouped by page: dock0 on page 0, dock1 on page 1.
        ArrayList<ArrayList<Item>> dock = repo.getDockItems(true);
        assertEquals(List.of(dock0.getId()), ids(dock.get(0)));
        assertEquals(List.of(dock1.getId()), ids(dock.get(1)));
        assertEquals(List.of(today.getId()), ids(repo.getSlideMenuItems(true)));
        // Arguments are column, row, page and location ordinal, so this is column 0, row 0 of
        // desktop page 0.
        assertEquals(first.getId(), repo.getItemAt(0, 0, 0, ItemLocation.Desktop.ordinal()).getId());
        // The highest page in use is 2, from the item on page 2.
        assertEquals(2, repo.getLastPage());
    }

    @Test
    public void deletingAFolderOrAPackageRemovesOnlyWhatBelongsToIt() {
        Item folder = Item.newGroupItem();
        Item child = Item.newAppItem(new App("x", "com.x", "com.x.Main"));
        folder.addChildItem(child);
        folder.setItemPosition(ItemLocation.Desktop);
        ItemRepository repo = ItemRepository.getInstance();
        repo.saveItem(folder);
        saved("com.b", 1, 0, ItemLocation.Desktop, ItemVisibility.Visible);
        Item inDock = saved("com.b", 0, 0, ItemLocation.Dock, ItemVisibility.Visible);

        // Deletion by package is limited to the given location: the desktop com.b goes, its dock
        // copy stays.
        repo.deleteItemsByPackage("com.b", ItemLocation.Desktop);
        assertNull(repo.getItemAt(1, 0, 0, ItemLocation.Desktop.ordinal()));
        assertEquals(inDock.getId(), repo.getDockItems(false).get(0).get(0).getId());

        // With false the folder's child is kept in the repository; with true, after saving again,
        // it is deleted as well.
        repo.deleteItem(folder, false);
        assertNotNull(repo.findItemByIntent(child.getIntent()));
        repo.saveItem(folder);
        repo.deleteItem(folder, true);
        assertNull(repo.findItemByIntent(child.getIntent()));
        // Only the dock item is left, so the folder and the desktop com.b are both gone.
        assertEquals(List.of(inDock.getId()), ids(repo.getAllItems()));
    }

    @Test
    public void aFolderChildStaysInItsFolderWhenUpdatedAndGoesWithItsPackage() {
        Item folder = Item.newGroupItem();
        Item child = Item.newAppItem(new App("x", "com.x", "com.x.Main"));
        Item other = Item.newAppItem(new App("y", "com.y", "com.y.Main"));
        folder.addChildItem(child);
        folder.addChildItem(other);
        folder.setItemPosition(ItemLocation.Desktop);
        ItemRepository repo = ItemRepository.getInstance();
        repo.saveItem(folder);

        child.setLabel("renamed");
        // Updating a child in place must not move it out of its folder or change its order.
        repo.updateItem(child);
        assertEquals(List.of(child.getId(), other.getId()), ids(repo.getAllItems().get(0).getGroupItems()));

        // Deleting a package also reaches inside folders, removing just that child.
        repo.deleteItemsByPackage("com.x", ItemLocation.Desktop);
        assertEquals(List.of(other.getId()), ids(repo.getAllItems().get(0).getGroupItems()));
    }
}
