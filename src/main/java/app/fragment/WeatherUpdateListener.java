package app.fragment;

import com.ralrefen.openlauncher.model.WeatherData;

/**
 * Notified with current weather each time WeatherFragment shows cached or fresh conditions.
 */
public interface WeatherUpdateListener {
    void onCurrentWeatherUpdated(WeatherData.CurrentData currentData);
}
