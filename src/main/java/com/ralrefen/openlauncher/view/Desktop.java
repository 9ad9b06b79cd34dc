/*
 * Shows the launcher's home screen as a ViewPager of CellLayout grids, one per entry of the pages
 * list, which the inner PageAdapter serves and which the methods here index by page number.
 * initDesktop installs the adapter, draws a first batch of stored items, then hands off to
 * loadAllItems. loadAllItems reads ItemRepository and AppRepository in the background, then posts
 * a pass that places items, gives free cells to unplaced apps and prunes empty pages. Items become
 * views through ItemViewFactory, and each placement updates the stored item's page, cell, location
 * and visibility. Touch handling sorts gestures into horizontal and vertical swipes, taps and long
 * presses for a SwipeListener. onDrag handles drops and folder merges, and returns a dragged view
 * to the grid through pendingView and dragPage.
 */
package com.ralrefen.openlauncher.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnDragListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.WidgetContainer;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.launcher.launcher2022.R;

import app.BaseApplication;
import app.launcher.AppRepository;
import app.launcher.DragState;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.DefaultAppResolver;
import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.DefaultAppResolver.ItemVisibility;
import app.launcher.WidgetConfig;
import app.overlay.AppItemView;

import app.callback.DragCallback;
import app.callback.SwipeListener;

import app.views.FolderIconDrawable;
import app.views.ItemViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * As OnDragListener it receives drags over itself, and as DragCallback it lets item views detach,
 * place and remove themselves on its pages.
 */
public class Desktop extends ViewPager implements OnDragListener, DragCallback {
    /**
     * Dragged view that setLastItem detached from its page. placePendingItem puts it back in a
     * free area when no drop claims it, and a successful drop or prepareForDrag clears it.
     */
    public View pendingView;
    private OnAllItemsLoadedListener desktopListener;
    /**
     * When false, onInterceptTouchEvent and onTouchEvent return false after their own gesture
     * bookkeeping, so the ViewPager never pages.
     */
    private boolean swipeEnabled = true;
    /**
     * Raw screen coordinates of the last ACTION_DOWN; every move and release offset is measured
     * from them.
     */
    private float touchDownX, touchDownY;
    private final int edgeThreshold = 100;
    private SwipeListener swipeListener;
    /**
     * Page grids in pager order. The adapter's count and every page index in this class refer to
     * this list, which PageAdapter's constructor clears and rebuilds.
     */
    private List<CellLayout> pages = new ArrayList<>();
    /**
     * Set at the start of initDesktop, so later calls return at once even when the first one
     * failed partway.
     */
    private boolean desktopInitialized = false;
    /**
     * Page where a returned drag view is tried first. -1 means unset, and placePendingItem then
     * starts at the current page; the value climbs as pages turn out to be full.
     */
    private int dragPage = -1;
    /**
     * Holds the ACTION_DOWN time in milliseconds. After an up or cancel it is overwritten with the
     * elapsed time, which is the divisor for swipe speed.
     */
    private Long touchDownTime = 0L;
    /**
     * Posted on touch down by handleTouch and removed on up, on cancel, or on a move past 50 px.
     * When it runs it opens edit mode if Home exists and is not already editing, and ends any
     * swipe in progress as not flung.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            Home home = Home.instance;
            if (home != null && !home.editMode) {
                home.openEditMode();
            }
            if (swipeListener != null) {
                swipeListener.onSwipeEnd(gestureAxis, false);
            }
        }
    };
    /**
     * Axis the current gesture settled on: 0 until a move passes 36 px, then 1 for horizontal or 2
     * for vertical. It is reset on each down and each up.
     */
    private int gestureAxis = 0;

