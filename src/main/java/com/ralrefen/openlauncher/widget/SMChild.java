/*
 * Manages a vertically growing grid of widget views on top of CellLayout, and saves most
 * placements through ItemRepository with page 0 and the SlideMenu location; reloadItems builds it
 * four cells wide. Items arrive through reloadItems, addAppWidget, addWgcItem, addDefaultWidgets
 * or a drop. A placement that finds no free cell adds an empty row with addColumn and searches
 * again. During a drag, the dragged view sits in lastItem and the views sharing its rows sit in
 * lastRowViews; onDrag passes location events to handleDragMove and drops to handleDrop. After
 * removals, compactRows pulls lower rows up into the first empty row and trimColumns cuts empty
 * trailing rows, while onMeasure derives the height from the row count.
 */
package com.ralrefen.openlauncher.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnDragListener;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;

import app.callback.DragCallback;
import app.callback.SwipeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.launcher.LauncherPrefs;
import app.launcher.ItemRepository;
import app.launcher.WidgetConfig;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherItem;
import app.launcher.DragState;

import app.overlay.OnOffsetChangedListener;

import app.views.ItemViewFactory;

/**
 * Acts as the drag listener for its own grid and as a drag callback; occupied is indexed [x][y],
 * so cellCountX is the width and cellCountY is the row count that addColumn and trimColumns
 * change.
 */
public class SMChild extends CellLayout implements OnDragListener, DragCallback {
    // minimum time between two rearrangements while a drag moves over the grid
    private final long DRAG_THROTTLE_MS = 400;
    /**
     * Down position of the current gesture; onInterceptTouchEvent stores raw screen coordinates
     * here and handleSwipeTouch stores view-local ones, and both measure the 36 px threshold from
     * this point.
     */
    private float touchStartX;
    private float touchStartY;
    private SwipeListener swipeListener;
    private OnOffsetChangedListener smChildListener;

    /**
     * Time of the last rearrangement handled by handleDragMove, in currentTimeMillis; the starting
     * 0 lets the first move through.
     */
    private long lastDragTime = 0;
    /**
     * Views that overlapped the dragged item's rows when setLastItem ran; handleDragMove takes
     * them out and places them again, and clearLastItem and returnLastItem empty the list.
     */
    private ArrayList<View> lastRowViews = new ArrayList<>();
    /**
     * View being dragged out of this grid, or null; set by setLastItem and cleared by
     * clearLastItem or returnLastItem.
     */
    public View lastItem;
    /**
     * Scratch list reused by handleDragMove for the views in the hovered rows; it is cleared
     * before each refill.
     */
    private ArrayList<View> overlappedViews = new ArrayList<>();

