/*
 * Receives system update requests for these battery widgets and passes their ids, with false, to
 * the app instance's battery widget update; when getInstance2 returns null nothing is drawn.
 */
package com.ralrefen.openlauncher.widgets.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.ralrefen.openlauncher.Application;

/**
 * 1 x 1 battery level widget; Application draws its RemoteViews.
 */
public class Battery11Provider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (Application.getInstance2() != null) {
            Application.getInstance2().updateBatteryWidgets(appWidgetIds, false);
        }
    }
}
