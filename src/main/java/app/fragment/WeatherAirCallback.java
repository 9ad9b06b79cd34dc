/*
 * Receives air quality results from WeatherUpdater and hands them to WeatherFragment.updateAir on
 * the UI thread, but only while the fragment is attached to an activity.
 */
package app.fragment;

import androidx.annotation.NonNull;

import com.ralrefen.openlauncher.model.WeatherData;

import app.capture.WeatherUpdater;

class WeatherAirCallback extends WeatherUpdater.WeatherCallback {
    final WeatherFragment weatherFragment;

    WeatherAirCallback(WeatherFragment fragment) {
        this.weatherFragment = fragment;
    }

    @Override
    public void onError(@NonNull String msg, Exception error) {
        // Errors are passed to the base class only; the progress bar and error screen are left to
        // the other callbacks.
        super.onError(msg, error);
    }

    @Override
    public void onAir(@NonNull WeatherData.Air data) {
        super.onAir(data);
        if (weatherFragment.getActivity() != null) {
            weatherFragment.getActivity().runOnUiThread(() -> weatherFragment.updateAir(data));
        }
    }
}
