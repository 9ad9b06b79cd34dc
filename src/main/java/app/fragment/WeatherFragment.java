/*
 * Shows one location's weather page. On first view creation it fills the page from data cached by
 * WeatherUpdater under the location id, then requests fresh current, forecast and air data. Three
 * callbacks deliver the results and call back into updateCurrent, updateForecast and updateAir on
 * the UI thread. binding and currentData are package-visible because those callbacks read and
 * write them. The location must come from newInstance arguments before the view is created.
 */
package app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DailyForecastAdapter;
import app.adapter.HourlyWeatherAdapter;
import app.ads.RemoteConfigManager;
import app.binding.WeatherPageBinding;
import app.capture.WeatherUpdater;

import util.Logger;

import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

public class WeatherFragment extends Fragment {
    /**
     * Inflated once and kept across view recreations; callbacks use it to hide the progress bar.
     */
    WeatherPageBinding binding;
    /**
     * Filled from cache in loadWeather and replaced by WeatherCurrentCallback. updateForecast
     * reads it to put current conditions first in the hourly list.
     */
    public WeatherData.CurrentData currentData;
    private LocationWeather location;
    private WeatherUpdateListener listener;

    private FrameLayout container;


    /**
     * Uses only cached data, so the page shows something at once; requestWeatherData at the end
     * then starts the network refresh.
     */
    private void loadWeather() {
        currentData = WeatherUpdater.loadCurrentData(getContext(), location.getId());
        if (currentData != null) {
            binding.locationText.setText(currentData.getName());
            // The first letter is upper-cased, so "light rain" is shown as "Light rain".
            binding.statusText.setText(currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
            binding.tempText.setText(currentData.getMain().getTemp() + "°");
            binding.maxMinText.setText("H:" + currentData.getMain().getTemp_max() + "°  L:" + currentData.getMain().getTemp_min() + "°");
            binding.feelsLikeText.setText(currentData.getMain().getFeels_like() + "°");
            binding.windText.setText(currentData.getWind().getSpeed() + " km/h");
            binding.humText.setText(currentData.getMain().getHumidity() + "%");
            binding.pressText.setText(currentData.getMain().getPressure() + " hPa");
            // Visibility under 1000 stays in metres, for example 850 m. Larger values are divided
            // by 1000, so 10000 becomes 10 km.
            if (currentData.getVisibility() < 1000) {
                binding.visibilityText.setText(currentData.getVisibility() + " m");
            } else {
                binding.visibilityText.setText((currentData.getVisibility() / 1000) + " km");
            }
            binding.rainText.setText(currentData.getRainFall() + " mm");
            // The listener hears about cached data here and about fresh data again in
            // updateCurrent.
            if (listener != null) {
                listener.onCurrentWeatherUpdated(currentData);
            }
            binding.sunriseText.setText(currentData.getSys().getSunrise());
            binding.sunsetText.setText(getString(R.string.slide_menu_weather_sun_set) + ": " + currentData.getSys().getSunset());
        }

        WeatherData.Air air = WeatherUpdater.loadAir(getContext(), location.getId());
        if (air != null) {
            binding.airText.setText("" + air.getMain().getAqi());
            // AQI values 1 to 5 each pick a message string. Any other value leaves the message
            // text as it was.
            switch (air.getMain().getAqi()) {
                case 1:
                    binding.airMsgText.setText(R.string.slide_menu_weather_air_1);
                    break;
                case 2:
                    binding.airMsgText.setText(R.string.slide_menu_weather_air_2);
                    break;
                case 3:
                    binding.airMsgText.setText(R.string.slide_menu_weather_air_3);
                    break;
                case 4:
                    binding.airMsgText.setText(R.string.slide_menu_weather_air_4);
                    break;
                case 5:
                    binding.airMsgText.setText(R.string.slide_menu_weather_air_5);
                    break;
            }
        } else {
            // With no cached air data both fields are cleared rather than left empty of purpose.
            binding.airText.setText("");
            binding.airMsgText.setText("");
        }

        // Layout managers are set up whether or not a forecast is cached, so later adapters set by
        // updateForecast have one.
        binding.hourlyList.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.hourlyList.setHasFixedSize(true);
        binding.dailyList.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        binding.dailyList.setHasFixedSize(true);

        WeatherData.Forecast forecast = WeatherUpdater.loadForecast(getContext(), location.getId());
        if (forecast != null) {
            // The cached forecast is initialised before its hourly and daily lists are read.
            forecast.init();
            HourlyWeatherAdapter hourlyWeatherAdapter = new HourlyWeatherAdapter(getContext(), forecast.getHourly(), forecast.getTimeZone());
            if (currentData != null)
                hourlyWeatherAdapter.items.add(0, new WeatherData.Hourly(0L, currentData.getMain(), currentData.getWeather()));
            binding.hourlyList.setAdapter(hourlyWeatherAdapter);

            DailyForecastAdapter dailyForecastAdapter = new DailyForecastAdapter(getContext(), forecast.getDaily(), forecast.getTimeZone());
            binding.dailyList.setAdapter(dailyForecastAdapter);
        }
        requestWeatherData();
    }

    private void requestWeatherData() {
        // Shown until a current or forecast result, or an error, hides it.
        binding.progressBar.setVisibility(View.VISIBLE);

        // All three requests run independently, and each callback updates only its own part of the
        // page.
        WeatherUpdater.fetchCurrentWeather(getContext(), location, new WeatherCurrentCallback(this));
        WeatherUpdater.fetchForecast(getContext(), location, new WeatherForecastCallback(this));
        WeatherUpdater.fetchAirPollution(getContext(), location, new WeatherAirCallback(this));
    }

    public static WeatherFragment newInstance(LocationWeather weather) {
        Bundle args = new Bundle();
        args.putSerializable("object", weather);

        WeatherFragment fragment = new WeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the value stored by newInstance. A fragment made another way has no arguments,
        // so this fails.
        location = (LocationWeather) getArguments().get("object");

    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container1, @Nullable Bundle savedInstanceState) {
        Logger.info("onCreateView FragmentWeather " + binding);
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        // A new wrapper is made for each view, but the cached binding root is moved into it so the
        // page keeps its state.
        container = new FrameLayout(getActivity());
        if (binding == null) {
            binding = WeatherPageBinding.inflate(inflater, container1, false);
            // Remote config decides whether the native ad loads; its headline is set to white and
            // its body to the white70 colour to suit the page.
            if (RemoteConfigManager.getInstance().isShowNativeWeather()) {
                binding.adsView.loadAd();
                ((TextView) binding.adsView.nativeAdView.getHeadlineView()).setTextColor(Color.WHITE);
                ((TextView) binding.adsView.nativeAdView.getBodyView()).setTextColor(ContextCompat.getColor(getContext(), R.color.white70));
            } else {
                binding.adsView.destroyAd();
            }
            // Runs only on first inflation, so recreating the view does not trigger another fetch.
            loadWeather();
        }
        container.addView(binding.getRoot());
        return container;
    }

    final void updateAir(WeatherData.Air air) {
        binding.airText.setText("" + air.getMain().getAqi());
        switch (air.getMain().getAqi()) {
            case 1:
                binding.airMsgText.setText(R.string.slide_menu_weather_air_1);
                break;
            case 2:
                binding.airMsgText.setText(R.string.slide_menu_weather_air_2);
                break;
            case 3:
                binding.airMsgText.setText(R.string.slide_menu_weather_air_3);
                break;
            case 4:
                binding.airMsgText.setText(R.string.slide_menu_weather_air_4);
                break;
            case 5:
                binding.airMsgText.setText(R.string.slide_menu_weather_air_5);
                break;
        }
    }

    final void updateCurrent() {
        if (listener != null) {
            listener.onCurrentWeatherUpdated(currentData);
        }

        // Errors while filling fields are logged instead of crashing the UI callback. The listener
        // above has already been notified by then.
        try {
            binding.progressBar.setVisibility(View.GONE);
            binding.locationText.setText(currentData.getName());
            binding.statusText.setText(currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
            binding.tempText.setText(currentData.getMain().getTemp() + "°");
            binding.maxMinText.setText("H:" + currentData.getMain().getTemp_max() + "°  L:" + currentData.getMain().getTemp_min() + "°");
            binding.feelsLikeText.setText(currentData.getMain().getFeels_like() + "°");
            binding.windText.setText(currentData.getWind().getSpeed() + " km/h");
            binding.humText.setText(currentData.getMain().getHumidity() + "%");
            binding.pressText.setText(currentData.getMain().getPressure() + " hPa");
            if (currentData.getVisibility() < 1000) {
                binding.visibilityText.setText(currentData.getVisibility() + " m");
            } else {
                binding.visibilityText.setText((currentData.getVisibility() / 1000) + " km");
            }
            binding.rainText.setText(currentData.getRainFall() + " mm");
        } catch (Exception e) {
            Logger.exception("weather", e);
        }
    }

    final void updateForecast(WeatherData.Forecast forecast) {
        // hourly forecast
        binding.progressBar.setVisibility(View.GONE);
        if (binding == null)
            return;
        // Adapters are rebuilt from the fresh forecast, replacing the ones set from cache.
        HourlyWeatherAdapter hourlyWeatherAdapter = new HourlyWeatherAdapter(getContext(), forecast.getHourly(), forecast.getTimeZone());
        if (currentData != null)
            hourlyWeatherAdapter.items.add(0, new WeatherData.Hourly(0L, currentData.getMain(), currentData.getWeather()));
        binding.hourlyList.setAdapter(hourlyWeatherAdapter);
        if (binding == null)
            return;
        // daily forecast
        DailyForecastAdapter dailyForecastAdapter = new DailyForecastAdapter(getContext(), forecast.getDailies(), forecast.getTimeZone());
        binding.dailyList.setAdapter(dailyForecastAdapter);
    }

    public void setListener(WeatherUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions are ignored, including the case where the view was never created and binding
        // is still null.
        try {
            binding.adsView.destroyAd();
        } catch (Exception ignored) {
        }
    }
}
