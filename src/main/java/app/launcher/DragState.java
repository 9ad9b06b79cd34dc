package app.launcher;

import android.content.ClipData;
import android.view.View;

import com.ralrefen.openlauncher.model.Item;

import app.overlay.AppItemView;

/**
 * The item being dragged between the home containers.
 */
public class DragState {
    public static Item item;

    /**
     * Starts a system drag of the view with a LauncherItem of the kind as local state, then tells
     * the source (onDragEnd) so it can take the view out of its grid.
     */
    public static boolean startDrag(View view, Item dragItem, LauncherItem.ItemType type, AppItemView.DragCallback callback) {
        item = dragItem;
        ClipData data = ClipData.newPlainText("item", dragItem == null ? "" : String.valueOf(dragItem.getId()));
        boolean started = view.startDragAndDrop(data, new View.DragShadowBuilder(view), new LauncherItem(type), View.DRAG_FLAG_OPAQUE);
        if (started && callback != null) {
            callback.onDragEnd(view);
        }
        return started;
    }
}
