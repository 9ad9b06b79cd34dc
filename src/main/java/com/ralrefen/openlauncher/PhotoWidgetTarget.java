package com.ralrefen.openlauncher;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RemoteViews;

import util.TaskRunner;

import com.launcher.launcher2022.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the load result for one photo widget id and pushes it as that widget's image.
 */
class PhotoWidgetTarget extends CustomTarget<Bitmap> {
    final Application application;
    final AppWidgetManager appWidgetManager;
    final int appWidgetId;

    PhotoWidgetTarget(Application application, AppWidgetManager appWidgetManager, int appWidgetId) {
        this.application = application;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        updateWidgetBitmap(resource, transition);
    }

    /**
     * A cleared load changes nothing, and the view last pushed stays.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public void updateWidgetBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // put the loaded bitmap into the photo widget
        TaskRunner.run(() -> {
            try {

                String packageName = Application.instance2.getPackageName();
                // Uses the same widget_view_photo layout as the placeholder and sets only the image,
                // as a partial update that keeps the click intent set by updatePhotoWidgets.
                RemoteViews remoteViewsTemp = new RemoteViews(packageName, R.layout.widget_view_photo);
                remoteViewsTemp.setImageViewBitmap(R.id.widget_view_photo_iv, bitmap);

                appWidgetManager.partiallyUpdateAppWidget(appWidgetId, remoteViewsTemp);
            } catch (Exception e) {
                Log.e("PhotoWidgetTarget", "Failed to update photo widget " + appWidgetId, e);
            }
        });
    }
}
