/*
 * Receives a fetched current-weather result for a LocationAdapter row and refreshes the adapter's
 * rows on the UI thread.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.WeatherData;

import app.capture.WeatherUpdater;

class WeatherLoadListener extends WeatherUpdater.WeatherCallback {
    final LocationAdapter adapter;

    WeatherLoadListener(LocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCurrentData(WeatherData.CurrentData weatherData) {
        // The data argument is unused; notifyDataSetChanged makes every row rebind, which reads
        // stored data again through loadCurrentData.
        adapter.activity.runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });

    }
}
