/*
 * Checks CellLayout's grid bookkeeping on a 4 by 6 grid measured and laid out at 400 by 600 px, so
 * each cell is 100 px square. A 2x2 widget at the origin and a 1x1 view at (2, 1) fill part of the
 * grid, and the occupancy, free-space, drop-point and removal results are read against those
 * cells.
 */
package com.ralrefen.openlauncher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CellLayoutTest {

    @Test
    public void childrenTakeTheirCellsAndFreeAreasAndDropPointsAreFoundOnlyWhereFree() {
        CellLayout grid = new CellLayout(RuntimeEnvironment.getApplication());
        grid.setGridSize(4, 6);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // Laying out before adding children gives the cell size that the pixel-to-cell conversions
        // below rely on.
        grid.layout(0, 0, 400, 600);
        View widget = new View(RuntimeEnvironment.getApplication());
        grid.addViewToGrid(widget, 0, 0, 2, 2);
        grid.addViewToGrid(new View(RuntimeEnvironment.getApplication()), 2, 1, 1, 1);

        assertTrue(grid.isOccupied(new Point(1, 1), 1, 1));
        // (3, 5) itself is free, but a span two wide runs past column 3, the last one, and that
        // also counts as occupied.
        assertTrue(grid.isOccupied(new Point(3, 5), 2, 1));
        assertEquals(widget, grid.getViewAt(new Point(1, 0)));
        // (0, 0) and (1, 0) belong to the widget, so a scan along the top row first meets (2, 0).
        assertEquals(new Point(2, 0), grid.findFreeCell());
        assertEquals(new Point(2, 0), grid.findFreeSpace(2, 1));
        // At (2, 0) a 2x2 block would reach (2, 1), which is taken; rows 0 and 1 offer no other
        // fit, so the first is (0, 2).
        assertEquals(new Point(0, 2), grid.findFreeSpace(2, 2));
        assertEquals(new Point(0, 2), grid.findFreeSpace(4, 1));
        // Five columns is wider than the four the grid has, so no position can fit.
        assertNull(grid.findFreeSpace(5, 1));

        // Pixel (399, 599) falls in cell (3, 5); a 2x2 span must end there to stay in the grid,
        // which puts its start at (2, 4).
        assertEquals(new Point(2, 4), grid.touchPosToCoordinate(399, 599, 2, 2, false));
        // Pixel (250, 150) lies in cell (2, 1), which the 1x1 view holds, so no params are
        // returned.
        assertNull(grid.positionToLayoutParams(250, 150, 1, 1));
        CellLayout.LayoutParams free = grid.positionToLayoutParams(350, 50, 1, 1);
        assertEquals(new Point(3, 0), new Point(free.x, free.y));

        // Once the widget is removed its four cells are free, so a 2x2 block fits at the origin
        // again.
        grid.removeView(widget);
        assertEquals(new Point(0, 0), grid.findFreeSpace(2, 2));
        assertEquals(100, grid.cellWidth);
    }
}
