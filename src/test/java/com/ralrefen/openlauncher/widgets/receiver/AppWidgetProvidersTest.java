/*
 * Drives each home-screen widget provider the way the system would: binds a widget id in the
 * shadow AppWidgetManager, sends the provider an update broadcast, and reads back the view
 * inflated from the RemoteViews it pushed. The first test runs the battery, weather and photo
 * providers in their three sizes; the second fetches real weather for a place and lays the 1x1
 * weather widget out in its 110 dp cell to check every line fits and the high and low text matches
 * the fetched data.
 */
package com.ralrefen.openlauncher.widgets.receiver;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;

import app.TestSupport;
import app.capture.WeatherUpdater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetProvidersTest {
    /**
     * Runs before and after each test so the database, prefs and widget state start clean.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /** Binds a widget of the provider and hands the provider the system's update; returns the widget's view. */
    private View place(Class<? extends AppWidgetProvider> provider, int id) throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        // The id must be bound before the update, since the provider pushes its views to the ids
        // the broadcast lists.
        manager.addBoundWidget(id, info);
        // A new provider instance is given the broadcast directly, with the component and one id,
        // rather than through the system's delivery.
        provider.newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Lets any work the provider posted finish before its views are read.
        settle(1500);
        return manager.getViewFor(id);
    }

    @Test
    public void everyProviderDrawsItsWidgetThroughRemoteViews() throws Exception {
        ((Application) RuntimeEnvironment.getApplication()).batteryLevel = 42;
        // Every widget gets its own id, counting up from 10, so a view read later never belongs to
        // an earlier provider.
        int id = 10;
        for (Class battery : new Class[]{Battery11Provider.class, Battery21Provider.class, Battery22Provider.class}) {
            TextView percent = place(battery, id++).findViewById(R.id.widget_view_battery_tvPercent);
            assertEquals("42%", percent.getText().toString());
        }
        for (Class weather : new Class[]{Weather11Provider.class, Weather21Provider.class, Weather22Provider.class}) {
            TextView temp = place(weather, id++).findViewById(R.id.widget_view_weather_tvTemp);
            // No weather is stored in this test, so each weather widget falls back to the No data
            // text.
            assertEquals("No data", temp.getText().toString());
        }
        for (Class photo : new Class[]{Photo11Provider.class, Photo21Provider.class, Photo22Provider.class}) {
            int photoId = id++;
            place(photo, photoId);
            // the photo widget sizes itself on a background thread, then updates its views
            TestSupport.await(() -> shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(photoId)
                    .findViewById(R.id.widget_view_photo_iv).hasOnClickListeners());
        }
    }

    /** With the server's weather for a place, the 1x1 widget shows place, temperature, status image, status and H/L inside 110x110dp. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weather11WidgetHoldsEveryLineInItsCell() throws Exception {
        TestSupport.online();
        Application app = (Application) RuntimeEnvironment.getApplication();
        // Keeps the stored places as they were before the fetch, to be restored below.
        ArrayList<LocationWeather> places = app.getDatabase().getAllLocationWeather();
        WeatherData.CurrentData[] fetched = new WeatherData.CurrentData[1];
        // The fetch reports back through the callback on another thread; only onCurrentData is
        // handled.
        WeatherUpdater.fetchCurrentWeather(app, new LocationWeather("1", "Paris", "48.8566", "2.3522", "Paris FR"), new WeatherUpdater.WeatherCallback() {
            @Override
            public void onCurrentData(WeatherData.CurrentData currentData) {
                fetched[0] = currentData;
            }
        });
        // Waits until the callback has stored its result in the one-element array.
        TestSupport.await(() -> fetched[0] != null);
        app.getDatabase().replaceLocationWeathers(places); // the fetch stored the place in the shared database
        ViewGroup widget = (ViewGroup) place(Weather11Provider.class, 20);
        // Converts 110 dp to pixels; at a density of 1.0 this is 110 px, at 2.0 it is 220 px.
        int size = Math.round(110 * app.getResources().getDisplayMetrics().density);
        widget.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, size, size);
        // Each of the five lines must end inside the bottom padding, and each text line must be at
        // least one line tall while the image must have some height.
        for (int id : new int[]{R.id.widget_view_weather_tvLocation, R.id.widget_view_weather_tvTemp, R.id.widget_view_weather_ivStatus,
                R.id.widget_view_weather_tvStatus, R.id.widget_view_weather_tvMaxMin}) {
            View line = widget.findViewById(id);
            Rect bounds = new Rect(0, 0, line.getWidth(), line.getHeight());
            // Turns the line's own bounds into the widget's coordinates so its bottom can be
            // compared with the cell size.
            widget.offsetDescendantRectToMyCoords(line, bounds);
            assertTrue(bounds.bottom <= size - widget.getPaddingBottom()
                    && (line instanceof TextView ? line.getHeight() >= ((TextView) line).getLineHeight() : line.getHeight() > 0));
        }
        // The high and low text is built from the same fetched data the widget received, so both
        // must agree exactly.
        assertEquals("H:" + fetched[0].getMain().getTemp_max() + "° L:" + fetched[0].getMain().getTemp_min() + "°",
                ((TextView) widget.findViewById(R.id.widget_view_weather_tvMaxMin)).getText().toString());
    }
}
