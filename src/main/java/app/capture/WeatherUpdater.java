/*
 * Fetches current weather, hourly and daily forecasts, air pollution and city search results over
 * HTTP, each inside TaskRunner.execute, and reports back through WeatherCallback or
 * SearchLocationCallback. The three weather fetchers share one guard that needs a LocationWeather
 * with both coordinates set, then build a URL from those coordinates plus the language and unit
 * preferences and parse the reply with org.json and Gson. Successful results are cached as text
 * files named txt/<kind>_<id>.txt under the app's files directory, which also refreshes the
 * weather widgets, and the load methods read those same files back. updateWeather throttles
 * refreshes by a stored time and delay, refreshes every stored location, then asks for one device
 * location fix to move location "1" and fetch it again.
 */
package app.capture;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.BaseApplication;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.receiver.BroadcastReceiverAlarm;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import util.DimensionUtils;
import util.Logger;
import util.Prefs;
import util.TaskRunner;

/**
 * Holds only static members and nested callback types, so it is used without creating an instance.
 */
public abstract class WeatherUpdater {

    /**
     * When the location is missing or either coordinate is empty, it calls onError at once with a
     * null exception. Otherwise the request, parsing and saving all run inside TaskRunner.execute,
     * so this method returns before any result is known.
     */
    public static void fetchCurrentWeather(Context context, LocationWeather weather, WeatherCallback callback) {
        if (weather == null || TextUtils.isEmpty(weather.getLatitude()) || TextUtils.isEmpty(weather.getLongitude())) {
            if (callback != null) callback.onError("location null", null);
            return;
        }

        TaskRunner.execute(() -> {
            try {
                // The placeholders are replaced with the stored coordinate strings unchanged, and
                // the language code is appended right after the trailing lang=. For example,
                // latitude "21.03" and longitude "105.85" give lat=21.03&lon=105.85.
                String urlPageStr = "https://api.openweathermap.org/data/2.5/weather?lat=xxxxxx&lon=yyyyyy&appid=OPENWEATHERMAP_APP_ID&lang=";
                urlPageStr = urlPageStr.replace("xxxxxx", weather.getLatitude())
                        .replace("yyyyyy", weather.getLongitude());
                urlPageStr = urlPageStr + Prefs.getSettings().getLanguage();

                // Unit 0 adds metric and unit 1 adds imperial. Any other value adds no units
                // parameter, so the endpoint's default units apply.
                switch (LauncherPrefs.getInstance().getWeatherUnit()) {
                    case 0:
                        urlPageStr += "&units=metric";
                        break;
                    case 1:
                        urlPageStr += "&units=imperial";
                        break;
                }

                // These fixed coordinates are served by the launcher's own weather endpoint
                if (weather.getLatitude().equals("40.7127") && weather.getLongitude().equals("-74.006")) {
                    // Swapping the URL here drops the units parameter built above and keeps only
                    // the language.
                    urlPageStr = "https://launcher-api.example/weather/weather_launcher.php?type=1&lang=" + Prefs.getSettings().getLanguage();
                }

                Logger.verbose("url weather current: " + urlPageStr);

                Request httpRequest = new Request.Builder()
                        .url(urlPageStr)
                        .build();

                Response response = BaseApplication.getInstance().getHttpClient().newCall(httpRequest).execute();
                // A non-successful HTTP status ends the call with onError. The response is closed
                // here because its body is never read on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    if (callback != null)
                        callback.onError("current khong isSuccessful", new Exception("null"));
                    return;
                }

                String body = response.body().string();
                JSONObject jObj = new JSONObject(body);
                // A body whose cod field is not 200 is treated as an error, and its message field
                // is passed on to onError.
                if (jObj.getInt("cod") != 200) {
                    if (callback != null)
                        callback.onError("current api: " + jObj.getString("message"), new Exception("null"));
                    return;
                }

                // Gson parses the same body string a second time into the typed model. org.json is
                // used above only for the status check.
                WeatherData.CurrentData currentData = new Gson().fromJson(body, WeatherData.CurrentData.class);
                if (currentData == null) {
                    if (callback != null)
                        callback.onError("current data null", new Exception("null"));
                    return;
                }

                // Location id "1" takes its name and address from the reply and is written back to
                // the database. For example, name "Paris" with country "FR" gives the address
                // "Paris FR". For any other id, the stored name overrides the name in the reply.
                if (weather.getId().equals("1")) {
                    weather.setName(currentData.getName());
                    weather.setAddress(currentData.getName() + " " + currentData.getSys().getCountry());
                    Application.getInstance2().getDatabase().saveLocationWeather(weather);
                } else
                    currentData.setName(weather.getName());

                // dt is overwritten with the local fetch time in seconds, so the cached record
                // carries the time of this fetch.
                currentData.setDt(System.currentTimeMillis() / 1000L);
                // Saving runs before the callback, so the cache file and widgets are already
                // updated when onCurrentData runs. Only location "1" also posts a notification.
                saveCurrentData(context, currentData, weather.getId());
                if (weather.getId().equals("1")) {
                    BroadcastReceiverAlarm.showWeatherNotification(context, currentData);
                }

                if (callback != null) callback.onCurrentData(currentData);
            } catch (Exception e) {
                // Any exception, such as a missing JSON key or a failed request, reaches onError
                // under the tag "current".
                if (callback != null) callback.onError("current", e);
            }
        });
    }

    /**
     * Makes two requests one after the other on one background task, hourly then daily, and merges
     * them into one Forecast. Either list may end up empty, and onError is called when both are
     * empty.
     */
    public static void fetchForecast(Context context, LocationWeather weather, WeatherCallback callback) {
        if (weather == null || TextUtils.isEmpty(weather.getLatitude()) || TextUtils.isEmpty(weather.getLongitude())) {
            if (callback != null) callback.onError("location null", null);
            return;
        }

        TaskRunner.execute(() -> {
            try {
                WeatherData.Forecast forecast = new WeatherData.Forecast();

                String urlPageStr = "https://pro.openweathermap.org/data/2.5/forecast/hourly?lat=xxxxxx&lon=yyyyyy&appid=OPENWEATHERMAP_APP_ID&lang=";
                urlPageStr = urlPageStr.replace("xxxxxx", weather.getLatitude())
                        .replace("yyyyyy", weather.getLongitude());
                urlPageStr = urlPageStr + Prefs.getSettings().getLanguage();

                switch (LauncherPrefs.getInstance().getWeatherUnit()) {
                    case 0:
                        urlPageStr += "&units=metric";
                        break;
                    case 1:
                        urlPageStr += "&units=imperial";
                        break;
                }

                if (weather.getLatitude().equals("40.7127") && weather.getLongitude().equals("-74.006")) {
                    urlPageStr = "https://launcher-api.example/weather/weather_launcher.php?type=2&lang=" + Prefs.getSettings().getLanguage();
                }

                Logger.verbose("url weather forecast hourly: " + urlPageStr);

                Request httpRequest1 = new Request.Builder()
                        .url(urlPageStr)
                        .build();

                // The hourly request has its own try block. A failure there clears any hourlies
                // already added and still lets the daily request run.
                try {
                    Response response1 = BaseApplication.getInstance().getHttpClient().newCall(httpRequest1).execute();
                    if (response1.isSuccessful()) {
                        JSONObject jObj = new JSONObject(response1.body().string());
                        // The branch is empty: a cod other than 200 just leaves the hourlies
                        // empty.
                        if (jObj.getInt("cod") != 200) {
                        } else {
                            // The timezone is taken from the city object here, and the daily reply
                            // overwrites it when that reply is parsed.
                            forecast.setTimeZone(jObj.getJSONObject("city").getInt("timezone"));
                            JSONArray jArray = jObj.getJSONArray("list");
                            for (int i = 0; i < jArray.length(); i++) {
                                // Each list entry is turned back into a string with getString and
                                // parsed into a model by Gson one at a time.
                                WeatherData.Hourly hourly = new Gson().fromJson(jArray.getString(i), WeatherData.Hourly.class);
                                forecast.getHourlies().add(hourly);
                            }
                        }
                    } else {
                        response1.close();
                    }
                } catch (Exception e) {
                    Logger.exception("forecast hourly", e);
                    forecast.getHourlies().clear();
                }

                // The daily request asks for cnt=8 entries. Unlike the hourly request, an
                // exception here goes to the outer catch and discards the whole forecast, hourlies
                // included.
                String urlPageStr1 = "https://api.openweathermap.org/data/2.5/forecast/daily?lat=xxxxxx&lon=yyyyyy&appid=OPENWEATHERMAP_APP_ID&cnt=8&lang=";
                urlPageStr1 = urlPageStr1.replace("xxxxxx", weather.getLatitude())
                        .replace("yyyyyy", weather.getLongitude());
                urlPageStr1 = urlPageStr1 + Prefs.getSettings().getLanguage();

                switch (LauncherPrefs.getInstance().getWeatherUnit()) {
                    case 0:
                        urlPageStr1 += "&units=metric";
                        break;
                    case 1:
                        urlPageStr1 += "&units=imperial";
                        break;
                }

                if (weather.getLatitude().equals("40.7127") && weather.getLongitude().equals("-74.006")) {
                    urlPageStr1 = "https://launcher-api.example/weather/weather_launcher.php?type=3&lang=" + Prefs.getSettings().getLanguage();
                }

                Logger.verbose("url weather forecast daily: " + urlPageStr1);

                Request httpRequest = new Request.Builder()
                        .url(urlPageStr1)
                        .build();
                Response response = BaseApplication.getInstance().getHttpClient().newCall(httpRequest).execute();
                if (!response.isSuccessful()) {
                    response.close();
                } else {
                    JSONObject jObj = new JSONObject(response.body().string());
                    if (jObj.getInt("cod") != 200) {
                    } else {
                        forecast.setTimeZone(jObj.getJSONObject("city").getInt("timezone"));
                        JSONArray jArray = jObj.getJSONArray("list");
                        for (int i = 0; i < jArray.length(); i++) {
                            WeatherData.Daily daily = new Gson().fromJson(jArray.getString(i), WeatherData.Daily.class);
                            forecast.getDailies().add(daily);
                        }
                    }
                }

                // An error is reported only when both lists are empty. With 48 hourlies and no
                // dailies, for example, the forecast is still saved and delivered.
                if ((forecast.getDailies().size() == 0 && forecast.getHourlies().size() == 0)) {
                    if (callback != null) callback.onError("forecast kh\u00f4ng c\u00f3 d\u1eef li\u1ec7u", new Exception("null"));
                    return;
                }

                // The forecast is saved before init() runs, and loadForecast does not call init.
                // So the file, and whatever the loader returns, hold the form built above.
                saveForecast(context, forecast, weather.getId());

                forecast.init();
                if (callback != null) callback.onForecast(forecast);
            } catch (Exception e) {
                if (callback != null) callback.onError("forecast", e);
            }
        });
    }

    /**
     * Needs the same coordinate guard as the other fetchers. It reads a pollution history for the
     * current day and delivers only its first entry.
     */
    public static void fetchAirPollution(Context context, LocationWeather weather, WeatherCallback callback) {
        if (weather == null || TextUtils.isEmpty(weather.getLatitude()) || TextUtils.isEmpty(weather.getLongitude())) {
            if (callback != null) callback.onError("location null", null);
            return;
        }

        TaskRunner.execute(() -> {
            try {
                // History window: from today's midnight to tomorrow's midnight
                Timestamp timestamp1 = Timestamp.valueOf(DimensionUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd") + " 00:00:00");
                // Both times are formatted to a date and parsed back by Timestamp.valueOf at
                // 00:00:00 in the default time zone. Adding 86400000 ms moves to the next day, so
                // start and end are usually 86400 seconds apart.
                Timestamp timestamp2 = Timestamp.valueOf(DimensionUtils.formatDate(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd") + " 00:00:00");
                // start and end take epoch seconds, which is why each timestamp's milliseconds are
                // divided by 1000 below.
                String urlPageStr = "https://api.openweathermap.org/data/2.5/air_pollution/history?lat=xxxxxx&lon=yyyyyy&start=aaaaaa&end=bbbbbb&appid=OPENWEATHERMAP_APP_ID";
                urlPageStr = urlPageStr.replace("xxxxxx", weather.getLatitude())
                        .replace("yyyyyy", weather.getLongitude())
                        .replace("aaaaaa", (timestamp1.getTime() / 1000L) + "")
                        .replace("bbbbbb", (timestamp2.getTime() / 1000L) + "");

                Logger.verbose("url weather urlAir: " + urlPageStr);

                Request httpRequest1 = new Request.Builder()
                        .url(urlPageStr)
                        .build();
                Response response1 = BaseApplication.getInstance().getHttpClient().newCall(httpRequest1).execute();
                if (!response1.isSuccessful()) {
                    response1.close();
                } else {
                    JSONObject jObj = new JSONObject(response1.body().string());
                    JSONArray jArray = jObj.getJSONArray("list");
                    // Only the first list entry is used; later entries in the window are ignored.
                    if (jArray.length() > 0) {
                        WeatherData.Air air = new Gson().fromJson(jArray.getString(0), WeatherData.Air.class);
                        if (air != null) {
                            saveAir(context, air, weather.getId());

                            if (callback != null) callback.onAir(air);
                            // Returning here skips the generic error below once a result has been
                            // delivered.
                            return;
                        }
                    }
                }

                // Reached when the status is not successful, the list is empty, or Gson yields
                // null for the first entry.
                if (callback != null) callback.onError("air", new Exception("null"));
            } catch (Exception e) {
                if (callback != null) callback.onError("air", e);
            }
        });
    }

    /**
     * str is appended directly after city=. The reply is read as a JSON array of SearchLocation
     * objects, so an empty array gives onResult with an empty list.
     */
    public static void searchLocation(String str, SearchLocationCallback searchLocationCallback) {
        TaskRunner.execute(() -> {
            ArrayList<SearchLocation> locations = new ArrayList<>();
            try {
                String urlPageStr = "https://launcher-api.example/search_city.php?city=" + str;
                Logger.verbose("url search location: " + urlPageStr);

                Request httpRequest = new Request.Builder()
                        .url(urlPageStr)
                        .build();
                Response response = BaseApplication.getInstance().getHttpClient().newCall(httpRequest).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    if (searchLocationCallback != null)
                        searchLocationCallback.onFailure("search khong isSuccessful");
                    return;
                }

                JSONArray jsonArray = new JSONArray(response.body().string());
                for (int i = 0; i < jsonArray.length(); i++) {
                    SearchLocation searchLocation = new Gson().fromJson(jsonArray.getString(i), SearchLocation.class);
                    locations.add(searchLocation);
                }

                if (searchLocationCallback != null) {
                    searchLocationCallback.onResult(locations);
                }
            } catch (Exception e) {
                // Parse and network exceptions are logged and passed to onFailure with their
                // message.
                Logger.error("search location " + e.getMessage());
                if (searchLocationCallback != null) {
                    searchLocationCallback.onFailure("current: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Reads the file that saveAir writes for id w0. Any exception while reading or parsing is
     * logged and gives null, so callers must handle a null result.
     */
    public static WeatherData.Air loadAir(Context context, String w0) {
        WeatherData.Air ret;
        try {
            File file = new File(context.getFilesDir().getPath() + "/txt/air_" + w0 + ".txt");
            String ketqua = DimensionUtils.readText(file);
            ret = new Gson().fromJson(ketqua, WeatherData.Air.class);
            return ret;
        } catch (Exception e) {
            Logger.exception("getCurrentData", e);
            return null;
        }
    }
    /**
     * Counterpart of saveCurrentData for id w0. It returns null after logging if reading or
     * parsing throws.
     */
    public static WeatherData.CurrentData loadCurrentData(Context context, String w0) {
        WeatherData.CurrentData ret;
        try {
            File file = new File(context.getFilesDir().getPath() + "/txt/currentData_" + w0 + ".txt");
            String ketqua = DimensionUtils.readText(file);
            ret = new Gson().fromJson(ketqua, WeatherData.CurrentData.class);
            return ret;
        } catch (Exception e) {
            Logger.exception("getCurrentData", e);
            return null;
        }
    }
    /**
     * Counterpart of saveForecast for id w0. It returns the parsed object without calling init, or
     * null after logging a failure.
     */
    public static WeatherData.Forecast loadForecast(Context context, String w0) {
        WeatherData.Forecast ret;
        try {
            File file = new File(context.getFilesDir().getPath() + "/txt/forecast_" + w0 + ".txt");
            String ketqua = DimensionUtils.readText(file);
            ret = new Gson().fromJson(ketqua, WeatherData.Forecast.class);
            return ret;
        } catch (Exception e) {
            Logger.exception("get forecast", e);
            return null;
        }
    }

    /**
     * Writes the model's toString to txt/air_<id>.txt, the path loadAir reads. Loading therefore
     * depends on toString producing JSON that Gson can parse back. A null model writes nothing and
     * leaves the widgets as they are.
     */
    private static void saveAir(Context context, WeatherData.Air air, String w0) {
        if (air != null) {
            File file = new File(context.getFilesDir().getPath() + "/txt/air_" + w0 + ".txt");
            String ketqua = air.toString();
            DimensionUtils.writeText(file, ketqua);
            Application.getInstance2().updateWeatherWidgets();
        }
    }
    /**
     * Same pattern as saveAir, using the currentData_ prefix that loadCurrentData reads.
     */
    private static void saveCurrentData(Context context, WeatherData.CurrentData currentData, String w0) {
        if (currentData != null) {
            File file = new File(context.getFilesDir().getPath() + "/txt/currentData_" + w0 + ".txt");
            String ketqua = currentData.toString();
            DimensionUtils.writeText(file, ketqua);
            Application.getInstance2().updateWeatherWidgets();
        }
    }
    /**
     * Same pattern, using the forecast_ prefix that loadForecast reads.
     */
    private static void saveForecast(Context context, WeatherData.Forecast forecast, String w0) {
        if (forecast != null) {
            File file = new File(context.getFilesDir().getPath() + "/txt/forecast_" + w0 + ".txt");
            String ketqua = forecast.toString();
            DimensionUtils.writeText(file, ketqua);
            Application.getInstance2().updateWeatherWidgets();
        }
    }

    /**
     * Skips the refresh unless the force flag is set or more than the configured delay in minutes
     * has passed since the stored update time. For example, a delay of 30 means 1,800,000 ms must
     * pass first.
     */
    public static void updateWeather(Home home) {
        if (LauncherPrefs.getInstance().isWeatherForceUpdate()) {
            Logger.debug("force update weather");
        } else if (System.currentTimeMillis() - LauncherPrefs.getInstance().getWeatherUpdateTime() <= LauncherPrefs.getInstance().getWeatherUpdateDelayTime() * 60000L) {
            Logger.debug("ch\u01b0a \u0111\u1ee7 th\u1eddi gian update weather");
            return;
        }

        Logger.debug("update weather auto ---------");
        // The flag is cleared and the time stamped before any fetch starts. A call right after
        // this returns early even if these fetches later fail.
        LauncherPrefs.getInstance().setWeatherForceUpdate(false);
        LauncherPrefs.getInstance().setWeatherUpdateTime(System.currentTimeMillis());

        ArrayList<LocationWeather> arrayList = Application.getInstance2().getDatabase().getAllLocationWeather();
        // Passes null callbacks, so results show up only through the cache files and widget
        // updates.
        for (LocationWeather item : arrayList) {
            fetchCurrentWeather(Application.getInstance2(), item, null);
            fetchForecast(Application.getInstance2(), item, null);
        }

        // Location settings are checked for a high-accuracy request with a 10 s interval and a 5 s
        // fastest interval. A fix is requested only when this check succeeds.
        SettingsClient mSettingsClient = LocationServices.getSettingsClient(home);
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();
        mSettingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(home, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(home);
                        int result1 = ContextCompat.checkSelfPermission(home, Manifest.permission.ACCESS_FINE_LOCATION);
                        int result2 = ContextCompat.checkSelfPermission(home, Manifest.permission.ACCESS_COARSE_LOCATION);
                        // Returns without requesting updates only when neither fine nor coarse
                        // permission is granted; either one is enough.
                        if (result1 != PackageManager.PERMISSION_GRANTED && result2 != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // Updates are delivered on the looper of the thread running this success
                        // listener.
                        mFusedLocationClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                                    @Override
                                    public void onLocationResult(LocationResult locationResult) {
                                        super.onLocationResult(locationResult);

                                        Location location = locationResult.getLastLocation();

                                        // Location "1" is read, given the fix coordinates as
                                        // strings, and saved before the fetches, so both fetches
                                        // use the new coordinates.
                                        LocationWeather locationWeather = Application.getInstance2().getDatabase().getLocationWeather("1");
                                        locationWeather.setLatitude(location.getLatitude() + "");
                                        locationWeather.setLongitude(location.getLongitude() + "");
                                        Application.getInstance2().getDatabase().saveLocationWeather(locationWeather);
                                        Logger.info("update location: " + location.getLatitude() + " " + location.getLongitude());

                                        WeatherUpdater.fetchCurrentWeather(Application.getInstance2(), locationWeather, null);
                                        WeatherUpdater.fetchForecast(Application.getInstance2(), locationWeather, null);

                                        // Only a single location fix is needed
                                        mFusedLocationClient.removeLocationUpdates(this)
                                                .addOnCompleteListener(home, new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(Task<Void> task) {
                                                    }
                                                });
                                    }
                                },
                                Looper.myLooper());
                    }
                })
                .addOnFailureListener(home, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.error("onFailure get location " + e.getMessage());
                    }
                });
    }

    /**
     * searchLocation reports either the parsed list or a failure message through this interface.
     */
    public interface SearchLocationCallback {
        void onResult(ArrayList<SearchLocation> arrayList);

        void onFailure(String msg);
    }

    /**
     * Every method has an empty default body, so callers override only the events they need.
     * fetchCurrentWeather calls onCurrentData, fetchForecast calls onForecast and
     * fetchAirPollution calls onAir, and all three call onError. The exception passed to onError
     * is null only when the location is missing.
     */
    public static abstract class WeatherCallback {
        public void onCurrentData(WeatherData.CurrentData currentData) {
        }

        public void onForecast(WeatherData.Forecast forecast) {
        }

        public void onAir(WeatherData.Air air) {
        }

        public void onError(String error, Exception e) {
        }
    }
}
