/*
 * Callbacks from DraggableItemAdapter rows: edit tap, press on the move handle with the holder to
 * drag, and row open.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.CategoryItem;

public interface ItemListener {
    void onItemSelect(CategoryItem item);
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
    void onItemOpen(CategoryItem item);
}
