/*
 * Builds and places the long-press popup for a launcher item and carries out the action the user
 * taps. showItemMenu wraps a PopupItemAdapter in a RecyclerView inside a PopupWindow held in one
 * static field, so only one menu is tracked at a time and each action first dismisses it. Actions
 * turns each tap into work on the running Home, ItemRepository and the containers that can show
 * the item (desktop pages, dock, slide menu), then reports through ItemMenuListener. Most actions
 * skip their Home work when Home.instance is null.
 */
package app.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.SelectIconActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.SMChild;
import com.ralrefen.openlauncher.widget.WidgetContainer;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PopupActionListener;
import app.adapter.PopupItemAdapter;
import util.DimensionUtils;
import util.Logger;

/**
 * Long-press menu of an item: its app shortcuts, then the actions PopupItemAdapter lists for the
 * item kind, in a popup window next to the anchor.
 */
public class ItemPopup {
    /**
     * This is the menu now shown, or null. dismiss clears it, and showItemMenu assigns it only
     * after the window is on screen.
     */
    private static PopupWindow popupWindow;

    /**
     * isHome: the item sits on the home screen (desktop, dock, slide menu) rather than in the App
     * Library or search. fromLibrary is kept for the callers' order of arguments.
     */
    public static void showItemMenu(Activity activity, View anchor, Item item, ItemMenuListener listener, boolean fromLibrary, boolean isHome) {
        // Any earlier menu is closed before the arguments are checked, so even a call with a null
        // anchor or item leaves no menu open.
        dismiss();
        if (activity == null || anchor == null || item == null) {
            return;
        }
        try {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setBackgroundResource(LauncherPrefs.getInstance().isDarkMode() ? R.drawable.bg_popup_folder_dark : R.drawable.bg_popup_folder);
            // A null listener is replaced by a do-nothing ItemMenuListener, so Actions can call it
            // without null checks.
            PopupItemAdapter adapter = new PopupItemAdapter(activity, item, new Actions(activity, anchor, item, listener == null ? new ItemMenuListener() : listener), isHome);
            list.setAdapter(adapter);
            int width = DimensionUtils.dpToPx(activity, 250);
            int height = adapter.calculateHeight();
            // The last argument makes the window focusable, so it takes key events such as back
            // while it is shown.
            PopupWindow window = new PopupWindow(list, width, height, true);
            window.setOutsideTouchable(true);
            window.setElevation(DimensionUtils.dpToPx(activity, 8));
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int screenHeight = activity.getWindow().getDecorView().getHeight();
            // x starts at the anchor's left edge and is clamped so the popup stays inside the
            // decor view. For example, anchor left 900 px, decor width 1080 and popup width 750 px
            // give min(900, 330) = 330.
            int x = Math.max(0, Math.min(location[0], activity.getWindow().getDecorView().getWidth() - width));
            int y = location[1] + anchor.getHeight();
            // The popup goes below the anchor unless it would pass the decor bottom, in which case
            // it goes above. For example, anchor top 1800, height 200, popup 600 and screen 2200:
            // 2000 + 600 > 2200, so y = 1800 - 600 = 1200, never below 0.
            if (y + height > screenHeight) {
                y = Math.max(0, location[1] - height);
            }
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            popupWindow = window;
        } catch (Exception e) {
            // A failure while building or showing is logged and leaves popupWindow null, because
            // the field is assigned last.
            Logger.error("showItemMenu", e);
        }
    }

    public static void dismiss() {
        if (popupWindow != null) {
            try {
                // Dismissal errors are swallowed so the field is reset in every case.
                popupWindow.dismiss();
            } catch (Exception ignored) {
            }
            popupWindow = null;
        }
    }

    /**
     * Told what the menu did; each callback does nothing unless overridden.
     */
    public static class ItemMenuListener {
        public void onItemEdited(Item item) {
        }

        public void onAppInfo() {
        }

        public void onRate() {
        }

        public void onItemDeleted() {
        }
    }

    /**
     * Receives the adapter's taps for one menu. It holds that menu's activity, anchor, item and
     * listener, so each action works on the view and item the menu was opened for.
     */
    private static class Actions implements PopupActionListener {
        private final Activity activity;
        private final View anchor;
        private final Item item;
        private final ItemMenuListener listener;

        Actions(Activity activity, View anchor, Item item, ItemMenuListener listener) {
            this.activity = activity;
            this.anchor = anchor;
            this.item = item;
            this.listener = listener;
        }

