/*
 * Receives forecast results from WeatherUpdater and rebuilds WeatherFragment's hourly and daily
 * lists on the UI thread. Failures hide the progress bar and show the hosting WeatherActivity's
 * location error.
 */
package app.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import util.Logger;

import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.WeatherData;

import app.capture.WeatherUpdater;

class WeatherForecastCallback extends WeatherUpdater.WeatherCallback {
    final WeatherFragment weatherFragment;

    WeatherForecastCallback(WeatherFragment fragment) {
        this.weatherFragment = fragment;
    }

    @Override
    public void onError(@NonNull String msg, Exception error) {
        if (error != null)
            Logger.error("onFailure forecast " + msg + " " + error.getMessage());
        if (weatherFragment.getActivity() != null) {
            weatherFragment.getActivity().runOnUiThread(() -> {
                weatherFragment.binding.progressBar.setVisibility(View.GONE);
                // The activity is checked again because the fragment may detach before the posted
                // runnable runs.
                if (weatherFragment.getActivity() != null)
                    ((WeatherActivity) weatherFragment.getActivity()).showLocationError();
            });
        }
    }

    @Override
    public void onForecast(@NonNull WeatherData.Forecast data) {
        if (weatherFragment.getActivity() != null) {
            // Nothing is posted when the fragment is detached, so this forecast is dropped.
            weatherFragment.getActivity().runOnUiThread(() -> weatherFragment.updateForecast(data));
        }
    }
}
