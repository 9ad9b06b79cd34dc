/*
 * Callbacks for choosing a search result and for touches on result rows.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.SearchLocation;

public interface SearchLocationListener {
    void onLocationSelected(SearchLocation searchLocation);

    void onTouched();
}
