/*
 * Shows the dock as a horizontal pager whose pages are one-row CellLayout grids held in the pages
 * list, which this view and its inner PageAdapter both read and change. setupDock builds the first
 * page and loads stored dock items page by page through addValidItem. addValidItem prunes or
 * unwraps entries before addItemToPage places them, then setupDock seeds default apps on the first
 * run and drops empty pages. Drags reach onDrag, which records pendingPage at the start and passes
 * drops to handleDrop; handleDrop tries a free cell first and then a drop onto the item already
 * there. Removal by id or by package edits group contents, stored items and grid views together,
 * and touch handling keeps the application-wide fingerDown flag current.
 */
package com.ralrefen.openlauncher.view;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.BaseApplication;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.DragState;
import app.launcher.ItemRepository;
import app.launcher.LauncherItem;
import app.launcher.LauncherPrefs;
import app.overlay.AppItemView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.launcher.launcher2022.R;

import app.callback.DragCallback;
import app.callback.SwipeListener;

import app.views.ItemViewFactory;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dock as a pager of single-row CellLayout pages. It loads dock items, accepts drops and tracks
 * taps for fingerDown.
 */
public class DockNew extends ViewPager implements View.OnDragListener, DragCallback {
    /**
     * Raw list of CellLayout pages, cast to CellLayout at each use. PageAdapter serves views
     * straight from this list, so every add or remove must be followed by notifyDataSetChanged,
     * which addPage and removePage do.
     */
    private List pages = new ArrayList<>();
    /**
     * View being dragged out of the dock. setLastItem sets it and takes it out of its grid,
     * placeDraggedItem puts it back and clears it, and clearDraggedView just drops it.
     */
    public View draggedView;
    private SwipeListener swipeListener;
    /**
     * Page to return a dragged view to, with -1 meaning unset. It is set to the current page when
     * a drag starts, reset on drop, and moved forward by placeDraggedItem while pages are full.
     */
    private int pendingPage = -1;

    public DockNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Applies the cell spacing as left and right margins and the dock bottom margin, then
     * registers this view as its own drag listener and picks the background. A failure while
     * reading or setting the layout params is logged, and the listener and background steps still
     * run.
     */
    public void updateLayout() {
        try {
            // The cast assumes the parent is a ConstraintLayout; with any other parent it throws
            // and the catch below logs it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(LauncherPrefs.getInstance().getCellSpacing(), 0, LauncherPrefs.getInstance().getCellSpacing(), getResources().getDimensionPixelSize(R.dimen.dock_margin_bottom));
                this.setLayoutParams(layoutParams);
            }
        } catch (final Exception e) {
            Logger.error("set margin dock", e);
        }