    public SMChild(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initDragListener() {
        // Routes the drag events for this grid to onDrag.
        setOnDragListener(this);
        super.initDragListener();
    }

    private void notifyGridChanged() {
    }

    /**
     * fingerDown is set on touch down and cleared on release, or once the finger moves more than
     * 36 px on either axis.
     */
    private void handleSwipeTouch(MotionEvent motionEvent, boolean z) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchStartX = motionEvent.getX();
            touchStartY = motionEvent.getY();
            Application.getInstance2().fingerDown = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (swipeListener != null) {
                swipeListener.onSwipeEnd(0, false);
            }
            Application.getInstance2().fingerDown = false;
        } else if (action == MotionEvent.ACTION_MOVE && (Math.abs(motionEvent.getX() - touchStartX) > 36.0f || Math.abs(motionEvent.getY() - touchStartY) > 36.0f)) {
            Application.getInstance2().fingerDown = false;
        }
    }

    @Override
    public void setLastItem(View childView) {
        lastItem = childView;
        removeView(childView);
        Item item = ((Item) lastItem.getTag());
        lastRowViews.clear();
        lastRowViews.addAll(getViewsInRowRange(item.y, item.y + item.spanY - 1));
        notifyGridChanged();
    }

    /**
     * Rebuilds the grid from the stored items, with a fixed width of 4 and a row count equal to
     * the lowest item bottom, never fewer than 4; items at y 0 span 2 and y 3 span 2 give maxY 5,
     * so the grid is 4 x 5.
     */
    public void reloadItems(){
        List<Item> list = ItemRepository.getInstance().getSlideMenuItems(true);
        int maxY = 1;
        for (Item o : list) {
            if (o.getY() + o.getSpanY() > maxY) {
                maxY = o.getY() + o.getSpanY();
            }
        }
        int maxYMin = Math.max(maxY, 4);
        setGridSize(4, maxYMin);
        // Every view is dropped before the items are added again, so nothing from the previous
        // layout survives.
        removeAllViews();
        for (Item iconItem : list) {
            // Items with x of 4 or more lie outside the four columns and get no view, though they
            // stay stored.
            if (iconItem.getX() < 4) {
                addItemToPage(iconItem, 0);
            }
        }
        // Default widgets come after the stored items, so addItemToPage checks their fixed spots
        // against the loaded layout.
        addDefaultWidgets();
        notifyGridChanged();
    }

    /**
     * Finds a spot for the item of an existing view, moves the item there, saves it and adds the
     * view again; views whose tag is not an Item are left out. A true incrementY uses
     * findFreeSpace, which scans from the bottom row upward; false uses the base findFreeCell.
     * Each failed search appends an empty row and tries again.
     */
    private void addViewWidget(View childView, boolean incrementY) {
        if (childView.getTag() instanceof Item) {
            Item item = (Item) childView.getTag();
            Point location;
            while (true) {
                if (incrementY) {
                    location = findFreeSpace(item.spanX, item.spanY);
                } else {
                    Logger.debug("findFreeSpace " + item.spanX + "  " + item.spanY);
                    location = findFreeCell(item.spanX, item.spanY);
                }
                if (location != null) {
                    break;
                }
                Logger.warn("free point addViewWidgetAutoIncreaseY = null");
                addColumn();
            }
            item.x = location.x;
            item.y = location.y;
            item.setPage(0);
            item.setItemPosition(DefaultAppResolver.ItemLocation.SlideMenu);
            // The new position is saved before the view is attached.
            ItemRepository.getInstance().saveItem(item);
            addViewToGrid(childView, item.x, item.y, item.spanX, item.spanY);
            Logger.verbose("addViewWidgetAutoIncreaseY " + item.x + "  -  " + item.y + "    nguoc " + incrementY);
        }
    }
    /**
     * Moves views aside so the dragged item can fit near the pointer. At most one pass runs per
     * DRAG_THROTTLE_MS: of moves at 0, 150 and 450 ms, only the ones at 0 and 450 act.
     */
    public void handleDragMove(DragEvent dragEvent) {
        if (System.currentTimeMillis() - lastDragTime < DRAG_THROTTLE_MS) {
            return;
        }
        lastDragTime = System.currentTimeMillis();
        // Maps the pointer's pixel position to a single cell; a null result ends the pass.
        Point pixelToCell = touchPosToCoordinate((int) dragEvent.getX(), (int) dragEvent.getY(), 1, 1, false);
        if (pixelToCell == null) {
            return;
        }

        View hoveredView = getViewAt(pixelToCell);
        if (hoveredView == null) {
            return;
        }

        LayoutParams hoveredLP = (LayoutParams) hoveredView.getLayoutParams();
        // Nothing is moved unless a drag started through setLastItem.
        if (hoveredLP == null || lastItem == null) {
            return;
        }
        // case 1: rong chuot hien tai dang o lastRow ->  chi sap xep lai item do vao vi tri trong vuong von co cua no
        if (lastRowViews.contains(hoveredView)) {
            // The hovered view goes to the spot the base findFreeCell gives for its span and is
            // stored with updateItem; when no spot exists, it stays where it is.
            Point pointReturn = findFreeCell(hoveredLP.xSpan, hoveredLP.ySpan);
            if (pointReturn != null && hoveredView.getTag() instanceof Item) {
                removeView(hoveredView);
                Item hoveredItem = (Item) hoveredView.getTag();
                hoveredItem.x = pointReturn.x;
                hoveredItem.y = pointReturn.y;
                hoveredItem.setPage(0);
                hoveredItem.setItemPosition(DefaultAppResolver.ItemLocation.SlideMenu);
                ItemRepository.getInstance().updateItem(hoveredItem);
                addViewToGrid(hoveredView, hoveredItem.x, hoveredItem.y, hoveredItem.spanX, hoveredItem.spanY);
            }
            return;
        }

        // get item dang keo
        Item lastItemTag = (Item) lastItem.getTag();
        // The free cell for the dragged item's span sets the direction: a row above the hovered
        // view's row leads to case 2, a row below leads to case 3, and the same row does nothing.
        Point calcLastItemRowPoint = findFreeCell(lastItemTag.spanX, lastItemTag.spanY);
        if (calcLastItemRowPoint == null) {
            return;
        }

        // case 2: lastItem hien tai keo len xu huong row nho hon  ->  bo het view vao vi tri trong vuong von co, remove cac view o vung lastItem len, sp xep len lai =))
        if (calcLastItemRowPoint.y < hoveredLP.y) {
            if (lastRowViews.size() > 0) {
                for (View removeViewList : lastRowViews) {
                    removeView(removeViewList);
                }
            }
            // lay toan bo cho vung lastItem tinh tu vi tri minh keo
            overlappedViews.clear();
            // Covers the rows from the hovered view's top down to the taller of the hovered view
            // and the dragged item; a hovered view at y 3 with span 1 and a dragged span of 2 give
            // rows 3 to 4.
            overlappedViews.addAll(getViewsInRowRange(hoveredLP.y, hoveredLP.y + Math.max(hoveredLP.ySpan - 1, lastItemTag.spanY - 1)));
            if (overlappedViews.size() > 0) {
                // Every overlapped view is removed before any is placed again, so none of them is
                // still in the grid when placing starts.
                for (View j : overlappedViews) {
                    removeView(j);
                }
            }
            if (overlappedViews.size() > 0) {
                for (View j : overlappedViews) {
                    // Overlapped views are placed first, then the dragged item's former row mates,
                    // each at the first free cell from findFreeCell.
                    addViewWidget(j, false);
                }
            }
            if (lastRowViews.size() > 0) {
                for (View j : lastRowViews) {
                    addViewWidget(j, false);
                }
            }
            return;
        }

        // case 3: lastItem hien tai keo len xu huong row lon hon  ->  bo het view vao vi tri trong vuong von co, remove cac view o vung lastItem len, sp xep xong theo huong tang row =))
        if (calcLastItemRowPoint.y > hoveredLP.y) {
            if (lastRowViews.size() > 0) {
                for (View k : lastRowViews) {
                    removeView(k);
                }
            }
            overlappedViews.clear();
            overlappedViews.addAll(getViewsInRowRange(hoveredLP.y, hoveredLP.y + Math.max(hoveredLP.ySpan - 1, lastItemTag.spanY - 1)));
            if (overlappedViews.size() > 0) {
                for (View l : overlappedViews) {
                    removeView(l);
                }
            }
            if (overlappedViews.size() > 0) {
                for (View l : overlappedViews) {
                    // In this direction the overlapped views are placed with findFreeSpace, which
                    // fills from the bottom row up, while the former row mates still use
                    // findFreeCell.
                    addViewWidget(l, true);
                }
            }
            if (lastRowViews.size() > 0) {
                for (View k : lastRowViews) {
                    addViewWidget(k, false);
                }
            }
        }
    }
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        int action = dragEvent.getAction();
        if (action == DragEvent.ACTION_DRAG_STARTED) {
            try {
                // A drag whose local state is a LauncherItem of a type other than WIDGET is
                // declined, and returning false from ACTION_DRAG_STARTED stops further events of
                // that drag from reaching this view. A missing or different local state throws,
                // the exception is swallowed, and the drag is accepted.
                if (((LauncherItem) dragEvent.getLocalState()).itemType != LauncherItem.ItemType.WIDGET) {
                    return false;
                }
            } catch (Exception ignore) {
            }
        } else if (action == DragEvent.ACTION_DRAG_LOCATION) {
            if (smChildListener != null) {
                // The listener gets the drag coordinates before any rearrangement.
                smChildListener.onOffsetChanged(dragEvent.getX(), dragEvent.getY());
            }
            handleDragMove(dragEvent);
        } else if (action == DragEvent.ACTION_DROP) {
            return handleDrop(dragEvent);
        }
        // Every other action, such as entered, exited or ended, is accepted with no work.
        return true;
    }

    /**
     * Places the shared DragState.item at the drop pixels. Returns false when nothing is being
     * dragged or when addItemToPoint cannot place the item.
     */
    public boolean handleDrop(DragEvent dragEvent) {
        if (DragState.item == null) {
            return false;
        }
        // perform drop
        Item item = DragState.item;
        item.setPage(0);
        Logger.info("drop item to smChild " + dragEvent.getX() + "-" + dragEvent.getY() + "   " + item.getSpanX() + " - " + item.getSpanY());
        notifyGridChanged();
        // On success the desktop, the dock and this grid each clear the view they hold for the
        // drag, and then the item is stored with page 0 and the SlideMenu location.
        if(addItemToPoint(item, (int)dragEvent.getX(), (int)dragEvent.getY())) {
            Home.instance.binding.desktop.clearPendingView();
            Home.instance.binding.dockNew.clearDraggedView();
            // clearLastItem drops the dragged view without adding it back, because addItemToPoint
            // has already built a new view for the dropped item.
            Home.instance.binding.slideMenu.getSmChild().clearLastItem();
            item.setPage(0);
            item.setItemPosition(DefaultAppResolver.ItemLocation.SlideMenu);
            ItemRepository.getInstance().saveItem(item);
            return true;
        } else {
            Logger.verbose("addItemToPoint false. revertLastItem");
            return false;
        }
    }


    /**
     * A horizontal move of at least 36 px from the down position takes the gesture from the
     * children. Otherwise the base class decides. A move beyond 36 px on either axis clears
     * fingerDown.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each new touch sets WidgetConfig.enabled to false.
            WidgetConfig.enabled = false;
            touchStartX = motionEvent.getRawX();
            touchStartY = motionEvent.getRawY();
            Application.getInstance2().fingerDown = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (swipeListener != null) {
                swipeListener.onSwipeEnd(0, false);
            }
            Application.getInstance2().fingerDown = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float diffX = motionEvent.getRawX() - touchStartX;
            float diffY = motionEvent.getRawY() - touchStartY;
            if (Math.abs(diffX) > 36.0f || Math.abs(diffY) > 36.0f) {
                Application.getInstance2().fingerDown = false;
            }
            // Horizontal travel of 36 px or more is intercepted, while fingerDown clears only
            // above 36 px, so at exactly 36 px in x the gesture is taken and fingerDown stays
            // true. Vertical travel alone is left to the base class.
            return Math.abs(diffX) >= 36.0f || super.onInterceptTouchEvent(motionEvent);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        View.getDefaultSize(getSuggestedMinimumHeight(), i2);
        int desiredHeight = cellCountY * LauncherPrefs.getInstance().getRowHeight();
        int measuredWidth = View.getDefaultSize(getSuggestedMinimumWidth(), i);
        setMeasuredDimension(measuredWidth, desiredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Touch events update the swipe state before the base class handles them.
        handleSwipeTouch(motionEvent, true);
        return super.onTouchEvent(motionEvent);
    }

    /**
     * i indexes the second axis of occupied, the y rows. Returns true if any cell in that row is
     * taken, and also true for an index past the last row.
     */
    public boolean isColumnOccupied(int i) {
        notifyGridChanged();
        if (i >= occupied[0].length) {
            return true;
        }
        for (int i2 = 0; i2 < occupied.length; i2++) {
            if (occupied[i2][i]) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeItemView(View view){
        removeView(view);
    }

    /**
     * Moves every widget view that reaches row i or below down by one row and saves the new y,
     * which opens row i. With i 3, a view at y 2 with span 2 (bottom 4, above 3) moves to y 3,
     * while one at y 0 with span 2 (bottom 2) stays.
     */
    public void removeAndShiftViews(int i) {
        ArrayList<View> rowCellsCopy = new ArrayList<>();
        for (View view : getAllCells()) {
            if (view instanceof WidgetContainer) {
                if (view.getTag() instanceof Item) {
                    LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                    if (layoutParams.y + layoutParams.ySpan > i) {
                        rowCellsCopy.add(view);
                    }
                }
            }
        }
        // All affected views are removed before any is added again, so no shifted view is added
        // while its lower neighbour is still in the grid.
        Iterator<View> it = rowCellsCopy.iterator();
        while (it.hasNext()) {
            removeView(it.next());
        }
        Iterator<View> it2 = rowCellsCopy.iterator();
        while (it2.hasNext()) {
            View next = it2.next();
            if (next.getTag() instanceof Item) {
                Item item2 = (Item) next.getTag();
                item2.y++;
                item2.setPage(0);
                item2.setItemPosition(DefaultAppResolver.ItemLocation.SlideMenu);
                ItemRepository.getInstance().saveItem(item2);
                addViewToGrid(next, item2.x, item2.y, item2.spanX, item2.spanY);
            }
        }
    }

    /**
     * Forgets the dragged view without putting it back in the grid; returnLastItem is the path
     * that adds it again.
     */
    public void clearLastItem() {
        lastItem = null;
        lastRowViews.clear();
    }

    /**
     * Scans rows from the last one upward and x from left to right, and returns the first free
     * cell where isOccupied reports the whole xCount by yCount block free, or null. On a grid
     * whose last row is empty, a 1 x 1 request returns x 0 in that last row.
     */
    public Point findFreeSpace(int xCount, int yCount) {
        for (int i = occupied[0].length - 1; i >= 0; i--) {
            for (int i2 = 0; i2 < occupied.length; i2++) {
                if (!occupied[i2][i] && !isOccupied(new Point(i2, i), xCount, yCount)) {
                    return new Point(i2, i);
                }
            }
        }
        return null;
    }

    /**
     * Collects the widget views that cover row columnIndex on the second axis of occupied, walking
     * x from left to right. An item id already seen is skipped, so a widget spanning several cells
     * of that row appears only once.
     */
    public ArrayList<View> getViewsInColumn(int columnIndex) {
        ArrayList<View> viewList = new ArrayList<>();
        ArrayList<Object> itemIdList = new ArrayList<>();
        for (int row = 0; row < occupied.length; row++) {
            if (occupied[row][columnIndex]) {
                View view = getViewAt(new Point(row, columnIndex));
                if (view instanceof WidgetContainer && view.getTag() instanceof Item) {
                    Item item = (Item) view.getTag();
                    if (!itemIdList.contains(item.getId())) {
                        itemIdList.add(item.getId());
                        viewList.add(view);
                    }
                }
            }
        }
        return viewList;
    }

    /**
     * Keeps widget views whose rows overlap fromRow to toRow inclusive, meaning the top is at or
     * before toRow and the bottom at or after fromRow; a view at y 1 with ySpan 3 covers rows 1 to
     * 3 and is kept for the range 3 to 4.
     */
    public ArrayList<View> getViewsInRowRange(int fromRow, int toRow) {
        ArrayList<View> viewList = new ArrayList<>();
        for (View view : getAllCells()) {
            if (view instanceof WidgetContainer && view.getTag() instanceof Item) {
                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                if (layoutParams != null && layoutParams.y <= toRow && (layoutParams.y + layoutParams.ySpan) - 1 >= fromRow) {
                    viewList.add(view);
                }
            }
        }
        return viewList;
    }

    // grows the grid by one cell in the y direction, keeping the existing occupancy
    public void addColumn() {
        // The old cells are copied first because the array is replaced; a null occupied counts as
        // all free.
        boolean[][] snapshot = new boolean[cellCountX][cellCountY];
        for (int row = 0; row < cellCountX; row++) {
            for (int col = 0; col < cellCountY; col++) {
                if (occupied != null) {
                    snapshot[row][col] = occupied[row][col];
                } else {
                    snapshot[row][col] = false;
                }
            }
        }
        cellCountY++;
        occupied = new boolean[cellCountX][cellCountY];
        for (int row = 0; row < cellCountX; row++) {
            for (int col = 0; col < cellCountY; col++) {
                // The new last row starts empty, and every earlier row keeps its copied state.
                if (col == cellCountY - 1) {
                    occupied[row][col] = false;
                } else {
                    occupied[row][col] = snapshot[row][col];
                }
            }
        }
        // requestLayout makes onMeasure apply the taller height.
        requestLayout();
    }

    @Override
    public boolean placeItemAt(Item item, int x, int y) {
        item.setX(x);
        item.setY(y);
        View view = ItemViewFactory.createItemView(getContext(), item, false, this, LauncherPrefs.getInstance().getIconSize());
        if (view != null) {
            addViewToGrid(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            return true;
        }
        return false;
    }

    public void removeWidgetItem(Item item) {
        // Handles only WIDGET and WGC items and removes every WidgetContainer whose item id
        // matches. Rows are compacted only if a view was removed, but empty trailing rows are
        // trimmed either way.
        if (item.getType() == Item.Type.WIDGET || item.getType() == Item.Type.WGC) {
            boolean hasRemovedItem = false;
            for (View view : getAllCells()) {
                if (view instanceof WidgetContainer) {
                    WidgetContainer widgetContainer = (WidgetContainer) view;
                    if (widgetContainer.getItem().getId().equals(item.getId())) {
                        removeView(view);
                        hasRemovedItem = true;
                    }
                }
            }
            if (hasRemovedItem) {
                compactRows();
            }
            trimColumns();
        }
    }
    public void removeUninstalledWidgets(String packageName) {
        // Removes the WIDGET items whose provider belongs to packageName, and also any WIDGET item
        // whose id has no provider info. The views and tags are read on this view's thread, the
        // provider checks and repository deletes run through TaskRunner, and each view removal and
        // widget id release is posted back to this view.
        SMChild child = this;
        child.post(() -> {
            // The views and their tags are captured on this view's thread before the scan.
            ArrayList<View> cells = new ArrayList<>();
            ArrayList<Object> tags = new ArrayList<>();
            for (View cell : child.getAllCells()) {
                cells.add(cell);
                tags.add(cell.getTag());
            }
            TaskRunner.execute(() -> {
                Logger.debug("smChild removeItemUninstall " + packageName);
                boolean changed = false;
                for (int i = 0; i < cells.size(); i++) {
                    View view = cells.get(i);
                    if (tags.get(i) instanceof Item) {
                        Item item = (Item) tags.get(i);
                        if (item.getType() == Item.Type.WIDGET) {
                            AppWidgetManager instance = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext());
                            AppWidgetProviderInfo info = instance.getAppWidgetInfo(item.intValue);
                            if (info != null) {
                                // A widget from another package is kept; only a matching package
                                // falls through to deletion.
                                if (!info.provider.getPackageName().equals(packageName)) {
                                    continue;
                                }
                                ItemRepository.getInstance().deleteItem(item, false);
                                child.post(() -> {
                                    child.removeView(view);
                                    Home.instance.deleteAppWidgetId(item.intValue);
                                });
                            } else {
                                ItemRepository.getInstance().deleteItem(item, false);
                                child.post(() -> {
                                    child.removeView(view);
                                    Home.instance.deleteAppWidgetId(item.intValue);
                                });
                            }
                            changed = true;
                        }
                    }
                }
                // Compaction and trimming are posted after the removals already queued on this
                // view, following a 2 s pause on the background thread, so they run once the
                // removed views are gone.
                if (changed) {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ignored) {}

                    child.post(() -> {
                        child.compactRows();
                        child.trimColumns();
                    });
                }
            });
        });
    }

    /**
     * Adds a bound app widget id to the grid: it sizes the widget, finds a free cell (adding rows
     * as needed), saves the item and builds its view, then may continue the default-widget setup
     * and scroll to the bottom. An id of -1, or an id without provider info, adds nothing.
     */
    public void addAppWidget(int widgetId) {
        if (widgetId == -1) {
            return;
        }
        AppWidgetProviderInfo widgetInfo = null;
        try {
            widgetInfo = AppWidgetManager.getInstance(getContext().getApplicationContext())
                    .getAppWidgetInfo(widgetId);
        } catch (Exception ignore) {
        }
        if (widgetInfo == null) return;

        Item item = Item.newWidgetItem(widgetId, widgetInfo);
        // Providers from this app get fixed spans: the 11 providers 2 x 2, the 21 providers 4 x 2,
        // and any other provider of this app 4 x 4.
        if (widgetInfo.provider != null &&
                widgetInfo.provider.getPackageName().equals(getContext().getPackageName())) {
            String providerClass = widgetInfo.provider.getClassName();
            if (providerClass.equals(Battery11Provider.class.getName())
                    || providerClass.equals(Weather11Provider.class.getName())
                    || providerClass.equals(Photo11Provider.class.getName())) {
                item.setSpanX(2);
                item.setSpanY(2);
            } else if (providerClass.equals(Battery21Provider.class.getName())
                    || providerClass.equals(Weather21Provider.class.getName())
                    || providerClass.equals(Photo21Provider.class.getName())) {
                item.setSpanX(4);
                item.setSpanY(2);
            } else {
                item.setSpanX(4);
                item.setSpanY(4);
            }
        } else {
            // Other providers are sized from their minimum size plus spacing on both sides,
            // divided by the cell size and rounded up; a minWidth of 250 with spacing 8 and
            // cellWidth 90 gives 266 / 90 = 2.96, so 3 columns.
            float cellsWide = ((float) widgetInfo.minWidth + LauncherPrefs.getInstance().getCellSpacing() + LauncherPrefs.getInstance().getCellSpacing()) / cellWidth;
            float cellsTall = ((float) widgetInfo.minHeight + LauncherPrefs.getInstance().getItemVerticalPadding() + LauncherPrefs.getInstance().getItemVerticalPadding()) / cellHeight;
            int wantCols = (int) Math.ceil(cellsWide);
            int wantRows = (int) Math.ceil(cellsTall);
            int maxCols = cellCountX;
            int maxRows = cellCountY;
            // A size larger than the grid is scaled down by the larger overflow ratio, which keeps
            // the proportion; 6 x 3 on a 4 x 6 grid gives scaleW 1.5 and scaleH 0.5, so 4 columns
            // and round(3 / 1.5) = 2 rows.
            if (wantCols > maxCols || wantRows > maxRows) {
                float scaleW = wantCols / (float) maxCols;
                float scaleH = wantRows / (float) maxRows;
                if (scaleW >= scaleH) {
                    wantCols = maxCols;
                    wantRows = Math.round(wantRows / scaleW);
                } else {
                    wantRows = maxRows;
                    wantCols = Math.round(wantCols / scaleH);
                }
            }
            // Both spans are then clamped to at least 1 and at most the current width or row
            // count.
            item.setSpanX(Math.max(1, Math.min(cellCountX, wantCols)));
            item.setSpanY(Math.max(1, Math.min(cellCountY, wantRows)));
        }
        Point location;
        // Each failed search appends an empty row, so the widget lands in the first free spot or
        // in new rows at the bottom.
        while (true) {
            location = findFreeCell(item.getSpanX(), item.getSpanY());
            if (location != null) {
                break;
            }
            addColumn();
        }
        item.setX(location.x);
        item.setY(location.y);
        item.setPage(0);
        item.setItemPosition(DefaultAppResolver.ItemLocation.SlideMenu);
        ItemRepository.getInstance().saveItem(item);
        addItemToPage(item, 0);
        if (Home.instance.needsRefresh) {
            Home.instance.refresh();
        }
        notifyGridChanged();
        // When the default-widget stage reads 2, the default setup continues after this widget.
        if (LauncherPrefs.getInstance().getSmChildAddWidgetDefault(false) == 2) {
            addDefaultWidgets();
        }
        // After 600 ms, the scroll root jumps to the bottom, but only when the slide menu's
        // translationX is 0; any failure there is ignored.
        postDelayed(() -> {
            try {
                if (Home.instance.binding.slideMenu.getTranslationX() == 0.0f) {
                    Home.instance.binding.slideMenu.binding.root.fullScroll(View.FOCUS_DOWN);
                }
            } catch (Exception ignored) {}
        }, 600);
    }

    /**
     * Places a WGC item of the given type the same way addAppWidget places a widget, with the span
     * from Item.newWGCItem. A null type adds nothing, and no default-widget step runs here.
     */
    public void addWgcItem(WidgetConfig.WidgetType type) {
        if (type == null) {
            return;
        }
        Item item = Item.newWGCItem(type);
        Point location;
        while (true) {
            location = findFreeCell(item.getSpanX(), item.getSpanY());
            if (location != null) {
                break;
            }
            addColumn();
        }
        item.setX(location.x);
        item.setY(location.y);
        item.setPage(0);
        item.setItemPosition(DefaultAppResolver.ItemLocation.SlideMenu);
        ItemRepository.getInstance().saveItem(item);
        addItemToPage(item, 0);
        if (Home.instance.needsRefresh) {
            Home.instance.refresh();
        }
        notifyGridChanged();
        postDelayed(() -> {
            try {
                if (Home.instance.binding.slideMenu.getTranslationX() == 0.0f) {
                    Home.instance.binding.slideMenu.binding.root.fullScroll(View.FOCUS_DOWN);
                }
            } catch (Exception ignored) {}
        }, 600);
    }

    /**
     * Puts the dragged view back at the first free cell from findFreeCell, which need not be its
     * old spot, then forgets it. Compaction and trimming run even when nothing was being dragged.
     */
    public void returnLastItem() {
        if (lastItem != null) {
            addViewWidget(lastItem, false);
            lastItem = null;
            lastRowViews.clear();
        }
        compactRows();
        trimColumns();
    }

    /**
     * Cuts empty rows from the end while more than one row remains, then rebuilds occupied at the
     * smaller size. With 6 rows where rows 4 and 5 are empty and row 3 is taken, cellCountY
     * becomes 4. The count can drop below the 4 rows that reloadItems uses as a minimum, and any
     * exception is logged.
     */
    public void trimColumns() {
        try {
            boolean[][] snapshot = new boolean[cellCountX][cellCountY];
            for (int i = 0; i < cellCountX; i++) {
                for (int j = 0; j < cellCountY; j++) {
                   snapshot[i][j] = occupied[i][j];
                }
            }
            boolean dislocate = true;
            // dislocate stays true only while the last row checked is empty, so the first taken
            // row from the bottom stops the loop.
            while (dislocate && cellCountY > 1) {
                for (int h = 0; h < cellCountX; h++) {
                    if (snapshot[h][cellCountY - 1]) {
                        dislocate = false;
                        break;
                    }
                }
                if (dislocate) {
                    cellCountY--;
                }
            }
            occupied = new boolean[cellCountX][cellCountY];
            for (int i = 0; i < cellCountX; i++) {
                for (int j = 0; j < cellCountY; j++) {
                    occupied[i][j] = snapshot[i][j];
                }
            }
            requestLayout();
        } catch (Exception e) {
            Logger.error("updateY", e);
        }
    }

    /**
     * Finds the first empty row among all but the last, then takes the next row below that holds
     * widget views and moves each of those views up so its top sits on the empty row, saving the
     * new y. It then calls itself until no empty row comes before a taken one. With row 0 taken,
     * row 1 empty and row 3 taken, the views of row 3 move to row 1. Empty rows at the end are
     * left to trimColumns.
     */
    public void compactRows() {
        int rowToFill = -1;
        for (int i = 0; i < cellCountY - 1; i++) {
            boolean rowEmpty = true;
            for (int j = 0; j < cellCountX; j++) {
                if (occupied[j][i]) {
                    rowEmpty = false;
                    break;
                }
            }
            if (rowEmpty) {
                rowToFill = i;
                break;
            }
        }

        if (rowToFill != -1) {
            for (int i = rowToFill + 1; i < cellCountY; i++) {
                ArrayList<View> columnViews = getViewsInColumn(i);
                if (columnViews.size() > 0) {
                    for (View view : columnViews) {
                        removeView(view);
                        Item item = (Item) view.getTag();
                        item.y = rowToFill;
                        item.setPage(0);
                        item.setItemPosition(DefaultAppResolver.ItemLocation.SlideMenu);
                        ItemRepository.getInstance().saveItem(item);
                        addViewToGrid(view, item.x, item.y, item.spanX, item.spanY);
                    }
                    // Each call makes one shift, and the recursive call scans again from the top
                    // after every move.
                    compactRows();
                    return;
                }
            }
        }
    }

    /**
     * Runs a staged default setup keyed by getSmChildAddWidgetDefault(false): stage 0 places the
     * ClockCurrent WGC at (0, 0), stage 1 binds this app's Weather11Provider through
     * Home.bindWidget and returns once a bind succeeds, and stage 2 places the Suggestion WGC at
     * (0, 2). Each stage calls getSmChildAddWidgetDefault(true) before its work, the value is read
     * again before each later check, and any exception is logged.
     */
    public void addDefaultWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext());
        try {
            if (LauncherPrefs.getInstance().getSmChildAddWidgetDefault(false) == 0) {
                LauncherPrefs.getInstance().getSmChildAddWidgetDefault(true);
                Item item = Item.newWGCItem(WidgetConfig.WidgetType.ClockCurrent);
                item.x = 0;
                item.y = 0;
                // The fields are set directly here, marking the item visible in the SlideMenu
                // location on page 0 before it is saved and shown.
                item.state = DefaultAppResolver.ItemVisibility.Visible.ordinal();
                item.desktop = DefaultAppResolver.ItemLocation.SlideMenu.ordinal();
                item.page = 0;
                ItemRepository.getInstance().saveItem(item);
                addItemToPage(item, 0);
            }
            if (LauncherPrefs.getInstance().getSmChildAddWidgetDefault(false) == 1) {
                LauncherPrefs.getInstance().getSmChildAddWidgetDefault(true);
                for (AppWidgetProviderInfo next : appWidgetManager.getInstalledProviders()) {
                    ComponentName componentName = next.provider;
                    if (componentName != null && componentName.getPackageName().equals(getContext().getPackageName())) {
                        if (next.provider.getClassName().equals(Weather11Provider.class.getName())
                                && Home.instance.bindWidget(next, true)) {
                            return;
                        }
                    }
                }
            }
            if (LauncherPrefs.getInstance().getSmChildAddWidgetDefault(false) == 2) {
                LauncherPrefs.getInstance().getSmChildAddWidgetDefault(true);
                Item item2 = Item.newWGCItem(WidgetConfig.WidgetType.Suggestion);
                item2.x = 0;
                item2.y = 2;
                item2.state = DefaultAppResolver.ItemVisibility.Visible.ordinal();
                item2.desktop = DefaultAppResolver.ItemLocation.SlideMenu.ordinal();
                item2.page = 0;
                ItemRepository.getInstance().saveItem(item2);
                addItemToPage(item2, 0);
            }
        } catch (Exception e2) {
            Logger.error("addDefault widget sm child", e2);
        }
    }

    /**
     * Turns the drop pixels and the item's span into layout params through positionToLayoutParams,
     * copies the resulting cell into the item and adds a new view with those params. Null params,
     * no view or any exception return false. The item is not saved here; handleDrop saves it.
     */
    public boolean addItemToPoint(Item iconItem, int x, int y) {
        try {
            LayoutParams params = positionToLayoutParams(x, y, iconItem.getSpanX(), iconItem.getSpanY());
            if (params != null) {
                iconItem.setX(params.x);
                iconItem.setY(params.y);
                View iconView = ItemViewFactory.createItemView(getContext(), iconItem, false, this, LauncherPrefs.getInstance().getIconSize());
                if (iconView != null) {
                    iconView.setLayoutParams(params);
                    addView(iconView);
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            Logger.error("addItemToPoint sm child", ex);
            return false;
        }
    }

    /**
     * Adds a view at the item's stored position and always sets the item to page 0. Returns false
     * before the grid exists, when the block is taken, or when no view can be built; in that last
     * case the item is also deleted from the repository.
     */
    public boolean addItemToPage(Item iconItem, int page) {
        if (occupied == null) {
            return false;
        }
        Point p = new Point(iconItem.getX(), iconItem.getY());
        if (isOccupied(p, iconItem.getSpanX(), iconItem.getSpanY())) {
            Logger.warn("SMChild addItemToPage đã có item không add được " + iconItem);
            return false;
        } else {
            iconItem.setPage(0);
            View iv = ItemViewFactory.createItemView(getContext(), iconItem, false, this, LauncherPrefs.getInstance().getIconSize());
            if (iv != null) {
                addViewToGrid(iv, iconItem.getX(), iconItem.getY(), iconItem.getSpanX(), iconItem.getSpanY());
                return true;
            } else {
                ItemRepository.getInstance().deleteItem(iconItem, true);
                return false;
            }
        }
    }

    /**
     * This listener gets the drag coordinates from onDrag on each location event.
     */
    public void setSmChildListener(OnOffsetChangedListener onOffsetChangedListener) {
        smChildListener = onOffsetChangedListener;
    }

    /**
     * This listener is called with onSwipeEnd(0, false) on every release or cancel.
     */
    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
