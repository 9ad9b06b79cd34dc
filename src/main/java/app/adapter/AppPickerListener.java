package app.adapter;

import com.ralrefen.openlauncher.model.App;

/**
 * Callbacks from AppPickerAdapter: the trailing add entry, or an app row.
 */
public interface AppPickerListener {
    void onAddClick();

    void onAppClick(App app);
}
