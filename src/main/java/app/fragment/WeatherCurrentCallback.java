/*
 * Receives current conditions from WeatherUpdater, stores them on WeatherFragment and redraws on
 * the UI thread. On failure it hides the progress bar and asks the hosting WeatherActivity to show
 * its location error.
 */
package app.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import util.Logger;

import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.WeatherData;

import app.capture.WeatherUpdater;

class WeatherCurrentCallback extends WeatherUpdater.WeatherCallback {
    final WeatherFragment weatherFragment;

    WeatherCurrentCallback(WeatherFragment fragment) {
        this.weatherFragment = fragment;
    }

    @Override
    public void onError(@NonNull String msg, Exception error) {
        if (error != null)
            Logger.error("onFailure current " + msg + " " + error.getMessage());
        if (weatherFragment.getActivity() != null) {
            weatherFragment.getActivity().runOnUiThread(() -> {
                weatherFragment.binding.progressBar.setVisibility(View.GONE);
                // The fragment can detach between posting this runnable and running it, so the
                // activity is checked again before the cast.
                if (weatherFragment.getActivity() != null)
                    ((WeatherActivity) weatherFragment.getActivity()).showLocationError();
            });
        }
    }

    @Override
    public void onCurrentData(@NonNull WeatherData.CurrentData data) {
        // Stored before the attach check, so the fragment holds the newest data even when it is
        // detached and skips the redraw.
        weatherFragment.currentData = data;
        if (weatherFragment.getActivity() != null) {
            weatherFragment.getActivity().runOnUiThread(() -> weatherFragment.updateCurrent());
        }
    }
}
