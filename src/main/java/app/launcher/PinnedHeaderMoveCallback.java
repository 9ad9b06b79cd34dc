/*
 * Handles drag and swipe for a list whose first row is pinned: drags go to
 * LocationAdapter.onItemMove and swipes to removeItem. Row 0 is protected three ways: it gets no
 * movement flags, no row may be dropped onto it, and a swipe at position 0 removes nothing.
 */
package app.launcher;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LocationAdapter;


public class PinnedHeaderMoveCallback extends ItemTouchHelper.Callback {

    private LocationAdapter listener;

    public PinnedHeaderMoveCallback(LocationAdapter listener) {
        this.listener = listener;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // the first item is pinned and can neither be dragged nor swiped
        if (viewHolder.getBindingAdapterPosition() == 0) {
            return makeMovementFlags(0, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {

        // Refusing position 0 as a target keeps other rows from being dragged above the pinned
        // row.
        if (target.getBindingAdapterPosition() == 0)
            return false;


        if (listener != null)
            listener.onItemMove(source, target);

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        // A second guard, so that a swipe reported at position 0 never removes the pinned row.
        if (viewHolder.getBindingAdapterPosition() != 0) {
            if (listener != null)
                listener.removeItem(viewHolder);
        }
    }
}
