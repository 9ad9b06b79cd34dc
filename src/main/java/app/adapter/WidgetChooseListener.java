/*
 * Callbacks from the widget chooser: one for a picked widget group, four for header areas.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.WidgetChooseItem;

public interface WidgetChooseListener {
    void onWidgetSelected(WidgetChooseItem item);

    void onPreviewClick();

    void onSettingsClick();

    void onShareClick();

    void onDeleteClick();
}
