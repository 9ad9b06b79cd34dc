/*
 * Callback that receives the App a user picks from a list.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.App;

public interface AppSelectListener {
    void onAppSelected(App app);
}
