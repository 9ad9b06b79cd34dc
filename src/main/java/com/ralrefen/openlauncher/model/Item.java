/*
 * Holds the stored state of one launcher entry, and builds new entries through static factories
 * that each take a fresh id from a process-wide counter. The counter, nextId, starts from the
 * current time and is raised past every stored id as rows are read. Rows should therefore be read,
 * or reserveIds called, before new items are created. A folder is a GROUP item whose children sit
 * in groupItems; addChildItem, autoArrange and findFreePage map each child's page, x and y to one
 * slot number across 3 x 3 pages. equals and hashCode use the id alone.
 */
package com.ralrefen.openlauncher.model;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.theme.IconPackManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.BaseApplication;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.DefaultAppResolver.ItemVisibility;
import app.launcher.ItemRepository;
import app.launcher.LauncherUtils;
import app.launcher.WidgetConfig;
import app.views.FolderIconDrawable;

/**
 * Persistent launcher entry: an app, shortcut, folder, action, app widget or built-in widget.
 * x, y and page give its cell; state holds an ItemVisibility ordinal and desktop an ItemLocation
 * ordinal. intValue is the app-widget id (WIDGET), the WidgetType ordinal (WGC) or the action
 * number (ACTION); stringValue is the shortcut id, or the JSON of an AppAds entry.
 */
