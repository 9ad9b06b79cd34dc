/*
 * Persists launcher items in one SQLite table and per-component lock flags in another, behind a
 * process-wide singleton. Items are written insert-or-replace by id. A folder's children are rows
 * whose parent column is the folder's id, and top-level items have parent -1. query reads rows
 * ordered by page, y and x and recursively attaches each folder's children; most getters are a
 * WHERE clause over the desktop (ItemLocation ordinal) and state (ItemVisibility ordinal) columns.
 * App visibility lives on the stored row found by the app's component, so the setters may update a
 * different object than the one they were given.
 */
package app.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.BaseApplication;
import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.DefaultAppResolver.ItemVisibility;
import util.Logger;

/**
 * Store of the launcher items (desktop, dock, slide menu and folder children) and of the app-lock
 * flags. Folder children are rows whose parent column holds the folder's id.
 */
public class ItemRepository extends SQLiteOpenHelper {
    private static final String TABLE_ITEMS = "items";
    private static final String TABLE_LOCK = "app_lock";
    private static ItemRepository instance;

    private ItemRepository(Context context) {
        super(context, "launcher_items.db", null, 1);
    }

    public static synchronized ItemRepository getInstance() {
        if (instance == null) {
            instance = new ItemRepository(BaseApplication.getInstance());
            // On first use the highest stored id is handed to Item.reserveIds. On an empty table
            // MAX gives NULL, which getInt reads as 0. A failure here is logged and the instance
            // is still returned.
            try (Cursor cursor = instance.getReadableDatabase().rawQuery("SELECT MAX(id) FROM " + TABLE_ITEMS, null)) {
                if (cursor.moveToFirst()) {
                    Item.reserveIds(cursor.getInt(0));
                }
            } catch (Exception e) {
                Logger.error("item ids", e);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // parent is -1 for top-level items. desktop and state hold enum ordinals, and intent holds
        // the text from LauncherUtils.intentToUri.
        db.execSQL("CREATE TABLE " + TABLE_ITEMS + " (id INTEGER PRIMARY KEY, type TEXT, label TEXT, x INTEGER, y INTEGER,"
                + " spanX INTEGER, spanY INTEGER, page INTEGER, state INTEGER, desktop INTEGER, intValue INTEGER,"
                + " stringValue TEXT, intent TEXT, parent INTEGER)");
        // The composite key allows one lock row per package and class, which updateLock replaces
        // in place.
        db.execSQL("CREATE TABLE " + TABLE_LOCK + " (package TEXT, class TEXT, status INTEGER, PRIMARY KEY(package, class))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts or replaces the item, and its folder children.
     */
    public synchronized void saveItem(Item item) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // The item and its whole child tree are written in one transaction, so a failure part
            // way leaves the earlier rows as they were.
            db.beginTransaction();
            try {
                // Items outside a folder are written top-level. A folder child keeps the parent
                // already stored for its id, and one with no row yet gets -1.
                int parent = -1;
                if (item.getItemPosition() == ItemLocation.Folder) {
                    try (Cursor cursor = db.rawQuery("SELECT parent FROM " + TABLE_ITEMS + " WHERE id = ?", new String[]{String.valueOf(item.getId())})) {
                        if (cursor.moveToFirst()) {
                            parent = cursor.getInt(0);
                        }
                    }
                }
                write(db, item, parent);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Logger.error("saveItem", e);
        }
    }

    public void updateItem(Item item) {
        saveItem(item);
    }

    private void write(SQLiteDatabase db, Item item, int parent) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("type", item.getType().name());
        values.put("label", item.getLabel());
        values.put("x", item.x);
        values.put("y", item.y);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("page", item.page);
        values.put("state", item.state);
        values.put("desktop", item.desktop);
        values.put("intValue", item.intValue);
        values.put("stringValue", item.stringValue);
        values.put("intent", LauncherUtils.intentToUri(item.intent));
        values.put("parent", parent);
        // Replace on id conflict makes saving an existing item overwrite every column of its row.
        db.insertWithOnConflict(TABLE_ITEMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (item.getType() == Item.Type.GROUP) {
            // Old child rows are deleted before the current children are written, so children
            // removed from the folder since the last save leave the table. A child that is itself
            // a folder goes through the same recursion.
            db.delete(TABLE_ITEMS, "parent = ?", new String[]{String.valueOf(item.getId())});
            for (Item child : item.getGroupItems()) {
                write(db, child, item.getId());
            }
        }
    }

    /**
     * withChildren also deletes the folder's children; otherwise they stay stored on their own.
     */
    public synchronized void deleteItem(Item item, boolean withChildren) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // This runs without a transaction, and the second delete removes direct children only.
            db.delete(TABLE_ITEMS, "id = ?", new String[]{String.valueOf(item.getId())});
            if (withChildren) {
                db.delete(TABLE_ITEMS, "parent = ?", new String[]{String.valueOf(item.getId())});
            }
        } catch (Exception e) {
            Logger.error("deleteItem", e);
        }
    }

    public void deleteItemsByPackage(String packageName, ItemLocation location) {
        // Only top-level items of the location are scanned. A folder's matching children are
        // deleted one by one, and the folder row stays even if that leaves it empty.
        for (Item item : query("parent = -1 AND desktop = ?", String.valueOf(location.ordinal()))) {
            if (item.getType() == Item.Type.GROUP) {
                for (Item child : item.getGroupItems()) {
                    if (packageName.equals(child.getPackageName())) {
                        deleteItem(child, false);
                    }
                }
            } else if (packageName.equals(item.getPackageName())) {
                // A matching top-level item is deleted together with any rows stored under its id.
                deleteItem(item, true);
            }
        }
    }

    public void deleteItemsOfPackage(String packageName, ItemLocation location) {
        deleteItemsByPackage(packageName, location);
    }

    public synchronized void clearAll() {
        try {
            // Only the items table is cleared; lock flags are kept.
            getWritableDatabase().delete(TABLE_ITEMS, null, null);
        } catch (Exception e) {
            Logger.error("clearAll", e);
        }
    }

    private synchronized List<Item> query(String where, String... args) {
        List<Item> items = new ArrayList<>();
        // Rows come back ordered by page, then row, then column, and every getter passes that
        // order on.
        try (Cursor cursor = getReadableDatabase().query(TABLE_ITEMS, null, where, args, null, null, "page, y, x")) {
            while (cursor.moveToNext()) {
                items.add(read(cursor));
            }
        } catch (Exception e) {
            // A failing read, such as an unknown type name in read, is logged and the rows read so
            // far are still returned.
            Logger.error("query items", e);
        }
        // Children are loaded after the cursor is closed, one query per folder, recursing into
        // nested folders. The instance monitor is reentrant, so the nested synchronized call does
        // not block.
        for (Item item : items) {
            if (item.getType() == Item.Type.GROUP) {
                item.getGroupItems().addAll(query("parent = ?", String.valueOf(item.getId())));
            }
        }
        return items;
    }

    private Item read(Cursor c) {
        // Type.valueOf throws for a stored type name the enum lacks.
        Item item = new Item(c.getInt(c.getColumnIndexOrThrow("id")), Item.Type.valueOf(c.getString(c.getColumnIndexOrThrow("type"))));
        item.setLabel(c.getString(c.getColumnIndexOrThrow("label")));
        item.x = c.getInt(c.getColumnIndexOrThrow("x"));
        item.y = c.getInt(c.getColumnIndexOrThrow("y"));
        item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
        item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
        item.page = c.getInt(c.getColumnIndexOrThrow("page"));
        item.state = c.getInt(c.getColumnIndexOrThrow("state"));
        item.desktop = c.getInt(c.getColumnIndexOrThrow("desktop"));
        item.intValue = c.getInt(c.getColumnIndexOrThrow("intValue"));
        item.stringValue = c.getString(c.getColumnIndexOrThrow("stringValue"));
        String uri = c.getString(c.getColumnIndexOrThrow("intent"));
        // A null or empty intent column gives a null intent without parsing.
        item.intent = uri == null || uri.isEmpty() ? null : LauncherUtils.parseIntentUri(uri);
        return item;
    }

    /**
     * Every top-level item of any location.
     */
    public List<Item> getAllItems() {
        return query("parent = -1");
    }

    /**
     * Visible desktop items beyond the first page; the first page is drawn from getDesktopItems
     * before the rest are loaded.
     */
    public List<Item> getAllItemsForDesktop() {
        // page <> 0 skips the first page, so this set and getDesktopItems never overlap.
        return query("parent = -1 AND desktop = ? AND state = ? AND page <> 0", String.valueOf(ItemLocation.Desktop.ordinal()), String.valueOf(ItemVisibility.Visible.ordinal()));
    }

    /**
     * Visible items of the first desktop page.
     */
    public List<Item> getDesktopItems() {
        return query("parent = -1 AND desktop = ? AND state = ? AND page = 0", String.valueOf(ItemLocation.Desktop.ordinal()), String.valueOf(ItemVisibility.Visible.ordinal()));
    }

    public List<Item> getVisibleItems() {
        return query("parent = -1 AND desktop = ? AND state = ?", String.valueOf(ItemLocation.Desktop.ordinal()), String.valueOf(ItemVisibility.Visible.ordinal()));
    }

    /**
     * Dock items grouped by page.
     */
    public ArrayList<ArrayList<Item>> loadItems(boolean visibleOnly) {
        ArrayList<ArrayList<Item>> pages = new ArrayList<>();
        for (Item item : query("parent = -1 AND desktop = ?", String.valueOf(ItemLocation.Dock.ordinal()))) {
            // Items whose state is not Visible are skipped only when visibleOnly is set.
            if (visibleOnly && item.state != ItemVisibility.Visible.ordinal()) {
                continue;
            }
            // Negative pages fold into page 0, and lower pages with no items become empty lists;
            // for example, items only on page 2 give [[], [], [items]].
            int page = Math.max(item.page, 0);
            while (pages.size() <= page) {
                pages.add(new ArrayList<>());
            }
            pages.get(page).add(item);
        }
        return pages;
    }

    public ArrayList<ArrayList<Item>> getItems(boolean visibleOnly) {
        return loadItems(visibleOnly);
    }

    public ArrayList<ArrayList<Item>> getDockItems(boolean visibleOnly) {
        return loadItems(visibleOnly);
    }

    public List<Item> getSlideMenuItems(boolean visibleOnly) {
        List<Item> items = query("parent = -1 AND desktop = ?", String.valueOf(ItemLocation.SlideMenu.ordinal()));
        if (visibleOnly) {
            items.removeIf(item -> item.state != ItemVisibility.Visible.ordinal());
        }
        return items;
    }

    public Item getItemAt(int x, int y, int page, int location) {
        // location is compared with the desktop column as an ordinal. The first matching top-level
        // row is returned, or null when the cell is free.
        List<Item> items = query("parent = -1 AND x = ? AND y = ? AND page = ? AND desktop = ?", String.valueOf(x), String.valueOf(y), String.valueOf(page), String.valueOf(location));
        return items.isEmpty() ? null : items.get(0);
    }

    public Item getItemByLabel(String label) {
        // There is no parent filter, so a folder child with this label can be the result.
        List<Item> items = query("label = ?", label);
        return items.isEmpty() ? null : items.get(0);
    }

    public synchronized int getLastPage() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(page) FROM " + TABLE_ITEMS + " WHERE parent = -1 AND desktop = ?", new String[]{String.valueOf(ItemLocation.Desktop.ordinal())})) {
            if (cursor.moveToFirst()) {
                // MAX over no rows is NULL, read as 0, and a negative page is raised to 0.
                return Math.max(cursor.getInt(0), 0);
            }
        } catch (Exception e) {
            Logger.error("getLastPage", e);
        }
        return 0;
    }

    /**
     * The stored app item whose intent opens the same component, folder children included.
     */
    public Item findItemByIntent(Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        // The LIKE narrows the search to app rows whose intent text contains this component
        // string, folder children included. The equals check below drops false hits, since an
        // underscore in a name matches any one character in LIKE.
        String component = "%component=" + intent.getComponent().flattenToShortString() + ";%";
        for (Item item : query("type = ? AND intent LIKE ?", Item.Type.APP.name(), component)) {
            if (item.intent != null && intent.getComponent().equals(item.intent.getComponent())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The ItemVisibility ordinal of the app's stored item; Visible when it has none.
     */
    public int getVisibility(Intent intent) {
        Item item = findItemByIntent(intent);
        // An app with no stored row counts as Visible.
        return item == null ? ItemVisibility.Visible.ordinal() : item.state;
    }

    public int getVisibility(Item item) {
        // Apps report the state of their stored row, which may not be the object given; other
        // kinds use their own state field.
        return item.getType() == Item.Type.APP ? getVisibility(item.intent) : item.state;
    }

    public int getItemState(Intent intent) {
        return getVisibility(intent);
    }

    public void setItemState(Item item, ItemVisibility visibility) {
        // For an app the stored row is updated when one exists, so the change reaches the row
        // other views read.
        Item stored = item.getType() == Item.Type.APP ? findItemByIntent(item.intent) : null;
        Item target = stored != null ? stored : item;
        target.state = visibility.ordinal();
        // An item with no stored row that sits in a folder is moved to the desktop, so saveItem
        // writes it top-level with parent -1.
        if (stored == null && target.getItemPosition() == ItemLocation.Folder) {
            target.setItemPosition(ItemLocation.Desktop);
        }
        saveItem(target);
    }

    /**
     * hidden false shows the app again without a cell, so the desktop places it anew.
     */
    public void setItemVisibility(Item item, boolean hidden) {
        Item stored = item.getType() == Item.Type.APP ? findItemByIntent(item.intent) : null;
        Item target = stored != null ? stored : item;
        if (hidden) {
            target.state = ItemVisibility.Gone.ordinal();
        } else {
            target.state = ItemVisibility.Visible.ordinal();
            // Showing again puts the app at cell -1, -1 on the desktop, leaving the desktop to
            // find it a place.
            target.x = -1;
            target.y = -1;
            target.setItemPosition(ItemLocation.Desktop);
        }
        saveItem(target);
    }

    public synchronized boolean isLockedApp(String packageName, String className) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_LOCK, new String[]{"status"}, "package = ? AND class = ?", new String[]{packageName, className}, null, null, null)) {
            // Only status 1 counts as locked. A missing row reads as unlocked, and a failing query
            // is logged and also gives false.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } catch (Exception e) {
            Logger.error("isLockedApp", e);
        }
        return false;
    }

    public boolean isAppLocked(String packageName, String className) {
        return isLockedApp(packageName, className);
    }

    public synchronized void updateLock(String packageName, String className, int status) {
        try {
            ContentValues values = new ContentValues();
            values.put("package", packageName);
            values.put("class", className);
            values.put("status", status);
            getWritableDatabase().insertWithOnConflict(TABLE_LOCK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger.error("updateLock", e);
        }
    }

    public void saveAppLock(String packageName, String className, int status) {
        updateLock(packageName, className, status);
    }

    public synchronized int countLockedApps() {
        // Only rows with status 1 are counted; rows saved with any other status are ignored.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_LOCK + " WHERE status = 1", null)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.error("countLockedApps", e);
        }
        return 0;
    }
}
