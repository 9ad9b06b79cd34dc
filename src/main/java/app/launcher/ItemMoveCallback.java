/*
 * Lets list rows be reordered by long-press dragging up or down, with swiping turned off, and
 * hands each move to a DraggableItemAdapter to swap the two rows.
 */
package app.launcher;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DraggableItemAdapter;


public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private DraggableItemAdapter listener;

    public ItemMoveCallback(DraggableItemAdapter listener) {
        this.listener = listener;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

        int swipeFlags = 0;
        // Zero swipe flags mean a row can never be swiped, so the empty onSwiped body is never
        // reached.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        if (listener != null)
            listener.swapItems(source, target);

        // Returning true, even when the listener is null, tells ItemTouchHelper the move happened,
        // so the drag continues across further rows.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
