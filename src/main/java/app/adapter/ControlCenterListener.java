/*
 * Callbacks from ControlCenterAdapter for drag start, reordering and action-button taps.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ControlCenterItem;

public interface ControlCenterListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onItemsChanged();

    void onItemClick(ControlCenterItem item);
}