public class Item {
    /**
     * Folder pages are 3 x 3.
     */
    private static final int FOLDER_SIZE = 3;
    /**
     * Seeded with the epoch seconds modulo 1,000,000,000, which fits in an int. incrementAndGet
     * hands out ids, so the first new Item gets the seed plus one.
     */
    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 1000000000));

    /**
     * A value of -1 in x, y or page means the item has no cell yet; firstFreeSlot skips children
     * with any of these negative.
     */
    public int x = -1;
    public int y = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int page = -1;
    public int state = ItemVisibility.Visible.ordinal();
    public int desktop = ItemLocation.Desktop.ordinal();
    public int intValue;
    public String stringValue;
    public Intent intent;
    Integer id;
    Type type;
    String label = "";
    /**
     * The children of a GROUP item, in the order autoArrange packs them. The list is final, so
     * callers edit the returned list in place.
     */
    final ArrayList<Item> groupItems = new ArrayList<>();

    public enum Type {
        APP,
        SHORTCUT,
        GROUP,
        ACTION,
        WIDGET,
        WGC,
        AppAds
    }

    public Item() {
        // Takes the next id from the shared counter; type stays null until a factory sets it.
        this.id = nextId.incrementAndGet();
    }

    /**
     * Used by ItemRepository when reading a stored row.
     */
    public Item(int id, Type type) {
        this.id = id;
        this.type = type;
        // Keeps the counter at or above this row's id, so no later new Item() is given the same
        // id.
        reserveIds(id);
    }

    /**
     * New ids start above the stored ones.
     */
    public static void reserveIds(int maxStoredId) {
        // Math::max only ever raises the counter. With the counter at 700000000 and a stored id of
        // 800000000 the counter becomes 800000000, so the next new id is 800000001; a lower stored
        // id changes nothing.
        nextId.accumulateAndGet(maxStoredId, Math::max);
    }

    public static Intent toIntent(App app) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(app.getPackageName(), app.getClassName()));
        // NEW_TASK lets the intent start from a context that is not an activity;
        // RESET_TASK_IF_NEEDED brings an existing task of the app forward in its launch state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * The stored item of the app when there is one (so it keeps its cell), else a new one with no
     * cell (x and y -1).
     */
    public static Item newAppItem(App app) {
        Item stored = null;
        // Any failure of the repository lookup is dropped and treated as not found, so a new item
        // is made instead.
        try {
            stored = ItemRepository.getInstance().findItemByIntent(toIntent(app));
        } catch (Exception ignored) {
        }
        // A stored item that matches the intent but is not an APP is not reused.
        if (stored != null && stored.getType() == Type.APP) {
            return stored;
        }
        Item item = new Item();
        item.type = Type.APP;
        item.label = app.getLabel();
        item.intent = toIntent(app);
        return item;
    }

    public static Item newShortcutItem(ShortcutInfo shortcutInfo, String label) {
        Item item = new Item();
        item.type = Type.SHORTCUT;
        item.label = label;
        // The shortcut id goes in stringValue; the intent only records which app owns the
        // shortcut.
        item.stringValue = shortcutInfo.getId();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Prefers the shortcut's activity as the component; without one only the package is set,
        // which getPackageName still reads.
        if (shortcutInfo.getActivity() != null) {
            intent.setComponent(shortcutInfo.getActivity());
        } else {
            intent.setPackage(shortcutInfo.getPackage());
        }
        item.intent = intent;
        return item;
    }

    public static Item newGroupItem() {
        Item item = new Item();
        item.type = Type.GROUP;
        item.label = "";
        return item;
    }

    public static Item newActionItem(int action) {
        Item item = new Item();
        item.type = Type.ACTION;
        item.intValue = action;
        return item;
    }

    public static Item newWidgetItem(int appWidgetId, AppWidgetProviderInfo info) {
        Item item = new Item();
        item.type = Type.WIDGET;
        item.intValue = appWidgetId;
        // With no info or provider the item has no intent and an empty label, so getPackageName
        // and getClassName return "".
        if (info != null && info.provider != null) {
            item.intent = new Intent().setComponent(info.provider);
            item.label = info.provider.getClassName();
        }
        return item;
    }

    public static Item newWGCItem(WidgetConfig.WidgetType widgetType) {
        Item item = new Item();
        item.type = Type.WGC;
        // Stores the ordinal, so reordering WidgetConfig.WidgetType changes which widget a saved
        // item names; the span comes from the type.
        item.intValue = widgetType.ordinal();
        item.spanX = widgetType.getSpanX();
        item.spanY = widgetType.getSpanY();
        return item;
    }

    public Integer getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    /**
     * Never returns null, even after setLabel(null).
     */
    public String getLabel() {
        return label == null ? "" : label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getPackageName() {
        if (intent == null) {
            return "";
        }
        // Uses the component's package first, then the bare package of intents without a
        // component, such as shortcuts with no activity, else "".
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }
        return intent.getPackage() == null ? "" : intent.getPackage();
    }

    public String getClassName() {
        if (intent == null || intent.getComponent() == null) {
            return "";
        }
        return intent.getComponent().getClassName();
    }

    /**
     * A shortcut shows its saved icon badged with its app's. Otherwise a custom icon saved under
     * the item id wins; then the app's icon, the folder drawing, or the action icon.
     */
    public Drawable getIconIT() {
        // Shortcuts never consult the custom icon file.
        if (type == Type.SHORTCUT) {
            return IconPackManager.get().getShortcutIcon(this);
        }
        // The custom icon file is named by the id in decimal, so item 42 reads "42".
        Drawable custom = LauncherUtils.loadIconFile(BaseApplication.getInstance(), id + "");
        if (custom != null) {
            return custom;
        }
        switch (type) {
            case APP: {
                App app = AppRepository.getInstance(BaseApplication.getInstance()).findApp(this);
                // Returns null when the repository no longer finds the app.
                return app != null ? app.getIconApp() : null;
            }
            case GROUP:
                return new FolderIconDrawable(this);
            // Every ACTION item gets the same icon, whatever its intValue.
            case ACTION:
                return ContextCompat.getDrawable(BaseApplication.getInstance(), R.drawable.ic_action_app_library);
            // WIDGET, WGC and AppAds items return null here.
            default:
                return null;
        }
    }

    public ArrayList<Item> getGroupItems() {
        return groupItems;
    }

    /**
     * Puts the child into the first free slot of the folder pages and marks it as in the folder.
     */
    public void addChildItem(Item child) {
        // For example, with slots 0 to 9 taken, slot 10 gives page 10 / 9 = 1, x 10 % 3 = 1 and y
        // (10 / 3) % 3 = 0: the second cell of the first row on page 1.
        int slot = firstFreeSlot();
        child.page = slot / (FOLDER_SIZE * FOLDER_SIZE);
        child.x = slot % FOLDER_SIZE;
        child.y = (slot / FOLDER_SIZE) % FOLDER_SIZE;
        // Only this folder's list gains the child; removing it from its old place is left to the
        // caller.
        child.setItemPosition(ItemLocation.Folder);
        child.state = ItemVisibility.InFolder.ordinal();
        groupItems.add(child);
    }

    /**
     * Packs the children into consecutive slots in their list order.
     */
    public void autoArrange() {
        // Ignores the old cells and numbers the children by list position, which closes any gaps.
        // The fifth child (i = 4) lands on page 0, x 1, y 1. Location and state are left as they
        // are.
        for (int i = 0; i < groupItems.size(); i++) {
            Item child = groupItems.get(i);
            child.page = i / (FOLDER_SIZE * FOLDER_SIZE);
            child.x = i % FOLDER_SIZE;
            child.y = (i / FOLDER_SIZE) % FOLDER_SIZE;
        }
    }

    /**
     * The folder page holding the first free slot.
     */
    public int findFreePage() {
        // This is the page addChildItem would fill next; for example, 9 filled slots give page 1.
        return firstFreeSlot() / (FOLDER_SIZE * FOLDER_SIZE);
    }

    /**
     * Tries slots from 0 upward until no child holds one, scanning every child per try. The result
     * is at most the child count; children at slots 0, 1 and 3 give 2.
     */
    private int firstFreeSlot() {
        int slot = 0;
        while (true) {
            boolean used = false;
            for (Item child : groupItems) {
                // A child's slot is page * 9 + y * 3 + x; a child with any negative coordinate
                // takes no slot.
                if (child.page >= 0 && child.x >= 0 && child.y >= 0
                        && child.page * FOLDER_SIZE * FOLDER_SIZE + child.y * FOLDER_SIZE + child.x == slot) {
                    used = true;
                    break;
                }
            }
            if (!used) {
                return slot;
            }
            slot++;
        }
    }

    public ItemLocation getItemPosition() {
        // An ordinal outside ItemLocation reads as Desktop.
        return desktop >= 0 && desktop < ItemLocation.values().length ? ItemLocation.values()[desktop] : ItemLocation.Desktop;
    }

    public void setItemPosition(ItemLocation location) {
        this.desktop = location.ordinal();
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getSpanX() {
        return spanX;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        // Items are equal by id alone, whatever their type or cell, so a set holds one item per
        // id.
        return obj instanceof Item && ((Item) obj).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Item{" + type + " " + getLabel() + " " + x + "," + y + " p" + page + "}";
    }
}
