/*
 * Callbacks from LocationAdapter: a tapped row's position, and an item after removeItem drops it.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.LocationWeather;

public interface LocationActionListener {
    void onClick(int position);

    void onDelete(LocationWeather item);
}
