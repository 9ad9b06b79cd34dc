/*
 * Lays out children on a fixed grid and tracks which cells they cover in occupied, which
 * setGridSize allocates and onViewAdded and onViewRemoved keep up to date. Until setGridSize runs,
 * marking does nothing, isOccupied reports every area as taken and findFreeCell returns null.
 * Measuring divides the padded width and measured height by the column and row counts, and layout
 * places each child at its cell times that size. During a drag, touchPosToCoordinate turns pixels
 * into a cell, onDragOver stores it, and onDraw paints a translucent rounded mark there.
 * saveItemsOfPage copies each child's cell and the page number into its Item and writes it through
 * ItemRepository.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.launcher.ItemRepository;
import app.overlay.AppItemView;

/**
 * A grid of cellCountX x cellCountY cells. Each child carries a CellLayout.LayoutParams (cell x,
 * y and spans) and usually an Item tag; occupied ([x][y]) follows the children.
 */
public class CellLayout extends ViewGroup {
    public int cellCountX;
    public int cellCountY;
    /**
     * Set in measureCells; zero until the first measure, or while cellCountX is zero.
     */
    public int cellWidth;
    /**
     * A cached copy of getCellHeight from the last measure or layout; getCellHeight itself
     * recomputes from the current measured height.
     */
    public int cellHeight;
    public int cellSize;
    public int rowCount;
    /**
     * Indexed [column][row] and sized by setGridSize; null before that call.
     */
    public boolean[][] occupied;
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null means onDraw paints no mark.
     */
    private Point highlightCell;
    private int highlightSpanX = 1;
    private int highlightSpanY = 1;

    public CellLayout(Context context) {
        super(context);
        init();
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default; without this call the drag highlight would never be
        // painted.
        setWillNotDraw(false);
        highlightPaint.setColor(0x33FFFFFF);
    }