        @Override
        public void onShortcut() {
            dismiss();
        }

        /**
         * "Rename" (folders, widgets) renames the item: a folder opens with its label field ready
         * to type in, which saves on close; a widget's label is asked for. "Edit" (apps,
         * shortcuts) picks another icon.
         */
        @Override
        public void onEdit() {
            dismiss();
            Home home = Home.instance;
            if (home != null && item.getType() == Item.Type.GROUP) {
                // Clicking the folder's own view opens it; the focus and keyboard calls then reach
                // the label field of the open folder popup on Home.
                anchor.performClick();
                home.binding.groupPopup.binding.labelField.requestFocus();
                LauncherUtils.showKeyboard(home, home.binding.groupPopup.binding.labelField);
            } else if (anchor instanceof WidgetContainer) {
                EditText input = new EditText(activity);
                input.setText(item.getLabel());
                new AlertDialog.Builder(activity).setTitle(R.string.dialog_edit_icon_name).setView(input)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            // Blank input leaves the label unchanged. Otherwise the new label is
                            // stored and drawn on the widget at once.
                            if (!TextUtils.isEmpty(input.getText())) {
                                item.setLabel(input.getText().toString());
                                ItemRepository.getInstance().updateItem(item);
                                ((WidgetContainer) anchor).setLabel(item.getLabel());
                                anchor.invalidate();
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
            } else if (home != null) {
                // Home keeps the item being edited so the REQUEST_SELECT_ICON result can be
                // applied to it later.
                home.editItem = item;
                home.startActivityForResult(new Intent(home, SelectIconActivity.class), Home.REQUEST_SELECT_ICON);
            }
            // This runs as soon as renaming or icon picking has started, not after it finishes,
            // and for every item kind.
            listener.onItemEdited(item);
        }

        @Override
        public void onShare() {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is a store page address built from the item's package name.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + item.getPackageName());
            try {
                activity.startActivity(Intent.createChooser(intent, item.getLabel()));
            } catch (Exception e) {
                Logger.error("share", e);
            }
        }

        @Override
        public void onInfo() {
            dismiss();
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + item.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.error("app info", e);
            }
            // This is reported even when opening the settings screen failed.
            listener.onAppInfo();
        }

        @Override
        public void onEditHome() {
            dismiss();
            if (Home.instance != null) {
                Home.instance.startEditMode();
            }
        }

