package com.ralrefen.openlauncher.widgets.receiver;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.LauncherTestEnv;

import app.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class AppWidgetProvidersTest {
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
        manager.addBoundWidget(id, info);
        provider.newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        settle(1500);
        return manager.getViewFor(id);
    }

    @Test
    public void everyProviderDrawsItsWidgetThroughRemoteViews() throws Exception {
        ((Application) RuntimeEnvironment.getApplication()).batteryLevel = 42;
        int id = 10;
        for (Class battery : new Class[]{Battery11Provider.class, Battery21Provider.class, Battery22Provider.class}) {
            TextView percent = place(battery, id++).findViewById(R.id.widget_view_battery_tvPercent);
            assertEquals("42%", percent.getText().toString());
        }
        for (Class weather : new Class[]{Weather11Provider.class, Weather21Provider.class, Weather22Provider.class}) {
            TextView temp = place(weather, id++).findViewById(R.id.widget_view_weather_tvTemp);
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
}