    public void setGridSize(int columns, int rows) {
        cellCountX = columns;
        cellCountY = rows;
        rowCount = rows;
        // The new array drops all old marks, so every child is marked again from its own params.
        // Cells that fall outside the new size are skipped by the bounds check in mark.
        occupied = new boolean[columns][rows];
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i), true);
        }
        requestLayout();
    }

    /**
     * Hook for subclasses that listen to drags over the grid.
     */
    public void initDragListener() {
    }

    public int getCellHeight() {
        // For example, a measured height of 1000 with 20 px top and bottom padding and 5 rows
        // gives (1000 - 40) / 5 = 192. The value is 0 before measuring.
        return cellCountY > 0 ? (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / cellCountY : 0;
    }

    public List<View> getAllCells() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    public void addViewToGrid(View view, int x, int y, int spanX, int spanY) {
        LayoutParams lp = new LayoutParams(x, y, spanX, spanY);
        // addView throws if the view still has a parent, so it is detached from any previous
        // ViewGroup first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Marks the occupied cells through onViewAdded.
        addView(view, lp);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        mark(child, true);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Clearing sets every cell of the removed area to false, including cells another child
        // also covers.
        mark(child, false);
        // A neighbour may overlap the freed cells after a drag; mark it again.
        for (int i = 0; i < getChildCount(); i++) {
            mark(getChildAt(i), true);
        }
    }

    /**
     * Cells are checked one at a time, so a child that sticks out of the grid marks only its
     * in-grid part. Views whose params are not this class's are ignored.
     */
    private void mark(View child, boolean value) {
        if (occupied == null || !(child.getLayoutParams() instanceof LayoutParams)) {
            return;
        }
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        for (int x = lp.x; x < lp.x + lp.xSpan; x++) {
            for (int y = lp.y; y < lp.y + lp.ySpan; y++) {
                if (x >= 0 && y >= 0 && x < occupied.length && y < occupied[x].length) {
                    occupied[x][y] = value;
                }
            }
        }
    }

    public boolean isOccupied(Point p, int spanX, int spanY) {
        // Any area outside the grid counts as taken. For example, in a 4 x 5 grid, p = (3, 0) with
        // spanX 2 gives 3 + 2 > 4, so the result is true. The length-zero test is ordered before
        // occupied[0] is read.
        if (occupied == null || p.x < 0 || p.y < 0 || p.x + spanX > occupied.length
                || occupied.length == 0 || p.y + spanY > occupied[0].length) {
            return true;
        }
        for (int x = p.x; x < p.x + spanX; x++) {
            for (int y = p.y; y < p.y + spanY; y++) {
                if (occupied[x][y]) {
                    return true;
                }
            }
        }
        return false;
    }

    public Point findFreeCell() {
        return findFreeCell(1, 1);
    }

    /**
     * First free area of the span, row by row from the top; null when none.
     */
    public Point findFreeCell(int spanX, int spanY) {
        if (occupied == null || occupied.length == 0) {
            return null;
        }
        // Rows form the outer loop, so the topmost row wins, then the leftmost column. A span
        // wider or taller than the grid finds nothing, because isOccupied rejects every start
        // cell.
        for (int y = 0; y < occupied[0].length; y++) {
            for (int x = 0; x < occupied.length; x++) {
                Point p = new Point(x, y);
                if (!isOccupied(p, spanX, spanY)) {
                    return p;
                }
            }
        }
        return null;
    }

    public Point findFreeSpace(int spanX, int spanY) {
        return findFreeCell(spanX, spanY);
    }

    /**
     * The child covering the cell, or null.
     */
    public View getViewAt(Point p) {
        if (p == null) {
            return null;
        }
        // When children overlap, the one earliest in child order is returned.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (p.x >= lp.x && p.x < lp.x + lp.xSpan && p.y >= lp.y && p.y < lp.y + lp.ySpan) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The cell under pixel (x, y) for an item of the span centred on it, clamped to the grid;
     * null outside the grid, or (checkAvailability) when the area is taken.
     */
    public Point touchPosToCoordinate(int x, int y, int spanX, int spanY, boolean checkAvailability) {
        // Clamped to at least 1 so the divisions below cannot divide by zero before the first
        // measure.
        int cw = Math.max(cellWidth, 1);
        int ch = Math.max(getCellHeight(), 1);
        if (cellCountX <= 0 || cellCountY <= 0 || x < 0 || y < 0 || x > getWidth() || y > getHeight()) {
            return null;
        }
        // The touch is shifted left by half of the extra span width so the item centres on the
        // finger. For example, with cellWidth 100, no padding, spanX 2 and x = 250: (250 - 50) /
        // 100 = 2, so the item covers columns 2 and 3.
        int cx = (x - getPaddingLeft() - (spanX - 1) * cw / 2) / cw;
        int cy = (y - getPaddingTop() - (spanY - 1) * ch / 2) / ch;
        // Keeps the whole span inside the grid. In a 4-column grid, cx = 3 with spanX 2 becomes 4
        // - 2 = 2, and a negative value becomes 0.
        cx = Math.max(0, Math.min(cx, cellCountX - spanX));
        cy = Math.max(0, Math.min(cy, cellCountY - spanY));
        Point p = new Point(cx, cy);
        if (checkAvailability && isOccupied(p, spanX, spanY)) {
            return null;
        }
        return p;
    }

    /**
     * Layout params for the area under pixel (x, y), or null when it is taken, so that a drop on
     * an item reaches the caller's merge.
     */
    public LayoutParams positionToLayoutParams(int x, int y, int spanX, int spanY) {
        // Passing false makes a taken area still return a cell here, so the single occupancy test
        // below decides. Pixels outside the grid fall back to cell (0, 0).
        Point target = touchPosToCoordinate(x, y, spanX, spanY, false);
        if (target == null) {
            target = new Point(0, 0);
        }
        return isOccupied(target, spanX, spanY) ? null : new LayoutParams(target.x, target.y, spanX, spanY);
    }

    /**
     * Shows where the dragged item would land; a null item clears the mark.
     */
    public void onDragOver(int x, int y, Item item) {
        if (item == null) {
            highlightCell = null;
        } else {
            // The span is kept so that onDraw sizes the mark like the dragged item.
            highlightSpanX = item.getSpanX();
            highlightSpanY = item.getSpanY();
            // A taken area yields null, so no mark is drawn over occupied cells.
            highlightCell = touchPosToCoordinate(x, y, highlightSpanX, highlightSpanY, true);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cellWidth check skips drawing before the first measure. The corners use a fixed 24
        // px radius.
        if (highlightCell != null && cellWidth > 0) {
            float left = getPaddingLeft() + highlightCell.x * cellWidth;
            float top = getPaddingTop() + highlightCell.y * getCellHeight();
            canvas.drawRoundRect(new RectF(left, top, left + highlightSpanX * cellWidth, top + highlightSpanY * getCellHeight()), 24, 24, highlightPaint);
        }
    }

    /**
     * Relabels the views of the app's pinned shortcut.
     */
    public void refreshShortcut(App app, ShortcutInfo shortcutInfo) {
        for (View view : getAllCells()) {
            // Only AppItemView children tagged with an Item are considered.
            if (view.getTag() instanceof Item && view instanceof AppItemView) {
                Item item = (Item) view.getTag();
                // A match needs the shortcut id to equal the item's stringValue and the app's
                // package to equal the item's package.
                if (item.getType() == Item.Type.SHORTCUT && shortcutInfo.getId().equals(item.stringValue)
                        && app.getPackageName().equals(item.getPackageName())) {
                    // With no short label, the stored label stays as it was, but the view is still
                    // invalidated.
                    if (shortcutInfo.getShortLabel() != null) {
                        item.setLabel(shortcutInfo.getShortLabel().toString());
                        ((AppItemView) view).setLabel(item.getLabel());
                    }
                    view.invalidate();
                }
            }
        }
    }

    /**
     * Writes each child's cell and the page number into its item and stores it.
     */
    public void saveItemsOfPage(int page) {
        // Only x, y and page are written; spans are not. Children without an Item tag or without
        // this class's params are skipped.
        for (View view : getAllCells()) {
            if (view.getTag() instanceof Item && view.getLayoutParams() instanceof LayoutParams) {
                Item item = (Item) view.getTag();
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                item.setX(lp.x);
                item.setY(lp.y);
                item.setPage(page);
                ItemRepository.getInstance().updateItem(item);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The spec sizes are taken in every mode, so the view always fills what it is offered.
        // This call must come before measureCells, because getCellHeight reads the measured
        // height.
        setMeasuredDimension(width, height);
        measureCells(width, height);
    }

    private void measureCells(int width, int height) {
        // For example, a width of 1080 with no padding and 4 columns gives 270; any remainder from
        // the integer division is left unused at the right.
        cellWidth = cellCountX > 0 ? (width - getPaddingLeft() - getPaddingRight()) / cellCountX : 0;
        cellSize = cellWidth;
        cellHeight = getCellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // Each child is measured at exactly span times cell size; Math.max turns a
                // negative product into 0.
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(lp.xSpan * cellWidth, 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(lp.ySpan * cellHeight, 0), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Subclasses may set the measured size themselves; keep the cells in step with it.
        measureCells(r - l, b - t);
        // cellWidth now follows the laid-out width, while cellHeight still comes from the measured
        // height through getCellHeight.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are not placed but stay marked in occupied.
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // For example, with cellWidth 270, cellHeight 192, no padding and x = 1, y = 2, the
            // child spans from (270, 384) to (270 + xSpan * 270, 384 + ySpan * 192).
            int left = getPaddingLeft() + lp.x * cellWidth;
            int top = getPaddingTop() + lp.y * cellHeight;
            child.layout(left, top, left + lp.xSpan * cellWidth, top + lp.ySpan * cellHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, 1, 1);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Foreign params are replaced with cell (0, 0) and span 1 x 1; their values are not
        // carried over.
        return new LayoutParams(0, 0, 1, 1);
    }

    /**
     * Cell position and spans of a child.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;
        public int xSpan;
        public int ySpan;

        public LayoutParams(int x, int y, int xSpan, int ySpan) {
            // The MATCH_PARENT sizes are not used here; measure and layout size a child from its
            // spans only.
            super(MATCH_PARENT, MATCH_PARENT);
            this.x = x;
            this.y = y;
            this.xSpan = xSpan;
            this.ySpan = ySpan;
        }
    }
}
