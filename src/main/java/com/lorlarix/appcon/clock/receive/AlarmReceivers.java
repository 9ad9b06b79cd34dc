/*
 * Receives the alarm broadcast, clears the app's notifications, re-arms repeating alarms for their
 * next trigger and passes the alarm id on to TimerService. With a real id, the alarm row is read
 * from AppDatabase. Any exception from that lookup or from rescheduling is logged, and the service
 * is started anyway.
 */
package com.lorlarix.appcon.clock.receive;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lorlarix.appcon.clock.service.TimerService;
import com.lorlarix.appcon.clock.utils.AppDatabase;

import androidx.legacy.content.WakefulBroadcastReceiver;

import model.AlarmEntity;

import core.AlarmScheduler;
import data.AlarmPreferences;

public class AlarmReceivers extends WakefulBroadcastReceiver {

    // Mẫu rung: tắt - bật - tắt - bật ...
    private static final long[] vibratePattern = new long[]{1000, 1000};

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("AlarmroadcastReceiver", "onReceive");

        NotificationManager notificationManager =
                context.getSystemService(NotificationManager.class);
        notificationManager.cancelAll();

        // -1 means the extra is absent. It skips the database step but is still forwarded to the
        // service.
        int alarmId = intent.getIntExtra("alarm_id", -1);


        try {
            if (alarmId != -1) {
                AppDatabase db = AppDatabase.getInstance(context);
                AlarmEntity alarm = db.alarmDao().getAlarmById(alarmId);

                if (alarm != null) {
                    // One-time alarms are left alone, while repeating ones are scheduled again so
                    // the next occurrence fires.
                    if (!alarm.isOneTime()) {
                        AlarmScheduler.scheduleAlarm(context, alarm, true);
                    }

                }
            }

            AlarmPreferences alarmPreferences =new AlarmPreferences(context);
        }catch (Exception e){
            Log.e("AlarmroadcastReceiver", "Failed to reschedule alarm " + alarmId, e);
        }


        // Khởi tạo service với ID báo thức
        Intent serviceIntent = new Intent(context, TimerService.class);
        serviceIntent.putExtra("alarm_id", alarmId);

        // Khởi chạy dịch vụ tương ứng với phiên bản Android
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a service started this way must call startForeground shortly or
            // the system stops it.
            context.startForegroundService(serviceIntent);
        } else {
            WakefulBroadcastReceiver.startWakefulService(context, serviceIntent);
        }

    }
}