        setOnDragListener(this);
        if (LauncherPrefs.getInstance().isIos26()) {
            setBackgroundResource(R.drawable.dock_bg_26);
        } else {
            setBackground(null);
        }
    }

    /**
     * Rebuilds the dock from stored items and positions the theme's optional dock image in
     * imageView. It installs the PageAdapter, so methods that cast getAdapter to PageAdapter, such
     * as addPage, depend on it having run. pages starts with one empty page and grows as stored
     * items need more.
     */
    public void setupDock(final ImageView imageView) {
        // Clearing first lets setupDock run again without keeping old pages.
        pages.clear();
        this.pages.add(getCellContainerLayout());
        PageAdapter adapter = new PageAdapter();
        setAdapter(adapter);
        // The desktop effect setting is an index into the resolver's transitions array, and that
        // entry supplies the page transformer.
        setPageTransformer(true, DefaultAppResolver.transitions[LauncherPrefs.getInstance().getDesktopEffect()].getTransformer());

        // loadItems(true) returns one list of items for each page index.
        ArrayList<ArrayList<Item>> items = ItemRepository.getInstance().loadItems(true);

        // Example: if loadItems returns three page lists, the while loop grows pages from 1 to 3
        // before any item of page 2 is added.
        for (int page = 0; page < items.size(); page++) {
            // add more pages if needed
            while (page >= pages.size()) {
                addPage(false);
            }
            for (int i = 0; i < items.get(page).size(); i++) {
                Item item = items.get(page).get(i);
                addValidItem(item, page);
            }
        }
        // On the first run the default apps fill the dock in their resolver slot order; this
        // launcher's own entries and slots with nothing found are skipped.
        if (LauncherPrefs.getInstance().isFirstAddDock()) {
            LauncherPrefs.getInstance().setFirstAddDock(false);
            // placed caps the number of defaults at the dock size and skips a package name listed
            // twice in the resolver list.
            List<String> placed = new ArrayList<>();
            // The loop walks a copy of the resolver list.
            for (Object name : new ArrayList<>(DefaultAppResolver.packageNames)) {
                App app = AppRepository.getInstance(getContext()).findApp((String) name);
                if (app != null && placed.size() < LauncherPrefs.getInstance().getDockSize() && !placed.contains(name) && !name.equals(getContext().getPackageName())) {
                    placed.add((String) name);
                    // placeItem starts at page 0 and takes the first free cell, then saves the
                    // item, so defaults fill cells in the order they are found. Example: with a
                    // dock size of 4 and six found apps, only the first four are placed.
                    placeItem(Item.newAppItem(app), 0);
                }
            }
        }
        setCurrentItem(0);
        // if there are any empty pages, remove them
        removeEmptyPages();

        requestLayout();

        BaseApplication.getInstance().logEvent("done dock");

        // The overlay image is hidden when the theme defines no dock child, or when the child's x
        // plus spanX goes past the dock width. Example: x 3 and spanX 2 on a 4-cell dock give 5 >
        // 4, so the image is hidden.
        if (IconPackManager.get().themeConfig.dock.dockChild == null) {
            imageView.setVisibility(GONE);
            return;
        }
        if (IconPackManager.get().themeConfig.dock.dockChild.x + IconPackManager.get().themeConfig.dock.dockChild.spanX > LauncherPrefs.getInstance().getDockSize()) {
            imageView.setVisibility(GONE);
            return;
        }
        // Posted to run later on the UI thread. The theme config and page 0's cellSize are both
        // read at that later time.
        post(() -> {
            ThemeConfig.DockChild dockChild = IconPackManager.get().themeConfig.dock.dockChild;
            Drawable drawable = IconPackManager.get().getDrawable(dockChild.file);
            if (drawable == null) {
                imageView.setVisibility(GONE);
                return;
            }
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Margin and width are counted in page 0's cell units, and the height keeps the
            // image's w:h ratio, multiplied before dividing. Example: cellSize 100, x 1, spanX 2,
            // w 200 and h 50 give margin 100, width 200 and height 200 * 50 / 200 = 50.
            layoutParams.leftMargin = ((CellLayout) pages.get(0)).cellSize * dockChild.x;
            layoutParams.width = ((CellLayout) pages.get(0)).cellSize * dockChild.spanX;
            layoutParams.height = layoutParams.width * dockChild.h / dockChild.w;
            imageView.setLayoutParams(layoutParams);
        });
    }

    /**
     * Checks a stored item before placing it and returns whether a view was added. Empty groups
     * are deleted from the repository, and so are apps that findApp no longer returns and
     * shortcuts whose package is not installed. AppAds items are skipped without being deleted,
     * and items whose x is at or past the dock size are deleted.
     */
    private boolean addValidItem(Item item, int page) {
        if (item.getType() == Item.Type.GROUP) {
            if (item.getGroupItems().size() == 0) {
                // the folder is empty, we delete it
                ItemRepository.getInstance().deleteItem(item, false);
                return false;
            } else if (item.getGroupItems().size() == 1 && item.getId() != -1234) {
                // if the folder only has 1 item in it move it out and delete the folder
                Item deleteItem = item.getGroupItems().get(0);
                // The lone child takes the group's cell, page and location and becomes visible.
                // The group is deleted, the child is saved, and the child then runs through the
                // same checks by recursion. A group with id -1234 is kept even with one child.
                deleteItem.setX(item.getX());
                deleteItem.setY(item.getY());
                deleteItem.setPage(item.getPage());
                deleteItem.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
                deleteItem.setItemPosition(item.getItemPosition());
                ItemRepository.getInstance().deleteItem(item, false);
                ItemRepository.getInstance().saveItem(deleteItem);
                return addValidItem(deleteItem, page);
            }
        } else if (item.getType() == Item.Type.APP) {
            if (AppRepository.getInstance(getContext()).findApp(item) == null) {
                ItemRepository.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.SHORTCUT) {
            if (!DimensionUtils.isPackageInstalled(getContext(), item.getPackageName())) {
                ItemRepository.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.AppAds) {
            // AppAds items are never shown in the dock and stay in the repository.
            return false;
        }
        // x counts from 0, so on a 4-cell dock only x 0 to 3 fit; an item with x 4 is deleted.
        if (item.getX() >= LauncherPrefs.getInstance().getDockSize()) {
            ItemRepository.getInstance().deleteItem(item, true);
            return false;
        }
        // add the item to the dock
        return addItemToPage(item, page);
    }

    /**
     * Adds a view for item at its stored x and y on the given page. It returns false for a page
     * index out of range, an occupied cell span, or a null view from the factory, and in the
     * null-view case it also deletes the item. It sets the item's page but never saves it; callers
     * save when they need to.
     */
    public boolean addItemToPage(final Item item, final int page) {
        if (page < 0) {
            return false;
        }
        if (pages.size() <= page) {
            return false;
        }
        // before adding the item to the page, first check if its free
        if (((CellLayout) pages.get(page)).isOccupied(new Point(item.getX(), item.getY()), item.getSpanX(), item.getSpanY())) {
            Logger.debug("dock addItemToPage đã có item không add được " + item);
            return false;
        }

        // the cell is free
        item.setPage(page);
        // A null view from the factory means the item cannot be shown, so it is removed from the
        // repository.
        View itemView = ItemViewFactory.createItemView(getContext(), item, false, this, LauncherPrefs.getInstance().getIconSize());
        if (itemView == null) {
            ItemRepository.getInstance().deleteItem(item, true);
            return false;
        }

        // add the item
        ((CellLayout) pages.get(page)).addViewToGrid(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }

    /**
     * Converts a touch point to a cell span on the current page and adds a new view there.
     * positionToLayoutParams returns null when no cell fits, which gives false. The found cell is
     * written into item x and y, but the page and saving are left to the caller. Any exception,
     * including one from a null current page, is logged and reported as false.
     */
    public boolean addItemToPoint(Item item, int x, int y) {
        try {
            // check if the location is empty
            CellLayout.LayoutParams vacant = getCurrentPage().positionToLayoutParams(x, y, item.getSpanX(), item.getSpanY());
            if (vacant != null) {
                item.setX(vacant.x);
                item.setY(vacant.y);
                View itemView = ItemViewFactory.createItemView(getContext(), item, false, this, LauncherPrefs.getInstance().getIconSize());
                if (itemView != null) {
                    // place the view at the found cell
                    itemView.setLayoutParams(vacant);
                    // add item view to the current page
                    getCurrentPage().addView(itemView);

                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error("addItemToPointForDock", e);
        }
        return false;
    }

    /**
     * Finds the first free cell on the pages from page onward, gives item that position with dock
     * location and visible state, then saves it and adds its view. If page is past the end, pages
     * are appended first, and one more page is added when the search reaches a full last page.
     */
    public void placeItem(Item item, int page) {

        while (page >= pages.size()) {
            addPage(false);
        }
        // loop through the pages
        for (int i = page; i < pages.size(); i++) {
            Point point = ((CellLayout) pages.get(i)).findFreeCell();
            if (point != null) {
                // if the page has an empty location, place the item there
                item.setX(point.x);
                item.setY(point.y);
                item.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
                item.setPage(i);
                item.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
                ItemRepository.getInstance().saveItem(item);
                addItemToPage(item, i);
                return;
            } else if (i == pages.size() - 1) {
                // if this is the last page, make a new one and place the item there
                addPage(false);

                // The page just added has no items, so its free cell gives the new position.
                Point point2 = ((CellLayout) pages.get(pages.size() - 1)).findFreeCell();
                item.setX(point2.x);
                item.setY(point2.y);
                item.setPage(pages.size() - 1);
                item.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
                item.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
                ItemRepository.getInstance().saveItem(item);
                addItemToPage(item, pages.size() - 1);
                return;
            }
        }
    }

    /**
     * Appends an empty page through the adapter. With setCurrent, the pager moves to the page
     * after the one current before the call, which is the new page only when that page was the
     * last.
     */
    public void addPage(boolean setCurrent) {
        int newPageIndex = getCurrentItem();
        ((PageAdapter) getAdapter()).addPage();
        if (setCurrent) {
            setCurrentItem(newPageIndex + 1);
        }
    }

    /**
     * Each page is a grid dockSize cells wide and one row high, with sound effects off.
     */
    private CellLayout getCellContainerLayout() {
        CellLayout cellLayout = new CellLayout(getContext());
        cellLayout.setSoundEffectsEnabled(false);
        cellLayout.setGridSize(LauncherPrefs.getInstance().getDockSize(), 1);
        return cellLayout;
    }

    public void clearDraggedView() {
        this.draggedView = null;
    }

    /**
     * Remembers view as the dragged view and detaches it from its CellLayout so its cell is free.
     * A parent that is not a CellLayout keeps the view.
     */
    @Override
    public void setLastItem(View view) {
        draggedView = view;
        if (draggedView.getParent() != null && draggedView.getParent() instanceof CellLayout) {
            ((CellLayout) draggedView.getParent()).removeView(draggedView);
        }
    }

    /**
     * The height is fixed at twice dock_padding plus the icon size and is written both to the
     * measured size and to the layout params. Phones take the width from the spec. Tablets use
     * dockSize times dockHeight, capped at the portrait width minus 1.6 times dock_padding.
     * Example: padding 10 and icon 60 give height 80; 5 cells give 400, capped to 400 - 16 = 384
     * on a 400 px portrait width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int iconSize = LauncherPrefs.getInstance().getIconSize();
        int dockHeight = getResources().getDimensionPixelSize(R.dimen.dock_padding) * 2 + iconSize;
        int heightSpec = MeasureSpec.makeMeasureSpec(dockHeight, MeasureSpec.EXACTLY);

        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (!isTablet) {
            this.getLayoutParams().height = dockHeight;
            setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), heightSpec);
        } else {
            int maxWidth = Application.getInstance2().getPortraitWidth() - (int) (getResources().getDimensionPixelSize(R.dimen.dock_padding) * 1.6f);
            float dockItemWidth = LauncherPrefs.getInstance().getDockSize() * dockHeight;
            int measureWidth = Math.min((int) dockItemWidth, maxWidth);
            this.getLayoutParams().height = dockHeight;
            this.getLayoutParams().width = (measureWidth);
            setMeasuredDimension(measureWidth, heightSpec);
        }
    }

    /**
     * Serves page views straight from the pages list. Because getItemPosition returns
     * POSITION_NONE, every notifyDataSetChanged rebuilds the shown pages, so they stay aligned
     * after a page is added or removed in the middle.
     */
    public class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // When isDockViewPager() is false, only the first page is shown, whatever pages holds.
            if (LauncherPrefs.getInstance().isDockViewPager()) {
                return pages.size();
            } else {
                return 1;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the page stays in the list, so instantiateItem can add it
            // again later.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The page view itself is the key object, which matches the identity check in
            // isViewFromObject.
            ViewGroup v = (ViewGroup) pages.get(position);
            container.addView(v);
            return v;
        }

        public void addPage() {
            pages.add(getCellContainerLayout());
            notifyDataSetChanged();
        }

        /**
         * Removes page i from the list. With deleteItems, each Item tagged on its cells is deleted
         * from the repository first. Later pages shift down by one, so a caller looping by index
         * must step back, as removeEmptyPages does.
         */
        public void removePage(int i, boolean deleteItems) {
            if (deleteItems) {
                // find all items on the page and delete from DB
                List<View> views = ((CellLayout) pages.get(i)).getAllCells();
                for (View view : views) {
                    if (view == null) continue;
                    Object tag = view.getTag();
                    if (tag instanceof Item) {
                        ItemRepository.getInstance().deleteItem((Item) tag, true);
                    }
                }
            }
            // remove the page
            pages.remove(i);
            // reflect the changes
            notifyDataSetChanged();
        }
    }

    /**
     * Drops DragState.item at touch point (x, y) on the current page, returning false when nothing
     * is being dragged. On success it clears drag leftovers in the desktop, the group popup and
     * the slide menu child, if one exists.
     */
    public boolean handleDrop(DragEvent event, int x, int y) {
        Item dragItem = DragState.item;
        if (dragItem == null) {
            return false;
        }

        // A free cell wins. The item is saved with the current page, dock location and visible
        // state, since addItemToPoint always works on the current page.
        if (addItemToPoint(dragItem, x, y)) {
            Home.instance.binding.desktop.clearPendingView();
            Home.instance.binding.groupPopup.clearLastItem();
            Home.instance.binding.desktop.resetPageViews();
            if (Home.instance.binding.slideMenu.getSmChild() != null)
                Home.instance.binding.slideMenu.getSmChild().clearLastItem();

            dragItem.setPage(getCurrentItem());
            dragItem.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
            dragItem.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
            ItemRepository.getInstance().saveItem(dragItem);
            return true;
        }
        // no free cell: try dropping onto the item at that position
        Point point = getCurrentPage().touchPosToCoordinate(x, y, dragItem.getSpanX(), dragItem.getSpanY(), false);
        View view = getCurrentPage().getViewAt(point);
        if (view != null) {
            // The tag is cast to Item, so this relies on grid views carrying Item tags.
            if (Desktop.dropItemOnItem(dragItem, (Item) view.getTag(), view, getCurrentPage(), getCurrentItem(), DefaultAppResolver.ItemLocation.Dock, this, event)) {
                Home.instance.binding.desktop.clearPendingView();
                Home.instance.binding.groupPopup.clearLastItem();
                Home.instance.binding.desktop.resetPageViews();
                if (Home.instance.binding.slideMenu.getSmChild() != null)
                    Home.instance.binding.slideMenu.getSmChild().clearLastItem();
                return true;
            }
        }
        return false;
    }

    /**
     * Only the current page is searched, so a view on another page stays where it is.
     */
    @Override
    public void removeItemView(View view) {
        getCurrentPage().removeView(view);
    }

    /**
     * Sets item to cell (x, y) and adds a new view there on the current page, with no occupancy
     * check and no save. It returns false when the factory gives no view.
     */
    @Override
    public boolean placeItemAt(Item item, int x, int y) {
        item.setX(x);
        item.setY(y);
        View sis = ItemViewFactory.createItemView(getContext(), item, false, this, LauncherPrefs.getInstance().getIconSize());
        if (sis != null) {
            getCurrentPage().addViewToGrid(sis, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            return true;
        }
        return false;
    }

    /**
     * Returns null when the current index is past the end of the list.
     */
    public CellLayout getCurrentPage() {
        if (pages.size() > getCurrentItem()) {
            return (CellLayout) pages.get(getCurrentItem());
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the adapter's pages.
     */
    public List<CellLayout> getPages() {
        return pages;
    }

    /**
     * While the group popup is visible, every drag event is accepted and the dock does nothing. At
     * drag start, pendingPage records the current page. Widget drags are refused by returning
     * false, which on Android stops further events for that drag on this view. Local state that is
     * not a LauncherItem throws in the cast and is ignored, so that drag is accepted.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (Home.instance.binding.groupPopup.getVisibility() == VISIBLE) return true;

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                pendingPage = getCurrentItem();
                try {
                    LauncherItem localItem = (LauncherItem) event.getLocalState();
                    if (localItem.itemType == LauncherItem.ItemType.WIDGET) {
                        return false;
                    }
                } catch (Exception ignored) {

                }
                break;
            case DragEvent.ACTION_DROP:
                // Clearing pendingPage on drop means a later placeDraggedItem starts from whatever
                // page is current at that time.
                pendingPage = -1;
                return handleDrop(event, (int) event.getX(), (int) event.getY());
            case DragEvent.ACTION_DRAG_LOCATION:
                // The position goes to the current page's onDragOver only while DragState holds an
                // item.
                if (DragState.item != null) {
                    getCurrentPage().onDragOver((int) event.getX(), (int) event.getY(), DragState.item);
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Touches are tracked both when intercepted and in the dock's own touch events, so a press
     * that lands on a child icon still updates fingerDown.
     */
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        handleTouch(ev, false);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        handleTouch(ev, true);
        return super.onTouchEvent(ev);
    }

    /**
     * Centers the current page's pivot, so scale and rotation from page transforms work around its
     * middle.
     */
    @Override
    public void resetPivot() {
        getCurrentPage().setPivotX((float) getCurrentPage().getWidth() * 0.5f);
        getCurrentPage().setPivotY((float) getCurrentPage().getHeight() * 0.5f);
    }

    /**
     * Returns a view to its untransformed state: full alpha, no translation, scale or rotation, a
     * centered pivot, and visible. Any exception ends the reset early.
     */
    private void resetView(View v) {
        try {
            v.setAlpha(1.0f);
            v.setTranslationX(0.0f);
            v.setTranslationY(0.0f);
            v.setPivotX((float) (v.getWidth() / 2));
            v.setPivotY((float) (v.getHeight() / 2));
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
            v.setRotation(0.0f);
            v.setRotationX(0.0f);
            v.setRotationY(0.0f);
            v.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Resets every page, not only the shown one, then reinstalls the transformer so a changed
     * desktop effect setting takes effect.
     */
    public void resetPages() {
        for (Object p : this.pages) {
            resetView((CellLayout) p);
        }
        setPageTransformer(true, DefaultAppResolver.transitions[LauncherPrefs.getInstance().getDesktopEffect()].getTransformer());
    }

    /**
     * Each page refreshes its own views for app using shortcutInfo.
     */
    public void addAppToPages(App app, ShortcutInfo shortcutInfo) {
        for (CellLayout page : getPages()) {
            page.refreshShortcut(app, shortcutInfo);
        }
    }

    /**
     * Where the last ACTION_DOWN landed; ACTION_MOVE measures drift from here.
     */
    private float touchDownX;

    private float touchDownY;

    /**
     * fingerDown is true only between a touch down and an up or cancel, and is cleared early once the
     * finger moves more than 36 px on either axis.
     */
    private void handleTouch(MotionEvent ev, boolean onDrag) {
        // getAction is not masked, so pointer down and up of a second finger match no case and
        // change nothing. Example: down at (100, 50) and a move to (130, 90) give dy 40 > 36, so
        // fingerDown clears.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                Application.getInstance2().fingerDown = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Every up or cancel reports onSwipeEnd(0, false) to the listener when one is set.
                if (swipeListener != null) {
                    swipeListener.onSwipeEnd(0, false);
                }
                Application.getInstance2().fingerDown = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // the finger moved too far to count as a tap
                if (Math.abs(ev.getX() - touchDownX) > 36.0f || Math.abs(ev.getY() - touchDownY) > 36.0f) {
                    Application.getInstance2().fingerDown = false;
                }
            }
        }
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Puts draggedView back into the dock. It starts at pendingPage, or at the current page when
     * that is unset, and looks for a free span of the item's size there. On success it saves the
     * item at that cell with dock location and visible state. When the page is full it moves on to
     * the next page, adding pages as needed, by calling itself again. It does nothing when no view
     * is held or the view's tag is not an Item.
     */
    public void placeDraggedItem() {
        if (this.draggedView == null || !(draggedView.getTag() instanceof Item)) {
            return;
        }
        Item item = (Item) this.draggedView.getTag();
        if (pendingPage == -1) {
            pendingPage = getCurrentItem();
        }
        // pendingPage can be past the end after pages were removed during the drag; one page is
        // added and the search tried again.
        if (pages.size() <= pendingPage) {
            addPage(false);
            placeDraggedItem();
            return;
        }

        Point point = ((CellLayout) pages.get(pendingPage)).findFreeCell(item.spanX, item.spanY);
        if (point != null) {
            item.x = point.x;
            item.y = point.y;
            item.setPage(pendingPage);
            item.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
            item.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());

            ItemRepository.getInstance().saveItem(item);
            ((CellLayout) pages.get(pendingPage)).addViewToGrid(
                    this.draggedView, point.x, point.y,
                    item.spanX, item.spanY);

            // Clearing the field keeps a second call from adding the same view twice.
            this.draggedView = null;
        } else {
            pendingPage++;
            if (pages.size() <= pendingPage) {
                addPage(false);
            }
            placeDraggedItem();
        }
    }

    /**
     * Removes the dock view whose item id matches item's, on all pages and inside groups. A group
     * that loses the item is rebuilt: deleted when empty, replaced by its lone child at the
     * group's cell as a 1 by 1 item, or saved and redrawn with what is left. A plain matching item
     * only loses its view; the repository is left as it is.
     */
    public void removeItemById(Item item) {
        for (int currentPage = 0; currentPage < pages.size(); currentPage++) {
            CellLayout cellLayout = (CellLayout) pages.get(currentPage);
            List<View> targets = cellLayout.getAllCells();

            for (View target : targets) {
                if (target instanceof AppItemView) {
                    Item item1 = ((AppItemView) target).getItem();
                    if (item1 != null) {
                        // in case there is a group on the page that has the item
                        if (item1.getType() == Item.Type.GROUP) {
                            boolean needToUpdate = false;
                            // The iterator removes every child with a matching id, not only the
                            // first.
                            Iterator<Item> groupItemsIterator = item1.getGroupItems().iterator();
                            while (groupItemsIterator.hasNext()) {
                                Item child = groupItemsIterator.next();
                                if (child.getId().equals(item.getId())) {
                                    groupItemsIterator.remove();
                                    needToUpdate = true;
                                }
                            }
                            if (needToUpdate) {
                                // remove view and update view in dock
                                cellLayout.removeView(target);

                                // if the group is now empty
                                if (item1.getGroupItems().size() == 0) {
                                    // delete item from database
                                    ItemRepository.getInstance().deleteItem(item1, false);
                                } else if (item1.getGroupItems().size() == 1) {
                                    // if there is only 1 item in the group, move it out
                                    ItemRepository.getInstance().deleteItem(item1, false);

                                    // The remaining child takes the group's cell on this page as a
                                    // visible 1 by 1 dock item, and the repository copy is updated
                                    // to match.
                                    Item deleteItem = item1.getGroupItems().get(0);
                                    deleteItem.setX(item1.getX());
                                    deleteItem.setY(item1.getY());
                                    deleteItem.setSpanX(1);
                                    deleteItem.setSpanY(1);
                                    deleteItem.setPage(currentPage);
                                    deleteItem.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
                                    deleteItem.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
                                    ItemRepository.getInstance().updateItem(deleteItem);

                                    View item2 = ItemViewFactory.createItemView(Home.instance, deleteItem, false, this, LauncherPrefs.getInstance().getIconSize());
                                    if (item2 != null) {
                                        cellLayout.addViewToGrid(item2, deleteItem.getX(), deleteItem.getY(), deleteItem.getSpanX(), deleteItem.getSpanY());
                                    }
                                } else {
                                    // update group
                                    item1.setPage(currentPage);
                                    item1.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
                                    ItemRepository.getInstance().saveItem(item1);
                                    View item2 = ItemViewFactory.createItemView(Home.instance, item1, false, this, LauncherPrefs.getInstance().getIconSize());
                                    if (item2 != null) {
                                        cellLayout.addViewToGrid(item2, item1.getX(), item1.getY(), item1.getSpanX(), item1.getSpanY());
                                    }
                                }
                            }
                        } else if (item1.getId().equals(item.getId())) {
                            cellLayout.removeView(target);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the package's dock items from the repository in one call, then walks every page to
     * remove matching views and trim groups. Changes to views are posted to each page's queue, so
     * they run after this method returns. Repository changes to groups and children happen at
     * once.
     */
    public void removeItemByPackage(String packageName) {
        Logger.info("dock removeItemUninstall " + packageName);

        ItemRepository.getInstance().deleteItemsByPackage(packageName, DefaultAppResolver.ItemLocation.Dock);

        for (int currentPage = 0; currentPage < pages.size(); currentPage++) {
            CellLayout cellLayout = (CellLayout) pages.get(currentPage);
            List<View> targets = cellLayout.getAllCells();

            for (final View target : targets) {
                if (target instanceof AppItemView) {
                    final Item item = ((AppItemView) target).getItem();
                    if (item != null) {
                        // in case there is a group on the page that has the item
                        if (item.getType() == Item.Type.GROUP) {
                            boolean needToUpdate = false;
                            Iterator<Item> groupItemsIterator = item.getGroupItems().iterator();
                            while (groupItemsIterator.hasNext()) {
                                Item child = groupItemsIterator.next();
                                // Each child of the package is deleted from the repository and
                                // removed from the group before the group is rebuilt below.
                                if (packageName.equals(child.getPackageName())) {
                                    // delete item from database
                                    ItemRepository.getInstance().deleteItem(child, false);
                                    groupItemsIterator.remove();
                                    needToUpdate = true;
                                }
                            }
                            if (needToUpdate) {
                                // if the group is now empty
                                if (item.getGroupItems().size() == 0) {
                                    // Only the view removal is posted; the group's deletion from
                                    // the repository just below happens at once.
                                    cellLayout.post(() -> {
                                        // remove view from the dock
                                        cellLayout.removeView(target);
                                    });
                                    ItemRepository.getInstance().deleteItem(item, false);
                                } else if (item.getGroupItems().size() == 1) {
                                    // if there is only 1 item in the group, move it out
                                    ItemRepository.getInstance().deleteItem(item, false);
                                    Item deleteItem = item.getGroupItems().get(0);
                                    deleteItem.setX(item.getX());
                                    deleteItem.setY(item.getY());
                                    deleteItem.setSpanX(1);
                                    deleteItem.setSpanY(1);
                                    deleteItem.setPage(currentPage);
                                    deleteItem.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
                                    deleteItem.setState(DefaultAppResolver.ItemVisibility.Visible.ordinal());
                                    ItemRepository.getInstance().updateItem(deleteItem);

                                    View item2 = ItemViewFactory.createItemView(Home.instance, deleteItem, false, this, LauncherPrefs.getInstance().getIconSize());
                                    if (item2 != null) {
                                        cellLayout.post(() -> {
                                            cellLayout.removeView(target);
                                            cellLayout.addViewToGrid(item2, deleteItem.getX(), deleteItem.getY(), deleteItem.getSpanX(), deleteItem.getSpanY());
                                        });
                                    }
                                } else {
                                    // With two or more children left, autoArrange runs on the
                                    // group before it is updated and redrawn.
                                    item.autoArrange();

                                    // update group
                                    item.setPage(currentPage);
                                    item.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
                                    ItemRepository.getInstance().updateItem(item);
                                    View itemView = ItemViewFactory.createItemView(Home.instance, item, false, this, LauncherPrefs.getInstance().getIconSize());
                                    if (itemView != null) {
                                        cellLayout.post(() -> {
                                            // remove view and update view in dock
                                            cellLayout.removeView(target);

                                            // add item view to the cell
                                            cellLayout.addViewToGrid(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
                                        });
                                    }
                                }
                            }
                        } else if (item.getPackageName().equals(packageName)) {

                            // delete item from database, and update in dock
                            cellLayout.post(() -> {
                                cellLayout.removeView(target);
                            });
                            ItemRepository.getInstance().deleteItem(item, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every page that has no cells, moves items on later pages to their new page indexes,
     * and always leaves at least one page. Example: pages [A, empty, B] become [A, B], and B's
     * items change from page 2 to page 1 and are written back on a background task. Errors are
     * logged, not thrown.
     */
    public void removeEmptyPages() {
        try {
            boolean isDeleted = false;
            for (int i = 0; i < this.pages.size(); i++) {
                if (((CellLayout) this.pages.get(i)).getAllCells().size() == 0) {
                    ((PageAdapter) getAdapter()).removePage(i, false);
                    isDeleted = true;
                    // the next page moved into this index
                    i--;
                }
            }

            if (isDeleted) {
                // notify the page containing item has changed position on the page
                final List<Item> moved = new ArrayList<>();
                for (CellLayout page : (List<CellLayout>) pages) {
                    List<View> cells = page.getAllCells();
                    for (View view : cells) {
                        if (view.getTag() != null && view.getTag() instanceof Item) {
                            Item item = (Item) view.getTag();
                            // indexOf gives the page's position after removals, which is the page
                            // number the item must now store.
                            int pageIndex = pages.indexOf(page);
                            if (item.getPage() != pageIndex) {
                                item.setPage(pageIndex);
                                item.setItemPosition(DefaultAppResolver.ItemLocation.Dock);
                                moved.add(item);
                            }
                        }
                    }
                }
                // The moved list is built on the UI thread, so the background task only writes
                // items and never reads views.
                TaskRunner.execute(() -> {
                    for (Item item : moved) {
                        ItemRepository.getInstance().updateItem(item);
                    }
                });
            }

            // if there are no pages anymore, make a new empty one
            if (pages.size() == 0) {
                addPage(false);
            }
        } catch (Exception e) {
            Logger.error("xoaPageTrong dock", e);
        }
    }
}
