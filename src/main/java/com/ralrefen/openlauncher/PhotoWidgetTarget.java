package com.ralrefen.openlauncher;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import util.TaskRunner;

import com.launcher.launcher2022.R;

import m8.c_2;

import n8.d_2;

/**
 * Receives the load result for one photo widget id and pushes it as that widget's image.
 */
class PhotoWidgetTarget extends c_2 {
    final Application application;
    final AppWidgetManager appWidgetManager;
    final int appWidgetId;

    PhotoWidgetTarget(Application application, AppWidgetManager appWidgetManager, int appWidgetId) {
        this.application = application;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void j(Object resource, d_2 transition) {
        // The result is cast to Bitmap, so the load has to be requested as a bitmap.
        updateWidgetBitmap((Bitmap) resource, transition);
    }

    /**
     * A failed load changes nothing, and the placeholder view from updatePhotoWidgets stays.
     */
    @Override
    public void e(Drawable errorDrawable) {
    }

    public void updateWidgetBitmap(Bitmap bitmap, d_2 transition) {
        // put the loaded bitmap into the photo widget
        TaskRunner.run(() -> {
            try {

                String packageName = Application.instance2.getPackageName();
                // Uses the same widget_view_photo layout as the placeholder, setting only the
                // image.
                RemoteViews remoteViewsTemp = new RemoteViews(packageName, R.layout.widget_view_photo);
                remoteViewsTemp.setImageViewBitmap(R.id.widget_view_photo_iv, bitmap);

                appWidgetManager.updateAppWidget(appWidgetId, remoteViewsTemp);
            } catch (Exception e) {
            }
        });
    }
}
