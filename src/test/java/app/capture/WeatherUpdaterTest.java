/*
 * Tests when and what weather the launcher fetches for saved places. Offline, the shared client
 * records each URL it is asked for and then fails it, so the number of recorded URLs counts fetch
 * attempts across Home's resumes. Online, forecasts for two places come from the local server and
 * their hourly temperatures and time zones are compared. Each test resets the launcher first,
 * because saved places and preferences persist between tests.
 */
package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.TestSupport;
import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class WeatherUpdaterTest {

    /** Home refreshes the saved places' weather when it comes back: once per update delay, or at once when forced. */
    @Test
    public void homeRefreshesWeatherOncePerDelayUnlessForced() throws Exception {
        LauncherTestEnv.reset();
        TestSupport.offline();
        Application.getInstance2().getDatabase().saveLocationWeather(new LocationWeather("Paris-IDF-FR", "Paris", "48.85", "2.35", "Paris FR"));
        ActivityController<Home> home = LauncherTestEnv.homeController().setup();
        TestSupport.await(() -> TestSupport.asked.size() == 3); // current weather, hourly and daily forecast, all offline
        // The first request carries the saved place's latitude unchanged as its lat parameter.
        assertEquals("48.85", TestSupport.asked.get(0).queryParameter("lat"));
        // A resume straight after the first refresh falls inside the update delay, so after a
        // short settle the count is still three.
        home.pause().resume();
        LauncherTestEnv.settle(500);
        assertEquals(3, TestSupport.asked.size());
        // Forcing the update makes the next resume fetch at once, adding three requests to reach
        // six.
        LauncherPrefs.getInstance().setWeatherForceUpdate(true);
        home.pause().resume();
        TestSupport.await(() -> TestSupport.asked.size() == 6);
    }

    /** The local server's forecast differs by place and, within a place, by hour. */
    @Test
    public void forecastDiffersByPlaceAndHour() throws Exception {
        LauncherTestEnv.reset();
        TestSupport.online();
        Map<String, WeatherData.Forecast> forecasts = new ConcurrentHashMap<>();
        for (LocationWeather place : new LocationWeather[]{new LocationWeather("Paris-IDF-FR", "Paris", "48.8566", "2.3522", "Paris FR"),
                new LocationWeather("Tokyo-Tokyo-JP", "Tokyo", "35.6762", "139.6503", "Tokyo JP")}) {
            // Both fetches run in the background. The await idles the main looper until both
            // callbacks have stored a forecast under the place's name, and the concurrent map
            // takes writes from either thread.
            WeatherUpdater.fetchForecast(RuntimeEnvironment.getApplication(), place, new WeatherUpdater.WeatherCallback() {
                @Override
                public void onForecast(WeatherData.Forecast forecast) {
                    forecasts.put(place.getName(), forecast);
                }
            });
        }
        TestSupport.await(() -> forecasts.size() == 2);
        List<Integer> paris = hourlyTemps(forecasts.get("Paris")), tokyo = hourlyTemps(forecasts.get("Tokyo"));
        // More than one distinct temperature shows the hours differ; the two places must also
        // differ in their hourly lists and in their time zones.
        assertTrue(new HashSet<>(paris).size() > 1);
        assertNotEquals(paris, tokyo);
        assertNotEquals(forecasts.get("Paris").getTimeZone(), forecasts.get("Tokyo").getTimeZone());
    }

    /**
     * Collects each hourly entry's temperature in order, so two lists compare hour by hour.
     */
    private static List<Integer> hourlyTemps(WeatherData.Forecast forecast) {
        List<Integer> temps = new ArrayList<>();
        for (WeatherData.Hourly hourly : forecast.getHourly()) temps.add(hourly.getMain().getTemp());
        return temps;
    }
}
