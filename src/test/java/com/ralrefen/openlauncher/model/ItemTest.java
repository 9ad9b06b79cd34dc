/*
 * Robolectric tests of launcher items, reset before and after each test. One test saves an app, a
 * shortcut, a widget, a built-in widget and a folder through ItemRepository, reads them back and
 * compares intents, values, spans and locations. Another checks how a folder lays its children out
 * in pages of nine cells, which free page it reports, and how autoArrange repacks it after a
 * removal.
 */
package com.ralrefen.openlauncher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

import com.ralrefen.openlauncher.LauncherTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.ItemRepository;
import app.launcher.WidgetConfig;

@RunWith(RobolectricTestRunner.class)
public class ItemTest {
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Each kind of item keeps a different payload: an intent, stringValue, intValue or spans.
     */
    @Test
    public void everyKindOfItemComesBackFromStorageWithItsIntentAndValues() {
        Item app = Item.newAppItem(new App("Notes", "com.example.notes", "com.example.notes.Main"));
        Item shortcut = Item.newShortcutItem(new ShortcutInfo.Builder(RuntimeEnvironment.getApplication(), "compose").setShortLabel("Compose").build(), "Compose");
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        Item widget = Item.newWidgetItem(7, info);
        Item builtIn = Item.newWGCItem(WidgetConfig.WidgetType.Weather42);
        Item folder = Item.newGroupItem();
        folder.addChildItem(Item.newAppItem(new App("Mail", "com.example.mail", "com.example.mail.Main")));
        // The originals are looked up by getId after saving, so their ids must match the ids on
        // the items read back.
        for (Item item : new Item[]{app, shortcut, widget, builtIn, folder}) ItemRepository.getInstance().saveItem(item);

        Map<Integer, Item> stored = new HashMap<>();
        for (Item item : ItemRepository.getInstance().getAllItems()) stored.put(item.getId(), item);
        // Five, not six: the folder's child comes back inside its folder rather than as a separate
        // top-level item.
        assertEquals(5, stored.size());
        // filterEquals compares action, data, type, component and categories but not flags, so the
        // flags are checked on the next line.
        assertTrue(app.getIntent().filterEquals(stored.get(app.getId()).getIntent()));
        assertEquals(app.getIntent().getFlags(), stored.get(app.getId()).getIntent().getFlags());
        assertEquals("compose", stored.get(shortcut.getId()).stringValue);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), stored.get(shortcut.getId()).getPackageName());
        // A widget keeps its widget id, here 7, in intValue and its provider as the intent's
        // component.
        assertEquals(7, stored.get(widget.getId()).intValue);
        assertEquals(info.provider, stored.get(widget.getId()).getIntent().getComponent());
        Item weather = stored.get(builtIn.getId());
        // A built-in widget stores its type's ordinal in intValue; Weather42 comes back spanning 4
        // by 2, with no intent.
        assertEquals(WidgetConfig.WidgetType.Weather42.ordinal(), weather.intValue);
        assertEquals(4, weather.getSpanX());
        assertEquals(2, weather.getSpanY());
        assertNull(weather.getIntent());
        Item mail = stored.get(folder.getId()).getGroupItems().get(0);
        assertEquals("com.example.mail.Main", mail.getClassName());
        assertEquals(ItemLocation.Folder, mail.getItemPosition());
    }

    /**
     * Ten action children fill nine cells per page before a new page starts. The fifth child sits
     * at 1,1 on page 0, and the tenth starts page 1 at 0,0.
     */
    @Test
    public void folderChildrenFillThreeByThreePagesAndCloseGaps() {
        Item folder = Item.newGroupItem();
        for (int i = 0; i < 10; i++) folder.addChildItem(Item.newActionItem(i));
        Item tenth = folder.getGroupItems().get(9);
        assertEquals("0,0,1", tenth.getX() + "," + tenth.getY() + "," + tenth.getPage());
        Item fifth = folder.getGroupItems().get(4);
        assertEquals("1,1,0", fifth.getX() + "," + fifth.getY() + "," + fifth.getPage());
        // Page 0 is full, so the first page with a free cell is 1; removing the fifth child frees
        // a cell on page 0.
        assertEquals(1, folder.findFreePage());

        folder.getGroupItems().remove(fifth);
        assertEquals(0, folder.findFreePage());
        // autoArrange closes the gap: the nine remaining children repack so that index 8 lands on
        // 2,2 of page 0, the last cell of that page.
        folder.autoArrange();
        Item last = folder.getGroupItems().get(8);
        assertEquals("2,2,0", last.getX() + "," + last.getY() + "," + last.getPage());
    }
}
