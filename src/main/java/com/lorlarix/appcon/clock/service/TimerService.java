/*
 * Turns each start command into a foreground notification. Without a "setStopWatch" extra it shows
 * the alarm built by AlarmScheduler for the given alarm id. Otherwise it builds its own timer
 * notification under TIMER_NOTIFICATION_ID, so each new command replaces the previous one with
 * that id.
 */
package com.lorlarix.appcon.clock.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.lorlarix.appcon.clock.receive.HideTimerReceivers;

import core.AlarmScheduler;
import data.AlarmPreferences;
import res.AppIcons;

/**
 * Foreground service of the clock. With "alarm_id" it shows the ringing alarm; with "setStopWatch"
 * it shows the running countdown ("notifi", text in "value") or its end ("notifi1"). It runs until
 * AlarmScheduler.stopTimer stops it.
 */
public class TimerService extends Service {
    public static final int TIMER_NOTIFICATION_ID = 1002;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent takes the alarm path with id -1.
        String mode = intent == null ? null : intent.getStringExtra("setStopWatch");
        if (mode == null) {
            int alarmId = intent == null ? -1 : intent.getIntExtra("alarm_id", -1);
            startForeground(AlarmScheduler.ALARM_NOTIFICATION_ID, AlarmScheduler.buildAlarmNotification(this, alarmId));
            return START_NOT_STICKY;
        }
        // Any mode other than "notifi1" counts as a running timer.
        boolean finished = mode.equals("notifi1");
        // The finished timer uses an alarm-derived channel whose sound is the default ringtone;
        // the running timer's channel has no sound.
        String channel = finished ? AlarmScheduler.ALARM_CHANNEL + "_timer" : "timer_channel";
        AlarmScheduler.createChannel(this, channel, finished ? "Timer alert" : "Timer",
                finished ? Uri.parse(new AlarmPreferences(this).getDefaultRingtone()) : null);
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, ClockHomeActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        PendingIntent stop = PendingIntent.getBroadcast(this, 0, new Intent(this, HideTimerReceivers.class),
                PendingIntent.FLAG_IMMUTABLE);
        // The running notification alerts only once, so repeated updates of its text stay quiet.
        // Both kinds are ongoing, open the clock home on tap and send HideTimerReceivers from
        // Stop.
        Notification n = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(AppIcons.notificationIcon)
                .setContentTitle("Timer")
                .setContentText(finished ? "Timer done" : intent.getStringExtra("value"))
                .setCategory(finished ? NotificationCompat.CATEGORY_ALARM : NotificationCompat.CATEGORY_PROGRESS)
                .setOnlyAlertOnce(!finished)
                .setOngoing(true)
                .setContentIntent(open)
                .addAction(0, "Stop", stop)
                .build();
        if (finished) {
            // The end rings, repeating until Stop or the dismiss delay removes the notification.
            n.flags |= Notification.FLAG_INSISTENT;
        }
        startForeground(TIMER_NOTIFICATION_ID, n);
        // START_NOT_STICKY keeps the system from recreating the service just to redeliver nothing
        // after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
