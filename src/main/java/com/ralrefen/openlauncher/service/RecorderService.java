/*
 * Keeps the app in the foreground while screen recording runs: onCreate posts notification 1239
 * that opens Home, declaring the media-projection type from Q on, and stops itself if that fails.
 * An Intent with ACTION_STOP stops it and cancels the notification, and onDestroy cancels it too.
 */
package com.ralrefen.openlauncher.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralrefen.openlauncher.activity.Home;
import com.launcher.launcher2022.R;

public class RecorderService extends Service {
    /**
     * Instance field checked in onStartCommand, so senders must use the literal string.
     */
    public final String ACTION_STOP = "recording_action_stop";

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            final Intent showHomeIntent = new Intent(this, Home.class);
            final int version = Build.VERSION.SDK_INT;
            // FLAG_IMMUTABLE is required for PendingIntents on newer Android; FLAG_UPDATE_CURRENT
            // reuses an existing intent with this request code and updates its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1109, showHomeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The channel id is the app_name string, matching the channel created below.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.drawable.notification_ic_small)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher))
                    .setContentTitle(getString(R.string.screen_recorder_service_title))
                    .setPriority(0)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // From O on, the channel must exist before startForeground posts the notification.
            if (version >= Build.VERSION_CODES.O) {
                NotificationChannel mNotification = new NotificationChannel(
                        getString(R.string.app_name),
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                mNotification.setDescription(getString(R.string.app_name));
                notificationManager.createNotificationChannel(mNotification);
            }
            // From Q on, the foreground service type must be declared; media projection is the
            // type that allows screen capture.
            if (version >= Build.VERSION_CODES.Q) {
                startForeground(1239, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(1239, notificationBuilder.build());
            }
        } catch (Exception e) {
            // If the service cannot enter the foreground it stops itself instead of running in the
            // background.
            Log.e("RecorderService", "Could not enter the foreground", e);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.cancel(1239);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_STOP)) {
                stopSelf();
                NotificationManagerCompat.from(this).cancel(1239);
            }
        }
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }
}
