package app.capture;

import static org.junit.Assert.assertEquals;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.LocationWeather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        TestSupport.await(() -> TestSupport.asked.size() == 2); // current weather and forecast, both offline
        assertEquals("48.85", TestSupport.asked.get(0).queryParameter("lat"));
        home.pause().resume();
        LauncherTestEnv.settle(500);
        assertEquals(2, TestSupport.asked.size());
        LauncherPrefs.getInstance().setWeatherForceUpdate(true);
        home.pause().resume();
        TestSupport.await(() -> TestSupport.asked.size() == 4);
    }
}
