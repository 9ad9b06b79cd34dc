/*
 * Lets notification rows be dismissed by swiping. ItemTouchHelper asks getMovementFlags which rows
 * may move, and a finished swipe goes to NotificationAdapter.onSwipeDelete. Dragging and
 * reordering are off.
 */
package app.launcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.SbnExtNew;

import app.adapter.NotificationAdapter;

public class ItemSwipeCallback extends ItemTouchHelper.Callback {
    private NotificationAdapter listener;

    public ItemSwipeCallback(NotificationAdapter listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction argument is ignored because only one swipe direction is ever enabled.
        if (listener != null) listener.onSwipeDelete(viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No dragging; only rows that are not titles can be swiped towards the end
        final int dragFlags = 0;
        // END is layout-relative: rightwards in left-to-right layouts and leftwards in
        // right-to-left ones. View type -1 is excluded along with both title types.
        final int swipeFlags = viewHolder.getItemViewType() != SbnExtNew.ITEM_TYPE.TITLE_OLD.ordinal() &&
                viewHolder.getItemViewType() != SbnExtNew.ITEM_TYPE.TITLE_GROUP.ordinal() &&
                viewHolder.getItemViewType() != -1 ? ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

}
