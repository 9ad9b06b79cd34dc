/*
 * Lets the control-center list be reordered by long-pressing a row and dragging it up or down;
 * swiping is turned off.
 */
package app.launcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ControlCenterAdapter;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    private ControlCenterAdapter listener;

    public ItemDragCallback(ControlCenterAdapter listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Each drag step is handed to ControlCenterAdapter.moveItem. Returning true, even with no
        // adapter, tells ItemTouchHelper the move was accepted.
        if (listener != null) listener.moveItem(viewHolder, target);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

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
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only vertical drags are allowed; swipe flags of 0 mean rows never swipe.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
}
