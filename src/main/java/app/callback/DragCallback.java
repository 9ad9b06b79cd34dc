package app.callback;

import android.view.View;

import com.ralrefen.openlauncher.model.Item;

/**
 * Drop host of the item views: Desktop, DockNew, SMChild and GroupPopupViewNew.
 */
public interface DragCallback {
    /**
     * The view being dragged out of this host.
     */
    void setLastItem(View view);

    void removeItemView(View view);

    /**
     * Places the item at cell x, y; false when the cell can't take it.
     */
    boolean placeItemAt(Item item, int x, int y);
}