    public Desktop(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Checks a stored item before drawing it. The item is deleted from the repository when it can
     * no longer be shown: it lies outside the grid, it is an empty group, it is an app
     * AppRepository cannot find, or it is a shortcut whose package is gone. An AppAds item is
     * refused without deletion. Otherwise the item goes to addItemToPage, whose result is
     * returned.
     */
    private boolean addItemIfValid(Item item, int page, int columnCount, int rowCount) {
        // The bounds check uses only the top-left cell, so an item at x 5 on a grid whose
        // columnCount is 5 is deleted. This delete passes true, where the other deletes here pass
        // false.
        if (item.getX() >= columnCount || item.getY() >= rowCount) {
            ItemRepository.getInstance().deleteItem(item, true);
            return false;
        }
        if (item.getType() == Item.Type.GROUP) {
            if (item.getGroupItems().size() == 0) {
                ItemRepository.getInstance().deleteItem(item, false);
                return false;
            } else if (item.getGroupItems().size() == 1 && item.getId() != -1234) {
                Item onlyChild = item.getGroupItems().get(0);
                onlyChild.setX(item.getX());
                onlyChild.setY(item.getY());
                onlyChild.setPage(item.getPage());
                onlyChild.setState(ItemVisibility.Visible.ordinal());
                onlyChild.setItemPosition(item.getItemPosition());
                ItemRepository.getInstance().deleteItem(item, false);
                ItemRepository.getInstance().updateItem(onlyChild);
                item = onlyChild;
            }
        } else if (item.getType() == Item.Type.APP) {
            if (AppRepository.getInstance(getContext()).findApp(item) == null) {
                ItemRepository.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.SHORTCUT) {
            if (!DimensionUtils.isAppInstalled(getContext(), item.getPackageName())) {
                ItemRepository.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.AppAds) {
            return false;
        }
        // item may now be the promoted child rather than the group that was passed in.
        return addItemToPage(item, page);
    }

    /**
     * Merges a dragged item into the item it was dropped on and returns true when it did. An app,
     * shortcut or AppAds item dropped on another of those three types makes a new group at the
     * target's cell. One dropped on a group joins it, unless the group's id is -1234. Any other
     * pairing, or a null item, returns false. Both merge paths fly Home's temporary item view from
     * the drop point to the child slot in the folder icon. Being static, it takes the grid, page,
     * location and drag callback as arguments rather than reading this desktop.
     */
    public static boolean dropItemOnItem(Item item, Item targetItem, View view, CellLayout cellLayout, int page, ItemLocation itemLocation, DragCallback dragCallback, DragEvent dragEvent) {
        int iconSize;
        int iconSize2;
        if (targetItem != null && item != null) {
            iconSize = LauncherPrefs.getInstance().getIconSize();
            iconSize2 = LauncherPrefs.getInstance().getIconSize();
            switch (targetItem.getType()) {
                case APP:
                case SHORTCUT:
                case AppAds:
                    if (item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT || item.getType() == Item.Type.AppAds) {
                        // The new group takes the target's cell on the given page, and its view is
                        // built before any child is added. Labels are hidden when the location is
                        // the dock.
                        Item newGroupItem = Item.newGroupItem();
                        newGroupItem.setX(targetItem.getX());
                        newGroupItem.setY(targetItem.getY());
                        newGroupItem.setPage(page);
                        newGroupItem.setItemPosition(itemLocation);
                        View folderView = ItemViewFactory.createItemView(Home.instance, newGroupItem, itemLocation == ItemLocation.Dock ? false : LauncherPrefs.getInstance().isShowDesktopLabel(), dragCallback, LauncherPrefs.getInstance().getIconSize());
                        if (folderView != null) {
                            // Only the target's old view is removed here; the dragged item's view
                            // is not touched.
                            cellLayout.removeView(view);
                            targetItem.setItemPosition(ItemLocation.Folder);
                            targetItem.setState(ItemVisibility.InFolder.ordinal());
                            newGroupItem.addChildItem(targetItem);
                            item.setItemPosition(ItemLocation.Folder);
                            item.setState(ItemVisibility.InFolder.ordinal());
                            newGroupItem.setState(ItemVisibility.Visible.ordinal());
                            // The folder icon is marked opened before it is shown. The casts fail
                            // silently when the view is not an AppItemView holding a
                            // FolderIconDrawable.
                            try {
                                ((FolderIconDrawable) ((AppItemView) folderView).getIcon()).setOpened(true);
                            } catch (Exception unused) {
                            }
                            cellLayout.addViewToGrid(folderView, newGroupItem.getX(), newGroupItem.getY(), newGroupItem.getSpanX(), newGroupItem.getSpanY());
                            // The dragged item joins after the folder view is on the grid, and the
                            // group is then saved with both children.
                            newGroupItem.addChildItem(item);
                            ItemRepository.getInstance().updateItem(newGroupItem);
                            // The temporary view starts centred on the drop point: its x is the
                            // event's x minus half an icon. Its y is the event's y shifted into
                            // window space by the grid's top offset location[1], minus half an
                            // icon.
                            int[] location = new int[2];
                            cellLayout.getLocationInWindow(location);
                            Home.instance.binding.appItemViewTmp.setItem(item);
                            float halfIcon = iconSize / 2.0f;
                            Home.instance.binding.appItemViewTmp.setX(dragEvent.getX() - halfIcon);
                            Home.instance.binding.appItemViewTmp.setY(dragEvent.getY() + location[1] - halfIcon);
                            Home.instance.binding.appItemViewTmp.setAlpha(1.0f);
                            Home.instance.binding.appItemViewTmp.setVisibility(View.VISIBLE);
                            FolderIconDrawable folderIconDrawable = new FolderIconDrawable(newGroupItem);
                            folderIconDrawable.setBounds(0, 0, iconSize2, iconSize2);
                            // The target is the child slot inside the folder icon. It adds up the
                            // grid origin, the folder view's position and the cell spacing, then
                            // the drawable's padding, then one step of childIconSize plus childGap
                            // for each unit of the item's x (and of y on the next line). For
                            // example, padding 6, a step of 20 and x 1 put the slot 26 px past the
                            // icon's inset edge.
                            float targetX = location[0] + view.getX() + LauncherPrefs.getInstance().getCellSpacing() + folderIconDrawable.padding + (folderIconDrawable.childIconSize + folderIconDrawable.childGap) * item.getX();
                            float targetY = location[1] + view.getY() + LauncherPrefs.getInstance().getCellSpacing() + folderIconDrawable.padding + (folderIconDrawable.childIconSize + folderIconDrawable.childGap) * item.getY();
                            // The view shrinks from full icon size to one child icon. Its pivot is
                            // set to the top-left corner so the scaled view lands on the slot's
                            // corner.
                            float scale = folderIconDrawable.childIconSize / iconSize2;
                            Home.instance.binding.appItemViewTmp.setPivotX(0.0f);
                            Home.instance.binding.appItemViewTmp.setPivotY(0.0f);
                            Home.instance.binding.appItemViewTmp.animate().x(targetX).y(targetY).scaleX(scale).scaleY(scale).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Hides the flying view and restores its pivot and scale so
                                    // the shared view is ready for its next use, then redraws the
                                    // folder icon with its new child. resetPivot exists from API
                                    // 28; earlier versions keep the zero pivot until it is next
                                    // set.
                                    super.onAnimationEnd(animator);
                                    Home.instance.binding.appItemViewTmp.setVisibility(View.GONE);
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        Home.instance.binding.appItemViewTmp.resetPivot();
                                    }
                                    Home.instance.binding.appItemViewTmp.setScaleX(1.0f);
                                    Home.instance.binding.appItemViewTmp.setScaleY(1.0f);
                                    try {
                                        ((FolderIconDrawable) ((AppItemView) folderView).getIcon()).setOpened(true);
                                    } catch (Exception unused) {
                                    }
                                    folderView.invalidate();
                                }
                            }).setUpdateListener(null).start();
                            return true;
                        }
                    }
                    break;
                case GROUP:
                    // A group with id -1234 never accepts a drop.
                    if (targetItem.getId() == -1234) {
                        return false;
                    }
                    if (item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT || item.getType() == Item.Type.AppAds) {
                        // The existing group view stays on the grid. Only its item gains the child
                        // and is saved, and the view is invalidated after the animation so it
                        // redraws.
                        item.setItemPosition(ItemLocation.Folder);
                        item.setState(ItemVisibility.InFolder.ordinal());
                        targetItem.addChildItem(item);
                        ItemRepository.getInstance().updateItem(targetItem);
                        int[] location = new int[2];
                        cellLayout.getLocationInWindow(location);
                        Home.instance.binding.appItemViewTmp.setItem(item);
                        float halfIcon = iconSize / 2.0f;
                        Home.instance.binding.appItemViewTmp.setX(dragEvent.getX() - halfIcon);
                        Home.instance.binding.appItemViewTmp.setY(dragEvent.getY() + location[1] - halfIcon);
                        Home.instance.binding.appItemViewTmp.setAlpha(1.0f);
                        Home.instance.binding.appItemViewTmp.setVisibility(View.VISIBLE);
                        FolderIconDrawable folderIconDrawable2 = new FolderIconDrawable(targetItem);
                        folderIconDrawable2.setBounds(0, 0, iconSize2, iconSize2);
                        float targetX = location[0] + view.getX() + LauncherPrefs.getInstance().getCellSpacing() + folderIconDrawable2.padding + (folderIconDrawable2.childIconSize + folderIconDrawable2.childGap) * item.getX();
                        float targetY = location[1] + view.getY() + LauncherPrefs.getInstance().getCellSpacing() + folderIconDrawable2.padding + (folderIconDrawable2.childIconSize + folderIconDrawable2.childGap) * item.getY();
                        float scale = folderIconDrawable2.childIconSize / iconSize2;
                        Home.instance.binding.appItemViewTmp.setPivotX(0.0f);
                        Home.instance.binding.appItemViewTmp.setPivotY(0.0f);
                        Home.instance.binding.appItemViewTmp.animate().x(targetX).y(targetY).scaleX(scale).scaleY(scale).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                Home.instance.binding.appItemViewTmp.setVisibility(View.GONE);
                                if (Build.VERSION.SDK_INT >= 28) {
                                    Home.instance.binding.appItemViewTmp.resetPivot();
                                }
                                Home.instance.binding.appItemViewTmp.setScaleX(1.0f);
                                Home.instance.binding.appItemViewTmp.setScaleY(1.0f);
                                try {
                                    ((FolderIconDrawable) ((AppItemView) view).getIcon()).setOpened(true);
                                } catch (Exception unused) {
                                }
                                view.invalidate();
                            }
                        }).setUpdateListener(null).start();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Adds the built-in widgets by the stage that getAddWidgetDefault(false) reports. Stage 0
     * places a ClockCurrent widget at cell 0,0 of page 0; stage 1 asks Home to add this package's
     * Weather11Provider widget. getAddWidgetDefault is called with true once a stage matches. A
     * successful weather add returns without calling initDesktop. Every other path ends in
     * initDesktop, including an exception, which is logged first.
     */
    public void addDefaultWidgets() {
        Logger.debug("addDefaultWidget desktop -----------");
        try {
            if (LauncherPrefs.getInstance().getAddWidgetDefault(false) == 0) {
                LauncherPrefs.getInstance().getAddWidgetDefault(true);
                Item newWGCItem = Item.newWGCItem(WidgetConfig.WidgetType.ClockCurrent);
                // The widget item is saved before it is drawn. If addItemToPage cannot build its
                // view, that method deletes the item again.
                newWGCItem.x = 0;
                newWGCItem.y = 0;
                newWGCItem.state = ItemVisibility.Visible.ordinal();
                newWGCItem.desktop = ItemLocation.Desktop.ordinal();
                newWGCItem.page = 0;
                ItemRepository.getInstance().saveItem(newWGCItem);
                addItemToPage(newWGCItem, 0);
            }
            if (LauncherPrefs.getInstance().getAddWidgetDefault(false) == 1) {
                LauncherPrefs.getInstance().getAddWidgetDefault(true);
                // Scans installed widget providers for one whose package is this app and whose
                // class is Weather11Provider; the first one that Home adds ends the method.
                for (AppWidgetProviderInfo appWidgetProviderInfo : AppWidgetManager.getInstance(Application.getInstance2().getApplicationContext()).getInstalledProviders()) {
                    if (appWidgetProviderInfo.provider != null && appWidgetProviderInfo.provider.getPackageName().equals(getContext().getPackageName()) && appWidgetProviderInfo.provider.getClassName().equals(Weather11Provider.class.getName()) && Home.instance.addWidget(appWidgetProviderInfo, false)) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("addDefault widget desktop", e);
        }
        initDesktop();
    }

    /**
     * Drops an item at a touch point on the current page. The page turns the point and the item's
     * spans into layout params, and the item's x and y are set from them. The item is not saved
     * here; onDrag's drop path saves it. Returns false on null params, on a view that cannot be
     * built, or on any exception, which is logged.
     */
    public boolean addItemAtPoint(Item item, int touchX, int touchY) {
        try {
            CellLayout.LayoutParams params = getCurrentPage().positionToLayoutParams(touchX, touchY, item.getSpanX(), item.getSpanY());
            if (params != null) {
                item.setX(params.x);
                item.setY(params.y);
                View itemView = ItemViewFactory.createItemView(getContext(), item, LauncherPrefs.getInstance().isShowDesktopLabel(), this, LauncherPrefs.getInstance().getIconSize());
                if (itemView != null) {
                    itemView.setLayoutParams(params);
                    getCurrentPage().addView(itemView);
                    if (itemView instanceof AppItemView) {
                        // An app-style view stays invisible while Home's temporary view flies from
                        // the touch point to the cell, and appears when the flight ends. Other
                        // views, such as widgets, show at once.
                        itemView.setAlpha(0.0f);
                        int[] location = new int[2];
                        getCurrentPage().getLocationInWindow(location);
                        // The flight target is in window coordinates: the page origin plus the
                        // cell offset. That offset is x times cellWidth plus twice the cell
                        // spacing, and y times cellHeight plus AppItemView.offsetY. With cellWidth
                        // 100, x 2 and spacing 8, the target is the origin plus 216.
                        final float x = (((float) location[0]) + ((float) (item.getX() * getCurrentPage().cellWidth))) + ((float) (LauncherPrefs.getInstance().getCellSpacing() * 2));
                        final float y = (((float) location[1]) + ((float) (item.getY() * getCurrentPage().cellHeight))) + ((float) ((int) AppItemView.offsetY));
                        Home.instance.binding.appItemViewTmp.setItem(item);
                        float halfIcon = LauncherPrefs.getInstance().getIconSize() / 2.0f;
                        // The flying view starts half an icon left of the touch x, so it is
                        // centred under the finger, with its top at the touch y.
                        Home.instance.binding.appItemViewTmp.setX(((float) touchX) - halfIcon);
                        Home.instance.binding.appItemViewTmp.setY((float) touchY);
                        Home.instance.binding.appItemViewTmp.setAlpha(1.0f);
                        Home.instance.binding.appItemViewTmp.setVisibility(View.VISIBLE);
                        Home.instance.binding.appItemViewTmp.animate().x(x).y(y).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                itemView.setAlpha(1.0f);
                                Home.instance.binding.appItemViewTmp.setVisibility(View.GONE);
                            }
                        }).setUpdateListener(null).start();
                    }
                    // Returns true once the view is added, even while the animation is still
                    // running.
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error("addItemToPoint", e);
        }
        return false;
    }

    /**
     * Draws a stored item at its own cell on the given page and sets its page; nothing is saved
     * here. It fails for a page index outside the list, or when the item's span area is occupied.
     * A view that cannot be built gets the item deleted from the repository.
     */
    public boolean addItemToPage(final Item item, final int page) {
        if (page < 0) {
            return false;
        }
        if (this.pages.size() <= page) {
            return false;
        }
        if (this.pages.get(page).isOccupied(new Point(item.getX(), item.getY()), item.getSpanX(), item.getSpanY())) {
            Logger.info("desktop addItemToPage đã có item không add được " + item);
            return false;
        }
        item.setPage(page);
        final View itemView = ItemViewFactory.createItemView(getContext(), item, LauncherPrefs.getInstance().isShowDesktopLabel(), this, LauncherPrefs.getInstance().getIconSize());
        if (itemView == null) {
            Logger.warn("desktop itemView = null. delete item");
            ItemRepository.getInstance().deleteItem(item, true);
            return false;
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            this.pages.get(page).addViewToGrid(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            return true;
        } else {
            post(() -> {
                pages.get(page).addViewToGrid(itemView, item.getX(), item.getY(), item.getSpanX(),
                        item.getSpanY());
            });
            return true;
        }
    }

    /**
     * Page 1 is the second page; addItemFromPage appends pages until it exists.
     */
    public void addItemToSecondPage(Item item) {
        addItemFromPage(item, 1);
    }

    /**
     * Places an item in the first free cell that findFreeCell reports on fromPage or any later
     * page, appending pages up to fromPage first. When the last page is full too, a new page is
     * appended and the item goes to its first free cell. The item is saved as visible on the
     * desktop before it is drawn. findFreeCell is called without the item's spans, unlike the
     * findFreeSpace call in addItem. With three pages and fromPage 1, pages 1 and 2 are searched,
     * and a fourth page is added if both are full.
     */
    public void addItemFromPage(Item item, int fromPage) {
        while (fromPage >= pages.size()) {
            addPage(false);
        }
        for (int i = fromPage; i < pages.size(); i++) {
            Point freeCell = pages.get(i).findFreeCell();
            if (freeCell != null) {
                item.setX(freeCell.x);
                item.setY(freeCell.y);
                item.setState(ItemVisibility.Visible.ordinal());
                item.setPage(i);
                item.setItemPosition(ItemLocation.Desktop);
                ItemRepository.getInstance().saveItem(item);
                addItemToPage(item, i);
                return;
            }
            // This check sits inside the loop, so it triggers only after the last existing page
            // has no free cell.
            if (i == pages.size() - 1) {
                addPage(false);
                Point newPageCell = pages.get(pages.size() - 1).findFreeCell();
                item.setX(newPageCell.x);
                item.setY(newPageCell.y);
                item.setPage(pages.size() - 1);
                item.setItemPosition(ItemLocation.Desktop);
                item.setState(ItemVisibility.Visible.ordinal());
                ItemRepository.getInstance().saveItem(item);
                addItemToPage(item, pages.size() - 1);
                return;
            }
        }
    }

    /**
     * Appends an empty page through the adapter. When setCurrent is true, the pager turns to the
     * page after the one shown; that is the new page only when the last page was current. Errors
     * are swallowed: with no adapter yet the call fails and no page is added.
     */
    public void addPage(boolean setCurrent) {
        try {
            int currentItem = getCurrentItem();
            ((PageAdapter) getAdapter()).appendPage();
            if (setCurrent) {
                setCurrentItem(currentItem + 1);
            }
            Home.instance.binding.pagerIndicatorHome.requestRelayout();
        } catch (Exception unused) {
        }
    }

    /**
     * Removes the pending long-press runnable, so edit mode does not open for the current touch.
     */
    public void cancelLongPress() {
        if (longPressRunnable != null) {
            removeCallbacks(longPressRunnable);
        }
    }

    public void clearPendingView() {
        pendingView = null;
    }

    /**
     * True once initDesktop has set up the pages; item clicks wait for it.
     */
    public boolean isReady() {
        return desktopInitialized && getAdapter() != null;
    }

    /**
     * True while no page turn is in progress.
     */
    public boolean isIdle() {
        // A zero width counts as idle, which also keeps the modulo from dividing by zero.
        // Otherwise scrollX must be a whole multiple of the width: 2160 is idle with width 1080.
        return getWidth() == 0 || getScrollX() % getWidth() == 0;
    }

    /**
     * A drag from a folder starts: no view of this pager is pending and a failed drop goes back to
     * the current page.
     */
    public void prepareForDrag() {
        pendingView = null;
        dragPage = getCurrentItem();
    }

    /**
     * Reloads the labels and icons of the item views on every page.
     */
    public void refresh() {
        for (CellLayout cellLayout : pages) {
            for (View view : cellLayout.getAllCells()) {
                if (view instanceof AppItemView && view.getTag() instanceof Item) {
                    AppItemView itemView = (AppItemView) view;
                    Item item = (Item) view.getTag();
                    itemView.setLabel(item.getLabel());
                    // Labels are set directly. Icon loading runs through TaskRunner, and
                    // postInvalidate asks for the redraw from that thread.
                    TaskRunner.execute(() -> {
                        itemView.setIconNew(item.getIconIT());
                        itemView.postInvalidate();
                    });
                }
            }
        }
    }

    /**
     * Places the item in the first free area of its spans, from the current page on, adding a page
     * when none has room; the item is saved as visible on the desktop.
     */
    public void addItem(Item item) {
        // The start index is the current page clamped into the list, and 0 when the list is empty.
        // For example, current page 4 with three pages starts at 2.
        int start = Math.max(0, Math.min(getCurrentItem(), pages.size() - 1));
        // The loop runs one step past the last page. At i equal to the size a page is appended; if
        // the append failed, the size is unchanged and the method returns without placing the
        // item.
        for (int i = start; i <= pages.size(); i++) {
            if (i == pages.size()) {
                addPage(false);
            }
            if (i >= pages.size()) {
                return;
            }
            // findFreeSpace takes the item's spans, so a 2x2 widget needs a free 2x2 area.
            Point free = pages.get(i).findFreeSpace(item.getSpanX(), item.getSpanY());
            if (free != null) {
                item.setX(free.x);
                item.setY(free.y);
                item.setPage(i);
                item.setItemPosition(ItemLocation.Desktop);
                item.setState(ItemVisibility.Visible.ordinal());
                ItemRepository.getInstance().saveItem(item);
                addItemToPage(item, i);
                return;
            }
        }
    }

    public CellLayout getCurrentPage() {
        // Null when the current index is past the list, such as while the pages are being rebuilt.
        if (pages.size() > getCurrentItem()) {
            return pages.get(getCurrentItem());
        }
        return null;
    }

    public List<CellLayout> getPages() {
        return pages;
    }

    public boolean isFirstPage() {
        return getCurrentItem() == 0;
    }

    public boolean isLastPage() {
        // With an empty list this compares against -1 and is false.
        return getCurrentItem() == getPages().size() - 1;
    }

    /**
     * Resets to one empty page and registers this pager as its own drag listener; no adapter is
     * set here.
     */
    public void initPages() {
        this.pages.clear();
        this.pages.add(getCellContainerLayout());
        setOnDragListener(this);
        setCurrentItem(0);
    }

    /**
     * Each page is a grid sized from the two grid preferences, with click sounds off.
     */
    private CellLayout getCellContainerLayout() {
        CellLayout cellLayout = new CellLayout(getContext());
        cellLayout.setSoundEffectsEnabled(false);
        cellLayout.setGridSize(LauncherPrefs.getInstance().getGridRows(), LauncherPrefs.getInstance().getGridColumns());
        return cellLayout;
    }

    /**
     * DragCallback hook that removes a view from the current page only.
     */
    @Override
    public void removeItemView(View view) {
        getCurrentPage().removeView(view);
    }

    /**
     * z true loads the desktop items beyond the first page, which is already drawn; false loads
     * every visible one. The repository reads run through TaskRunner, and all view changes are
     * posted with desktop.post.
     */
    private void loadAllItems(boolean z) {
        Desktop desktop = this;
        boolean flag = z;
        TaskRunner.runNamedTask("initDesktopShowAll", () -> DesktopLoadAll(desktop, flag));
    }

    /**
     * Runs on TaskRunner's thread. It gathers stored items plus fresh items for apps that have no
     * cell, then posts one block to the main thread that draws them. That block places the
     * positioned items, walks free cells for the rest, saves the pages when init is done, removes
     * empty pages and calls desktopListener. An exception before the post is swallowed, and
     * nothing is drawn.
     */
    private Desktop DesktopLoadAll(Desktop desktop, boolean boo) {
        try {
            // columns is read from getGridRows and rows from getGridColumns. The same pair reaches
            // addItemIfValid below as its column and row counts.
            int columns = LauncherPrefs.getInstance().getGridRows();
            int rows = LauncherPrefs.getInstance().getGridColumns();
            List<Item> items = new ArrayList<>();
            if (boo) {
                items.addAll(ItemRepository.getInstance().getAllItemsForDesktop());
            } else {
                items.addAll(ItemRepository.getInstance().getVisibleItems());
            }
            Iterator<App> it = AppRepository.getInstance(desktop.getContext()).getApps().iterator();
            while (it.hasNext()) {
                Item newAppItem = Item.newAppItem(it.next());
                // Only visible apps whose new item comes with no cell (x or y at -1) are queued,
                // to be placed by the cell walk; a hidden or removed app stays off the desktop.
                if ((newAppItem.getX() == -1 || newAppItem.getY() == -1) && newAppItem.getState() == ItemVisibility.Visible.ordinal()) {
                    items.add(newAppItem);
                }
            }
            desktop.post(() -> {
                // The page transition comes from the transitions table, indexed by the
                // desktop-effect preference.
                desktop.setPageTransformer(true, DefaultAppResolver.transitions[LauncherPrefs.getInstance().getDesktopEffect()].getTransformer());
                // A pending rotation re-places every positioned item. They are sorted by linear
                // position, and each is handed to addItemFromPage, which puts it in the first free
                // cell from its stored page on rather than at its stored x and y.
                if (LauncherPrefs.getInstance().isRotate()) {
                    try {
                        // Items with a cell are ordered by x + y * rows + page * pageCells: with
                        // rows 6 and columns 4, x 2 and y 1 on page 1 gives 2 + 6 + 24 = 32. An
                        // item without a cell sorts after one with a cell. A failure while sorting
                        // is swallowed, and placement goes on with the list as it stands.
                        Collections.sort(items, (first, second) -> {
                            if (first.getX() != -1 && first.getY() != -1) {
                                if (second.getX() != -1 && second.getY() != -1) {
                                    int pageCells = columns * rows;
                                    int firstPosition = first.getX() + first.getY() * rows + first.getPage() * pageCells;
                                    int secondPosition = second.getX() + second.getY() * rows + second.getPage() * pageCells;
                                    if (firstPosition >= secondPosition) {
                                        return secondPosition < firstPosition ? 1 : 0;
                                    }
                                }
                                return -1;
                            }
                            return 1;
                        });
                    } catch (Exception unused) {
                    }
                    Iterator<Item> itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        Item item = itemIterator.next();
                        if (item.getX() != -1 && item.getY() != -1) {
                            int itemPage = item.getPage();
                            // Pages are appended until the item's stored page exists, so an item
                            // stored on page 5 of a two-page desktop yields six pages.
                            while (itemPage >= desktop.pages.size()) {
                                desktop.addPage(false);
                            }
                            // A page of -1 means no page. The item's cell is cleared, so the cell
                            // walk below places it.
                            if (itemPage != -1) {
                                desktop.addItemFromPage(item, itemPage);
                            } else {
                                item.setX(-1);
                                item.setY(-1);
                            }
                        }
                    }
                } else {
                    // Without rotation, each item is tried at its own cell. An item that
                    // addItemIfValid rejects gets x and y of -1, so the cell walk treats it as
                    // unplaced.
                    Iterator<Item> itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        Item item = itemIterator.next();
                        if (item.getX() != -1 && item.getY() != -1) {
                            int itemPage = item.getPage();
                            while (itemPage >= desktop.pages.size()) {
                                desktop.addPage(false);
                            }
                            if (itemPage != -1) {
                                if (!desktop.addItemIfValid(item, itemPage, columns, rows)) {
                                    item.setX(-1);
                                    item.setY(-1);
                                }
                            } else {
                                item.setX(-1);
                                item.setY(-1);
                            }
                        }
                    }
                }
                // Cell walk: one cursor of cellX, cellY and pageIndex moves across the grids while
                // index moves through the items. Placed items, and apps or shortcuts no longer
                // installed, are skipped without moving the cursor. Otherwise, if the cursor's
                // cell is free, the item is saved and drawn there and index moves on. Either way
                // the cursor then advances, so an occupied cell only moves the cursor and the same
                // item tries the next cell.
                int index = 0;
                int cellX = 0;
                int cellY = 0;
                int pageIndex = 0;
                while (index < items.size()) {
                    Item item = items.get(index);
                    // Apps are tested against AppRepository and shortcuts against the installed
                    // packages; other types go on to the placed test alone.
                    if ((item.getType() == Item.Type.APP ? AppRepository.getInstance(desktop.getContext()).findApp(item) == null : item.getType() == Item.Type.SHORTCUT && !DimensionUtils.isAppInstalled(desktop.getContext(), item.getPackageName())) || (item.getX() != -1 && item.getY() != -1)) {
                        index++;
                        continue;
                    }
                    // Pages are appended as the cursor runs past the last one, giving the walk
                    // fresh cells.
                    while (pageIndex >= desktop.pages.size()) {
                        desktop.addPage(false);
                    }
                    if (!desktop.pages.get(pageIndex).isOccupied(new Point(cellX, cellY), 1, 1)) {
                        item.setX(cellX);
                        item.setY(cellY);
                        item.setPage(pageIndex);
                        item.setItemPosition(ItemLocation.Desktop);
                        item.setState(ItemVisibility.Visible.ordinal());
                        ItemRepository.getInstance().updateItem(item);
                        desktop.addItemToPage(item, pageIndex);
                        index++;
                    }
                    // The cursor fills rows 0 to rows - rowOffset. On that last row it covers only
                    // columns 0 to columns - columnOffset, then moves to the next page. Without
                    // rotation, rows 6 and columns 4 give rows 0 to 4, with row 4 stopping after x
                    // 1. With rotation they give rows 0 to 5, with row 5 stopping after x 2.
                    boolean rotate = LauncherPrefs.getInstance().isRotate();
                    int rowOffset = rotate ? 1 : 2;
                    int columnOffset = rotate ? 2 : 3;
                    if (cellX != columns - 1 && (cellY != rows - rowOffset || cellX != columns - columnOffset)) {
                        cellX++;
                    } else if (cellY == rows - rowOffset) {
                        pageIndex++;
                        cellX = 0;
                        cellY = 0;
                    } else {
                        cellY++;
                        cellX = 0;
                    }
                }
                // The rotation flag is used up here, and the pager returns to the first page after
                // placement.
                LauncherPrefs.getInstance().setRotate(false);
                desktop.setCurrentItem(0);
                // When init is done, every page writes its layout back through saveItemsOfPage, so
                // the cells chosen above are stored with their page index.
                if (LauncherPrefs.getInstance().isInitDone()) {
                    for (int i = 0; i < desktop.getPages().size(); i++) {
                        desktop.getPages().get(i).saveItemsOfPage(i);
                    }
                    LauncherPrefs.getInstance().setVitLoInit(false);
                }
                // Empty pages left by the walk or the rotation pass are removed before the
                // listener hears that loading finished.
                desktop.removeEmptyPages();
                OnAllItemsLoadedListener onAllItemsLoadedListener = desktop.desktopListener;
                if (onAllItemsLoadedListener != null) {
                    onAllItemsLoadedListener.onAllItemsLoaded();
                }
                BaseApplication.getInstance().logEvent("done desktop all");
            });
            return desktop;
        } catch (Exception unused2) {
        }
        return desktop;
    }

