/*
 * Receives system update requests for these photo widgets and passes their ids, with false, to the
 * app instance's photo widget update; when getInstance2 returns null nothing is drawn.
 */
package com.ralrefen.openlauncher.widgets.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.ralrefen.openlauncher.Application;

/**
 * 2 x 2 photo widget; Application draws its RemoteViews.
 */
public class Photo22Provider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (Application.getInstance2() != null) {
            Application.getInstance2().updatePhotoWidgets(appWidgetIds, false);
        }
    }
}