        @Override
        public void onUninstall() {
            dismiss();
            // Home-only kinds have no package to remove, so uninstall takes them off the home
            // screen instead.
            if (item.getType() == Item.Type.WIDGET || item.getType() == Item.Type.WGC
                    || item.getType() == Item.Type.ACTION || item.getType() == Item.Type.AppAds) {
                removeFromHome();
                return;
            }
            // Uninstalling this launcher's own package is refused with a toast.
            if (item.getPackageName().equals(activity.getPackageName())) {
                Toast.makeText(activity, R.string.do_not_uninstall_launcher_app, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.getPackageName())));
            } catch (Exception e) {
                Logger.error("uninstall", e);
            }
        }

        @Override
        public void onImage() {
            dismiss();
            if (Home.instance != null) {
                // The item's intValue is handed to Home as the key of the widget whose photo is
                // picked.
                Home.instance.pickWidgetPhoto(item.intValue);
            }
        }

        @Override
        public void onHideApp() {
            dismiss();
            // Passing true stores the app as Gone. The item is then taken off the desktop pages,
            // and pages left empty are dropped.
            ItemRepository.getInstance().setItemVisibility(item, true);
            if (Home.instance != null) {
                Home.instance.binding.desktop.removeItemFromPages(item);
                Home.instance.binding.desktop.removeEmptyPages();
            }
            listener.onItemDeleted();
        }

        @Override
        public void onAddToHome() {
            dismiss();
            // The app is looked up by the item's package and class; if no such app is installed,
            // nothing is added.
            App app = AppRepository.getInstance(activity).findApp(item);
            if (Home.instance != null && app != null) {
                Home.instance.binding.desktop.addItem(Item.newAppItem(app));
            }
        }

        @Override
        public void onRemoveFromHome() {
            dismiss();
            removeFromHome();
        }

        private void removeFromHome() {
            // For WIDGET items intValue holds the id passed to deleteAppWidgetId, which is
            // released before the row goes.
            if (item.getType() == Item.Type.WIDGET && Home.instance != null) {
                Home.instance.deleteAppWidgetId(item.intValue);
            }
            if (item.getType() == Item.Type.APP) {
                // The app stays stored as removed, so the desktop does not place it again and the
                // App Library offers to add it back.
                ItemRepository.getInstance().setItemState(item, DefaultAppResolver.ItemVisibility.Delete);
            } else {
                // Other kinds lose their row, and a folder also loses its children's rows.
                ItemRepository.getInstance().deleteItem(item, true);
            }
            if (Home.instance != null) {
                // The item is removed from the desktop, dock and slide menu in turn, since the
                // menu may have been opened from any of them.
                Home.instance.binding.desktop.removeItemFromPages(item);
                Home.instance.binding.desktop.removeEmptyPages();
                Home.instance.binding.dockNew.removeItemById(item);
                Home.instance.binding.slideMenu.getSmChild().removeWidgetItem(item);
            }
            listener.onItemDeleted();
        }

        /**
         * Steps the widget to its next size: a built-in widget to the next type of its family
         * (Weather22, Weather42, Weather44, ...), an app widget through 2 x 2, 4 x 2 and 4 x 4. It
         * keeps its cell when the new size fits there, else takes the first free area.
         */
        @Override
        public void onResize() {
            dismiss();
            Home home = Home.instance;
            // Only the two widget kinds resize; for other items, or with no Home, the closed menu
            // is the only effect.
            if (home == null || (item.getType() != Item.Type.WGC && item.getType() != Item.Type.WIDGET)) {
                return;
            }
            List<int[]> sizes = new ArrayList<>();
            WidgetConfig.WidgetType[] types = WidgetConfig.WidgetType.values();
            if (item.getType() == Item.Type.WGC) {
                // The family is the enum name without trailing digits, e.g. Weather42 becomes
                // Weather. Every type with that stem is a size option in enum order, stored as
                // spanX, spanY, ordinal.
                String family = types[item.intValue].name().replaceAll("\\d+$", "");
                for (WidgetConfig.WidgetType type : types) {
                    if (type.name().replaceAll("\\d+$", "").equals(family)) {
                        sizes.add(new int[]{type.getSpanX(), type.getSpanY(), type.ordinal()});
                    }
                }
            } else {
                // App widgets keep their own intValue at every size, so only the spans change.
                sizes.add(new int[]{2, 2, item.intValue});
                sizes.add(new int[]{4, 2, item.intValue});
                sizes.add(new int[]{4, 4, item.intValue});
            }
            int current = 0;
            // current is the last option whose spans equal the item's. With no match it stays 0,
            // so the item moves to the second option.
            for (int i = 0; i < sizes.size(); i++) {
                if (sizes.get(i)[0] == item.spanX && sizes.get(i)[1] == item.spanY) {
                    current = i;
                }
            }
            // Options cycle. An app widget at 4 x 2 is index 1 and becomes 4 x 4; at 4 x 4 it is
            // index 2 and wraps to (2 + 1) % 3 = 0, which is 2 x 2.
            int[] next = sizes.get((current + 1) % sizes.size());
            boolean slideMenu = item.getItemPosition() == DefaultAppResolver.ItemLocation.SlideMenu;
            SMChild smChild = home.binding.slideMenu.getSmChild();
            // The item leaves its container before its spans change, so removal works on the cells
            // it actually covers.
            if (slideMenu) {
                smChild.removeWidgetItem(item);
            } else {
                home.binding.desktop.removeWidget(item);
            }
            item.spanX = next[0];
            item.spanY = next[1];
            item.intValue = next[2];
            if (!slideMenu) {
                // On the desktop the item first tries its old page, and only that path saves here;
                // the fallback addItem places it somewhere else.
                if (home.binding.desktop.addItemToPage(item, item.getPage())) {
                    ItemRepository.getInstance().saveItem(item);
                } else {
                    home.binding.desktop.addItem(item);
                }
                return;
            }
            // In the slide menu the old cell is kept if the new spans fit there. Otherwise columns
            // are added until findFreeCell returns a cell, so the loop ends only once the grid has
            // room.
            if (smChild.isOccupied(new Point(item.x, item.y), item.spanX, item.spanY)) {
                Point free;
                while ((free = smChild.findFreeCell(item.spanX, item.spanY)) == null) {
                    smChild.addColumn();
                }
                item.x = free.x;
                item.y = free.y;
            }
            // The row is saved with its new cell and size before the view is put back on page 0.
            ItemRepository.getInstance().saveItem(item);
            smChild.addItemToPage(item, 0);
        }
    }
}