    /**
     * First-time desktop setup, run once per instance. When isFirstCategoryApps is set, it first
     * builds a folder of apps that have no stored item. It then installs a fresh PageAdapter,
     * which sizes the pages from the repository. With more than four desktop items and no pending
     * rotation, it draws the stored items now and loads the rest one second later. Otherwise
     * loadAllItems runs at once with false.
     */
    public void initDesktop() {
        Logger.debug("initDesktop0New " + desktopInitialized);
        if (!desktopInitialized) {
            boolean displayItems = true;
            desktopInitialized = true;
            try {
                int columns = LauncherPrefs.getInstance().getGridRows();
                int rows = LauncherPrefs.getInstance().getGridColumns();
                if (LauncherPrefs.getInstance().isFirstCategoryApps()) {
                    LauncherPrefs.getInstance().setFirstCategoryApps(false);
                    // Keys are the package/class pairs of every stored app item, top-level or
                    // inside a group, so an app already in a folder is not added again.
                    List<String> existingApps = new ArrayList<>();
                    for (Item existingItem : ItemRepository.getInstance().getAllItems()) {
                        if (existingItem.getType() == Item.Type.APP) {
                            existingApps.add(existingItem.getPackageName() + "/" + existingItem.getClassName());
                        } else if (existingItem.getGroupItems() != null && existingItem.getGroupItems().size() > 0) {
                            for (Item item : existingItem.getGroupItems()) {
                                if (item.getType() == Item.Type.APP) {
                                    existingApps.add(item.getPackageName() + "/" + item.getClassName());
                                }
                            }
                        }
                    }
                    Item newGroupItem = Item.newGroupItem();
                    for (App app : AppRepository.getInstance(getContext()).getApps()) {
                        // Candidates are apps whose package name contains a fixed prefix,
                        // excluding one clock package, that have no stored item yet. Each one
                        // enters the folder as an unplaced child.
                        if (!existingApps.contains(app.getPackageName() + "/" + app.getClassName()) && !app.getPackageName().equals("com.google.android.deskclock") && app.getPackageName().contains("com.google.")) {
                            Item newAppItem = Item.newAppItem(app);
                            newAppItem.setX(-1);
                            newAppItem.setY(-1);
                            newAppItem.setPage(-1);
                            newAppItem.setItemPosition(ItemLocation.Folder);
                            newAppItem.setState(ItemVisibility.InFolder.ordinal());
                            newGroupItem.addChildItem(newAppItem);
                        }
                    }
                    try {
                        // size counts how many children to drop. It is the grid cells left after
                        // two rows and four more cells, minus the unstored apps beyond three plus
                        // the folder's children. With rows 6, columns 4, 20 apps, 10 stored and 5
                        // in the folder: 12 - (10 - 8) = 10. So up to 10 children are removed from
                        // the front; only 5 exist, so the folder empties and is not saved.
                        int size = (((rows - 2) * columns) - 4) - ((AppRepository.getInstance(getContext()).getApps().size() - existingApps.size()) - (3 + newGroupItem.getGroupItems().size()));
                        if (size > 0) {
                            // The loop counts size down to 0, removing the first child on each
                            // step while any remain.
                            while (true) {
                                int remaining = size - 1;
                                if (size <= 0) {
                                    break;
                                } else if (newGroupItem.getGroupItems().size() > 0) {
                                    newGroupItem.getGroupItems().remove(0);
                                    size = remaining;
                                } else {
                                    size = remaining;
                                }
                            }
                            // The kept children are cleared and added back one by one through
                            // addChildItem.
                            List<Item> keptItems = new ArrayList<>();
                            keptItems.addAll(newGroupItem.getGroupItems());
                            newGroupItem.getGroupItems().clear();
                            Iterator<Item> it = keptItems.iterator();
                            while (it.hasNext()) {
                                newGroupItem.addChildItem(it.next());
                            }
                        }
                    } catch (Exception e) {
                        Logger.info("xu li bo bot gg folder " + e.getMessage());
                    }
                    // The folder is kept only with two or more children.
                    if (newGroupItem.getGroupItems().size() >= 2) {
                        newGroupItem.setLabel(getContext().getString(R.string.folde_google_apps_name));
                        int folderX = 0;
                        // folderX is the first column on row 4 of page 0 that getItemAt reports
                        // empty. If every column up to columns is taken, folderX ends equal to
                        // columns.
                        while (ItemRepository.getInstance().getItemAt(folderX, 4, 0, 1) != null && ++folderX < columns) {
                        }
                        newGroupItem.setX(folderX);
                        newGroupItem.setY(4);
                        newGroupItem.setState(ItemVisibility.Visible.ordinal());
                        newGroupItem.setPage(0);
                        newGroupItem.setItemPosition(ItemLocation.Desktop);
                        // The folder is saved only when no item already carries its label, so a
                        // repeat does not store a second folder.
                        if (ItemRepository.getInstance().getItemByLabel(getContext().getString(R.string.folde_google_apps_name)) == null) {
                            ItemRepository.getInstance().saveItem(newGroupItem);
                        }
                    }
                    LauncherPrefs.getInstance().setVitLoInit(true);
                }
                List<Item> desktopItems = ItemRepository.getInstance().getDesktopItems();
                // Four or fewer desktop items, or a pending rotation, skip the quick first draw
                // and leave all placement to loadAllItems.
                if (desktopItems.size() <= 4 || LauncherPrefs.getInstance().isRotate()) {
                    displayItems = false;
                }
                // The new adapter's constructor clears pages and rebuilds one page per stored
                // page, so anything drawn on the old pages is discarded.
                setAdapter(new PageAdapter());
                Home.instance.binding.pagerIndicatorHome.setViewPager(this);
                if (displayItems) {
                    // Only items with both coordinates set are drawn here. Each one passes through
                    // addItemIfValid, which deletes what can no longer be shown.
                    for (Item desktopItem : desktopItems) {
                        if (desktopItem.getX() != -1 && desktopItem.getY() != -1) {
                            addItemIfValid(desktopItem, desktopItem.getPage(), columns, rows);
                        }
                    }
                }
            } catch (Exception unused) {
            }
            BaseApplication.getInstance().logEvent("done desktop 0");
            final boolean finalDisplayItems = displayItems;
            // With the quick draw, the full load waits 1000 ms before loadAllItems(true) starts.
            if (finalDisplayItems) {
                postDelayed(() -> {
                    loadAllItems(finalDisplayItems);
                }, 1000);
            } else {
                loadAllItems(finalDisplayItems);
            }
        }
    }

    /**
     * DragCallback hook that sets the item's cell and adds a new view for it on the current page.
     * It does no occupancy check and does not save the item; it returns false only when no view
     * can be built.
     */
    @Override
    public boolean placeItemAt(Item item, int x, int y) {
        item.setX(x);
        item.setY(y);
        View itemView = ItemViewFactory.createItemView(getContext(), item, LauncherPrefs.getInstance().isShowDesktopLabel(), this, LauncherPrefs.getInstance().getIconSize());
        if (itemView == null) {
            return false;
        }
        getCurrentPage().addViewToGrid(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * Removes an item's views from every page by id; a top-level view with that id is simply
     * removed. In a group, matching children are dropped and the group's view is removed. The
     * group is then drawn again with its remaining children, replaced by its last child when one
     * is left, or deleted from the repository when none are.
     */
    public void removeItemFromPages(Item item) {
        for (int i = 0; i < pages.size(); i++) {
            CellLayout cellLayout = pages.get(i);
            boolean removed = false;
            for (View view : cellLayout.getAllCells()) {
                if (view instanceof AppItemView) {
                    Item viewItem = ((AppItemView) view).getItem();
                    if (viewItem.getType() == Item.Type.GROUP) {
                        Iterator<Item> iterator = viewItem.getGroupItems().iterator();
                        boolean found = false;
                        while (iterator.hasNext()) {
                            if (iterator.next().getId().equals(item.getId())) {
                                iterator.remove();
                                found = true;
                            }
                        }
                        if (!found) {
                            continue;
                        }
                        cellLayout.removeView(view);
                        // One child left: the group is deleted, and the child takes its cell as a
                        // visible 1x1 desktop item on this page. The child is saved and drawn with
                        // the desktop as its drag callback.
                        if (viewItem.getGroupItems().size() != 0) {
                            if (viewItem.getGroupItems().size() == 1) {
                                ItemRepository.getInstance().deleteItem(viewItem, false);
                                Item lastItem = viewItem.getGroupItems().get(0);
                                lastItem.setX(viewItem.getX());
                                lastItem.setY(viewItem.getY());
                                lastItem.setSpanX(1);
                                lastItem.setSpanY(1);
                                lastItem.setPage(i);
                                lastItem.setItemPosition(ItemLocation.Desktop);
                                lastItem.setState(ItemVisibility.Visible.ordinal());
                                ItemRepository.getInstance().saveItem(lastItem);
                                View newView = ItemViewFactory.createItemView(Home.instance, lastItem, LauncherPrefs.getInstance().isShowDesktopLabel(), Home.instance.binding.desktop, LauncherPrefs.getInstance().getIconSize());
                                if (newView != null) {
                                    cellLayout.addViewToGrid(newView, lastItem.getX(), lastItem.getY(), lastItem.getSpanX(), lastItem.getSpanY());
                                }
                                continue;
                            }
                            // Two or more children left: the group is saved and a fresh view is
                            // drawn for it.
                            ItemRepository.getInstance().updateItem(viewItem);
                            View newView = ItemViewFactory.createItemView(Home.instance, viewItem, LauncherPrefs.getInstance().isShowDesktopLabel(), Home.instance.binding.desktop, LauncherPrefs.getInstance().getIconSize());
                            if (newView != null) {
                                cellLayout.addViewToGrid(newView, viewItem.getX(), viewItem.getY(), viewItem.getSpanX(), viewItem.getSpanY());
                            }
                            // Both redraw paths continue before removed is set. So only an emptied
                            // group or a plain match makes the page call saveItemsOfPage.
                            continue;
                        }
                        ItemRepository.getInstance().deleteItem(viewItem, false);
                    } else {
                        if (!viewItem.getId().equals(item.getId())) {
                            continue;
                        }
                        cellLayout.removeView(view);
                    }
                    removed = true;
                }
            }
            if (removed) {
                // The page index is looked up again by indexOf, which equals i here.
                cellLayout.saveItemsOfPage(pages.indexOf(cellLayout));
            }
        }
    }

    /**
     * Clears everything tied to an uninstalled package from the desktop. Stored desktop items of
     * the package are deleted first, then each page's views are checked. Repository deletes happen
     * immediately, while view changes are posted to the page and run later. Groups lose matching
     * children and collapse or redraw as in removeItemFromPages. App widgets go when their
     * provider belongs to the package or no longer resolves, and other items go when their package
     * matches. Exceptions are swallowed.
     */
    public void removeItemUninstall(String packageName) {
        try {
            Logger.debug("desktop removeItemUninstall " + packageName);
            ItemRepository.getInstance().deleteItemsOfPackage(packageName, ItemLocation.Desktop);
            for (int i = 0; i < pages.size(); i++) {
                CellLayout cellLayout = pages.get(i);
                Iterator<View> iterator = cellLayout.getAllCells().iterator();
                boolean removed = false;
                while (iterator.hasNext()) {
                    View view = iterator.next();
                    if (view.getTag() instanceof Item) {
                        Item tag = (Item) view.getTag();
                        if (tag.getType() == Item.Type.GROUP) {
                            Iterator<Item> groupIterator = tag.getGroupItems().iterator();
                            boolean found = false;
                            while (groupIterator.hasNext()) {
                                Item child = groupIterator.next();
                                if (packageName.equals(child.getPackageName())) {
                                    groupIterator.remove();
                                    ItemRepository.getInstance().deleteItem(child, false);
                                    found = true;
                                }
                            }
                            if (!found) {
                                continue;
                            }
                            if (tag.getGroupItems().size() != 0) {
                                if (tag.getGroupItems().size() == 1) {
                                    ItemRepository.getInstance().deleteItem(tag, false);
                                    Item lastItem = tag.getGroupItems().get(0);
                                    lastItem.setX(tag.getX());
                                    lastItem.setY(tag.getY());
                                    lastItem.setSpanX(1);
                                    lastItem.setSpanY(1);
                                    lastItem.setPage(i);
                                    lastItem.setItemPosition(ItemLocation.Desktop);
                                    lastItem.setState(ItemVisibility.Visible.ordinal());
                                    ItemRepository.getInstance().saveItem(lastItem);
                                    View newView = ItemViewFactory.createItemView(Home.instance, lastItem, LauncherPrefs.getInstance().isShowDesktopLabel(), Home.instance.binding.desktop, LauncherPrefs.getInstance().getIconSize());
                                    if (newView != null) {
                                        cellLayout.post(() -> {
                                            cellLayout.removeView(view);
                                            cellLayout.addViewToGrid(newView, lastItem.getX(), lastItem.getY(), lastItem.getSpanX(), lastItem.getSpanY());
                                        });
                                    }
                                    continue;
                                }
                                // With two or more children left, the group is rearranged by
                                // autoArrange and saved before its view is replaced.
                                tag.autoArrange();
                                ItemRepository.getInstance().saveItem(tag);
                                View newView = ItemViewFactory.createItemView(Home.instance, tag, LauncherPrefs.getInstance().isShowDesktopLabel(), Home.instance.binding.desktop, LauncherPrefs.getInstance().getIconSize());
                                if (newView != null) {
                                    cellLayout.post(() -> {
                                        cellLayout.removeView(view);
                                        cellLayout.addViewToGrid(newView, tag.getX(), tag.getY(), tag.getSpanX(), tag.getSpanY());
                                    });
                                }
                                continue;
                            }
                            // No children left: the group view is removed and the group deleted.
                            cellLayout.post(() -> cellLayout.removeView(view));
                            ItemRepository.getInstance().deleteItem(tag, false);
                        } else if (tag.getType() == Item.Type.WIDGET) {
                            // Widgets are matched by the provider of the widget id held in
                            // intValue. An id the manager no longer resolves is removed too, and
                            // in both cases Home releases the id.
                            AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(Application.getInstance2().getApplicationContext()).getAppWidgetInfo(tag.intValue);
                            if (appWidgetInfo != null) {
                                if (!appWidgetInfo.provider.getPackageName().equals(packageName)) {
                                    continue;
                                }
                                cellLayout.post(() -> cellLayout.removeView(view));
                                ItemRepository.getInstance().deleteItem(tag, false);
                                Home.instance.deleteAppWidgetId(tag.intValue);
                            } else {
                                cellLayout.post(() -> cellLayout.removeView(view));
                                ItemRepository.getInstance().deleteItem(tag, false);
                                Home.instance.deleteAppWidgetId(tag.intValue);
                            }
                        } else {
                            if (!tag.getPackageName().equals(packageName)) {
                                continue;
                            }
                            cellLayout.post(() -> cellLayout.removeView(view));
                            ItemRepository.getInstance().deleteItem(tag, false);
                        }
                        removed = true;
                    }
                }
                if (removed) {
                    // The save is posted after the removals on the same page, so it runs after
                    // them on that queue.
                    cellLayout.post(() -> cellLayout.saveItemsOfPage(pages.indexOf(cellLayout)));
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Removes the WidgetContainer views whose item id matches a WIDGET or WGC item, saves each
     * page that changed, then drops pages left empty. Other item types return at once.
     */
    public void removeWidget(Item item) {
        if (item.getType() != Item.Type.WIDGET && item.getType() != Item.Type.WGC) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            CellLayout cellLayout = pages.get(i);
            boolean removed = false;
            for (View view : cellLayout.getAllCells()) {
                if (view instanceof WidgetContainer && ((WidgetContainer) view).getItem().getId().equals(item.getId())) {
                    cellLayout.removeView(view);
                    removed = true;
                }
            }
            if (removed) {
                cellLayout.saveItemsOfPage(pages.indexOf(cellLayout));
            }
        }
        removeEmptyPages();
    }

    /**
     * Lets every page refresh its views tied to the app's shortcut; any failure is swallowed.
     */
    public void updateShortcut(App app, ShortcutInfo shortcutInfo) {
        try {
            for (CellLayout cellLayout : getPages()) {
                cellLayout.refreshShortcut(app, shortcutInfo);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Turns raw touch events into SwipeListener calls. Moves report the offset along the settled
     * axis, up or cancel reports whether the gesture was a fling, and a short, still touch reports
     * a tap. The action codes are MotionEvent's: 0 down, 1 up, 2 move, 3 cancel. longPressEnabled
     * gates both the long-press timer and the tap callback.
     */
    private void handleTouch(MotionEvent motionEvent, boolean longPressEnabled) {
        switch (motionEvent.getAction()) {
            case 0:
                touchDownX = motionEvent.getRawX();
                touchDownY = motionEvent.getRawY();
                touchDownTime = System.currentTimeMillis();
                if (longPressEnabled) {
                    // The long press fires after twice the system long-press timeout: 800 ms with
                    // a 400 ms timeout.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() * 2L);
                }
                Application.getInstance2().fingerDown = true;
                gestureAxis = 0;
                break;
            case 1:
            case 3:
                if (motionEvent.getAction() == 1) {
                    float rawX = motionEvent.getRawX() - touchDownX;
                    float rawY = motionEvent.getRawY() - touchDownY;
                    // A move of 100 px or more along the dominant axis is not a tap; otherwise a
                    // release within 100 ms of the down counts as one. With dx 30 and dy 120, the
                    // vertical axis dominates and passes 100, so there is no tap.
                    if ((Math.abs(rawX) > Math.abs(rawY) && Math.abs(rawX) >= 100.0f) || (Math.abs(rawX) <= Math.abs(rawY) && Math.abs(rawY) >= 100.0f)) {
                        // no-op
                    } else if (System.currentTimeMillis() - touchDownTime < 100L) {
                        if (swipeListener != null && longPressEnabled) {
                            swipeListener.onTap();
                        }
                    }
                }
                // From here touchDownTime holds the gesture's duration in ms. The speed tests
                // divide the distance by it and need more than 1 px per ms: 300 px in 200 ms gives
                // 1.5 and counts. A positive distance over a zero duration gives float infinity
                // rather than an exception.
                touchDownTime = System.currentTimeMillis() - touchDownTime;
                boolean swiped = false;
                if (gestureAxis == 1) {
                    if (Home.instance.binding != null) {
                        // Horizontal flings count only at the edges. A rightward fling counts on
                        // the first page while slideMenu's translation is above minus its width; a
                        // leftward one counts on the last page while appLibrary's translation is
                        // below its width.
                        if (isFirstPage() && Home.instance.binding.slideMenu.getTranslationX() > (-Home.instance.binding.slideMenu.getWidth())) {
                            if (((motionEvent.getRawX() - touchDownX) / touchDownTime.longValue()) > 1.0f) {
                                swiped = true;
                            }
                        } else if (isLastPage() && Home.instance.binding.appLibrary.getTranslationX() < Home.instance.binding.appLibrary.getWidth()) {
                            if (((touchDownX - motionEvent.getRawX()) / touchDownTime.longValue()) > 1.0f) {
                                swiped = true;
                            }
                        }
                    }
                } else if (gestureAxis == 2) {
                    // A downward fling sets swiped by speed alone. An upward release calls
                    // onSwipeUp when it is fast, or when it covers at least 100 px along a mostly
                    // vertical path; onSwipeEnd then gets swiped as false.
                    float rawY2 = motionEvent.getRawY();
                    float downY = touchDownY;
                    if (rawY2 > downY) {
                        if (((motionEvent.getRawY() - touchDownY) / touchDownTime.longValue()) > 1.0f) {
                            swiped = true;
                        }
                    } else {
                        boolean fastUp = ((downY - motionEvent.getRawY()) / touchDownTime.longValue()) > 1.0f;
                        float rawX2 = motionEvent.getRawX() - touchDownX;
                        float rawY3 = motionEvent.getRawY() - touchDownY;
                        // a long vertical drag counts as a swipe up even when it is slow
                        swiped = (Math.abs(rawX2) <= Math.abs(rawY3) && Math.abs(rawY3) >= 100.0f) || fastUp;
                        if (swiped && swipeListener != null) {
                            swipeListener.onSwipeUp();
                        }
                        swiped = false;
                    }
                }
                // onSwipeEnd follows every up or cancel with the settled axis, before the state is
                // reset and the long press cancelled.
                if (swipeListener != null) {
                    swipeListener.onSwipeEnd(gestureAxis, swiped);
                }
                gestureAxis = 0;
                removeCallbacks(longPressRunnable);
                Application.getInstance2().fingerDown = false;
                break;
            case 2:
                float moveX = motionEvent.getRawX() - touchDownX;
                float moveY = motionEvent.getRawY() - touchDownY;
                // The axis is fixed by whichever offset first reaches 36 px, with horizontal
                // checked first, and it holds for the rest of the gesture.
                if (gestureAxis == 0) {
                    if (Math.abs(moveX) >= 36.0f) {
                        gestureAxis = 1;
                    } else if (Math.abs(moveY) >= 36.0f) {
                        gestureAxis = 2;
                    }
                }
                if (swipeListener != null) {
                    int axis = gestureAxis;
                    if (axis == 1) {
                        swipeListener.onSwipeHorizontal(moveX);
                    } else if (axis == 2) {
                        swipeListener.onSwipeVertical(moveY);
                    }
                }
                // Past 50 px on either axis the touch is no longer a long press, and fingerDown is
                // cleared.
                if (Math.abs(moveX) > 50.0f || Math.abs(moveY) > 50.0f) {
                    removeCallbacks(longPressRunnable);
                    Application.getInstance2().fingerDown = false;
                    break;
                }
                break;
        }
    }

    /**
     * Tracks the same down and up state as handleTouch. It takes the gesture from children once it
     * moves 36 px vertically, unless WidgetConfig.enabled, which each down clears, was set again
     * during the gesture. A true return sends the rest of the gesture to onTouchEvent. Horizontal
     * interception is left to ViewPager, and disabled swiping or an exception there yields false.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                WidgetConfig.enabled = false;
                touchDownX = motionEvent.getRawX();
                touchDownY = motionEvent.getRawY();
                touchDownTime = System.currentTimeMillis();
                gestureAxis = 0;
                Application.getInstance2().fingerDown = true;
                break;
            case 1:
            case 3:
                // Up or cancel ends any swipe as not flung.
                if (swipeListener != null) {
                    swipeListener.onSwipeEnd(gestureAxis, false);
                }
                gestureAxis = 0;
                Application.getInstance2().fingerDown = false;
                break;
            case 2:
                float rawX = motionEvent.getRawX() - touchDownX;
                float rawY = motionEvent.getRawY() - touchDownY;
                if (Math.abs(rawX) > 36.0f || Math.abs(rawY) > 36.0f) {
                    Application.getInstance2().fingerDown = false;
                }
                if (Math.abs(rawY) >= 36.0f && !WidgetConfig.enabled) {
                    return true;
                }
                break;
        }
        if (!swipeEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On phones the height is forced to exactly getGridColumns() cell heights. One cell height
        // is the icon size, plus twice the cell spacing, plus twice a quarter of the spacing, that
        // quarter taken by integer division. Icon 60 and spacing 8 give 60 + 16 + 4 = 80, so 5
        // cells make 400 px. Tablets keep the parent's spec.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(LauncherPrefs.getInstance().getGridColumns() * ((int) ((((float) LauncherPrefs.getInstance().getIconSize()) + (((float) LauncherPrefs.getInstance().getCellSpacing()) * 2.0f)) + (((float) (LauncherPrefs.getInstance().getCellSpacing() / 4)) * 2.0f))), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Moves the wallpaper with page scrolling, but only when this API level's media permissions
     * are granted. From API 33 those are READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; before it, WRITE
     * and READ_EXTERNAL_STORAGE. checkSelfPermission returns 0 for granted. The offset is the
     * scroll position over the last page index, from 0 to 1: three pages at position 1 with offset
     * 0.5 give 1.5 / 2 = 0.75, and a single page keeps 0. ViewPager's own handling runs in every
     * branch.
     */
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_MEDIA_IMAGES") != 0) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
            } else if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_MEDIA_VIDEO") != 0) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            return;
        } else if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            return;
        }
        try {
            WallpaperManager.getInstance(getContext()).setWallpaperOffsets(getWindowToken(), pages.size() > 1 ? ((float) position + positionOffset) / ((float) (pages.size() - 1)) : 0.0f, 0.0f);
        } catch (Exception unused) {
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * handleTouch runs with the long press enabled before ViewPager sees the event, even when
     * swiping is off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        handleTouch(motionEvent, true);
        if (!swipeEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(motionEvent);
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Removes every page with no cells, then renumbers the stored page of items whose page moved.
     * A removal does not advance i, so the page that slid into slot i is checked next. With pages
     * A, empty, B, page B becomes index 1 and its items are saved with page 1. An empty list gets
     * a fresh page.
     */
    public void removeEmptyPages() {
        try {
            int i = 0;
            boolean removed = false;
            while (i < pages.size()) {
                if (pages.get(i).getAllCells().size() == 0) {
                    ((PageAdapter) getAdapter()).removePageAt(i, false);
                    removed = true;
                    continue;
                }
                i++;
            }
            if (removed) {
                // The renumbering runs as a background task after the view changes, comparing each
                // tagged item's page with its grid's current index.
                TaskRunner.runTask(() -> {
                    for (CellLayout cellLayout : pages) {
                        for (View view : cellLayout.getAllCells()) {
                            if (!(view.getTag() == null || !(view.getTag() instanceof Item))) {
                                Item item = (Item) view.getTag();
                                int indexOf = pages.indexOf(cellLayout);
                                if (item.getPage() != indexOf) {
                                    item.setPage(indexOf);
                                    item.setItemPosition(ItemLocation.Desktop);
                                    ItemRepository.getInstance().saveItem(item);
                                }
                            }
                        }
                    }
                });
            }
            if (pages.size() == 0) {
                addPage(false);
            }
        } catch (Exception e) {
            Logger.error("xoaPageTrong desktop", e);
        }
        Home.instance.binding.pagerIndicatorHome.requestRelayout();
    }

    /**
     * Clears any transforms a page transformer left on each page, such as alpha, translation,
     * scale and rotation. It then applies the transformer chosen by the desktop-effect preference
     * again.
     */
    public void resetPageViews() {
        for (CellLayout cellLayout : pages) {
            resetViewState(cellLayout);
        }
        setPageTransformer(true, DefaultAppResolver.transitions[LauncherPrefs.getInstance().getDesktopEffect()].getTransformer());
    }

    /**
     * The pivot returns to the view's centre, using integer halves of its size.
     */
    private void resetViewState(View view) {
        try {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
            view.setPivotX((float) (view.getWidth() / 2));
            view.setPivotY((float) (view.getHeight() / 2));
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setRotation(0.0f);
            view.setRotationX(0.0f);
            view.setRotationY(0.0f);
            view.setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }

    /**
     * DragCallback hook that receives the dragged view. The view is kept in pendingView and
     * detached from its CellLayout parent, so placePendingItem can add it back if no drop claims
     * it.
     */
    @Override
    public void setLastItem(View view) {
        pendingView = view;
        if (!(pendingView.getParent() == null || !(pendingView.getParent() instanceof CellLayout))) {
            ((CellLayout) pendingView.getParent()).removeView(pendingView);
        }
    }

    /**
     * Centres the current page's pivot: 540, 900 for a 1080 by 1800 page.
     */
    @Override
    public void resetPivot() {
        getCurrentPage().setPivotX(((float) getCurrentPage().getWidth()) * 0.5f);
        getCurrentPage().setPivotY(((float) getCurrentPage().getHeight()) * 0.5f);
    }

    /**
     * Returns the detached dragged view to the desktop. Starting at dragPage, or at the current
     * page when it is -1, it takes the first free area that fits the item's spans. The item is
     * saved there as visible, and pendingView is cleared. A full page moves dragPage on and the
     * method calls itself again, appending pages as needed. It does nothing without a pending view
     * tagged with an Item.
     */
    public void placePendingItem() {
        if (pendingView != null && (pendingView.getTag() instanceof Item)) {
            Item item = (Item) pendingView.getTag();
            if (dragPage == -1) {
                dragPage = getCurrentItem();
            }
            if (pages.size() > dragPage) {
                Point freeSpace = pages.get(dragPage).findFreeSpace(item.spanX, item.spanY);
                if (freeSpace != null) {
                    item.x = freeSpace.x;
                    item.y = freeSpace.y;
                    item.setPage(dragPage);
                    item.setItemPosition(ItemLocation.Desktop);
                    item.setState(ItemVisibility.Visible.ordinal());
                    ItemRepository.getInstance().updateItem(item);
                    pages.get(dragPage).addViewToGrid(pendingView, freeSpace.x, freeSpace.y, item.spanX, item.spanY);
                    pendingView = null;
                    return;
                }
                dragPage++;
                if (pages.size() <= dragPage) {
                    addPage(false);
                }
                placePendingItem();
                return;
            }
            addPage(false);
            placePendingItem();
        }
    }

    /**
     * Called once the posted block in DesktopLoadAll has drawn every item.
     */
    public interface OnAllItemsLoadedListener {
        void onAllItemsLoaded();
    }

    public void setDesktopListener(OnAllItemsLoadedListener onAllItemsLoadedListener) {
        desktopListener = onAllItemsLoadedListener;
    }

    public void setSwipeEnable(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setSwipeListener(SwipeListener swipeListener2) {
        swipeListener = swipeListener2;
    }

    /**
     * Serves the CellLayouts in pages as ViewPager pages. The list is shared with Desktop, and
     * appendPage and removePageAt follow each change with notifyDataSetChanged.
     */
    public class PageAdapter extends PagerAdapter {
        public PageAdapter() {
            // Creating an adapter discards every page and builds one empty page per stored page:
            // getLastPage() + 1, at least 1. A last page of 2 gives three pages; -1 gives one.
            pages.clear();
            int max = ItemRepository.getInstance().getLastPage() + 1;
            if (max <= 0) {
                max = 1;
            }
            for (int i = 0; i < max; i++) {
                pages.add(getCellContainerLayout());
            }
        }

        public void appendPage() {
            pages.add(getCellContainerLayout());
            Home.instance.binding.pagerIndicatorHome.requestRelayout();
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(@NonNull Object obj) {
            // POSITION_NONE makes ViewPager drop and re-instantiate every page on
            // notifyDataSetChanged, so removing a middle page shows the right grid at each index.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
            // The CellLayout object itself is added and returned as the page key; an index outside
            // the list returns null.
            try {
                CellLayout cellLayout = pages.get(position);
                viewGroup.addView(cellLayout);
                return cellLayout;
            } catch (Exception unused) {
                return null;
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }

        /**
         * With deleteItems true, the stored item behind each tagged view is deleted first. With
         * false, only the page is dropped, which is how removeEmptyPages calls it.
         */
        public void removePageAt(int position, boolean deleteItems) {
            if (deleteItems) {
                for (View cell : pages.get(position).getAllCells()) {
                    if (cell != null) {
                        Object tag = cell.getTag();
                        if (tag instanceof Item) {
                            ItemRepository.getInstance().deleteItem((Item) tag, true);
                        }
                    }
                }
            }
            pages.remove(position);
            Home.instance.binding.pagerIndicatorHome.requestRelayout();
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // While the group popup is visible it sees each event first and keeps the location and
        // drop events, which return true here without the desktop acting on them.
        if (Home.instance.binding.groupPopup.getVisibility() == View.VISIBLE) {
            Home.instance.binding.groupPopup.onDrag(view, dragEvent);
            if (dragEvent.getAction() == 2 || dragEvent.getAction() == 3) {
                return true;
            }
        }

        // Xử lý từng trạng thái kéo
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED: {
                // Started: the page the drag began on is kept for placePendingItem, and the panel
                // is shown.
                dragPage = getCurrentItem();
                Home.instance.showPanel(true);
                return true;
            }

            case DragEvent.ACTION_DRAG_LOCATION: {
                if (DragState.item != null) {
                    // Location: the current page gets the drag point so it can react to the item
                    // passing over it.
                    getCurrentPage().onDragOver((int) dragEvent.getX(), (int) dragEvent.getY(), DragState.item);
                }
                return true;
            }

            case DragEvent.ACTION_DRAG_ENTERED: {
                // Không cần xử lý gì ở đây
                return true;
            }

            case DragEvent.ACTION_DRAG_EXITED: {
                // Không cần xử lý gì ở đây
                return true;
            }

            case DragEvent.ACTION_DROP: {
                // dragPage is cleared, so a view still pending at drag end returns to the page
                // shown at that time.
                dragPage = -1;
                Item item = DragState.item;
                if (item == null) {
                    return true;
                }

                // A drop first tries the point on the current page. On success the other
                // containers clear the views they hold, and the item is saved on the page now
                // shown at the cell that addItemAtPoint set.
                if (addItemAtPoint(item, (int) dragEvent.getX(), (int) dragEvent.getY())) {
                    Home.instance.binding.desktop.clearPendingView();
                    Home.instance.binding.groupPopup.clearLastItem();
                    Home.instance.binding.dockNew.clearDraggedView();

                    if (Home.instance.binding.slideMenu.getSmChild() != null) {
                        Home.instance.binding.slideMenu.getSmChild().clearLastItem();
                    }

                    item.setPage(getCurrentItem());
                    item.setItemPosition(ItemLocation.Desktop);
                    item.setState(ItemVisibility.Visible.ordinal());

                    ItemRepository.getInstance().saveItem(item);
                    DragState.item = null;
                    return true;
                }
                // if can't drop to page try to merge item
                if (getCurrentPage() != null) {
                    // The drop point is mapped to a cell for the item's spans, and the view there,
                    // if any, becomes the merge target.
                    Point coordinate = getCurrentPage().touchPosToCoordinate((int) dragEvent.getX(), (int) dragEvent.getY(), item.getSpanX(), item.getSpanY(), false);
                    View viewItem = getCurrentPage().getViewAt(coordinate);
                    if (viewItem != null) {
                        Item dropOnItem = (Item) viewItem.getTag();
                        if (dropItemOnItem(item, dropOnItem, viewItem, getCurrentPage(), getCurrentItem(), ItemLocation.Desktop, this, dragEvent)) {
                            Home.instance.binding.desktop.clearPendingView();
                            Home.instance.binding.groupPopup.clearLastItem();
                            Home.instance.binding.dockNew.clearDraggedView();

                            if (Home.instance.binding.slideMenu.getSmChild() != null) {
                                Home.instance.binding.slideMenu.getSmChild().clearLastItem();
                            }

                            DragState.item = null;
                            return true;
                        }
                    }
                }
                // return false to let item return to origin
                break;
            }

            case DragEvent.ACTION_DRAG_ENDED: {
                // Ended: the panel is hidden first.
                Home.instance.showPanel(false);
                if (Home.instance.binding.groupPopup.getVisibility() != View.VISIBLE) {
                    try {
                        if (Home.instance != null) {
                            if (Home.instance.binding != null) {
                                if (Home.instance.binding.dockNew.getVisibility() == View.VISIBLE) {
                                    // The dock is offered the drop only when the point lies at or
                                    // past the dock's top-left corner; the point is translated
                                    // into dock coordinates. If the dock takes the item, no
                                    // container returns anything.
                                    if (dragEvent.getY() >= Home.instance.binding.dockNew.getY()) {
                                        if (dragEvent.getX() >= Home.instance.binding.dockNew.getX()) {
                                            if (Home.instance.binding.dockNew.handleDrop(dragEvent, (int) (dragEvent.getX() - Home.instance.binding.dockNew.getX()), (int) (dragEvent.getY() - Home.instance.binding.dockNew.getY()))) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error("ACTION_DRAG_ENDED desktop", e);
                    }
                }
                // Each container returns the view it still holds: this desktop's pendingView, the
                // popup's last item, the dock's dragged item and the slide menu child's last item.
                // After a successful drop pendingView was cleared, so this desktop has nothing to
                // place.
                placePendingItem();
                Home.instance.binding.groupPopup.placeLastItemInFolder();
                Home.instance.binding.dockNew.placeDraggedItem();

                if (Home.instance.binding.slideMenu.getSmChild() != null) {
                    Home.instance.binding.slideMenu.getSmChild().returnLastItem();
                }

                return true;
            }
        }
        return false;
    }
}
