/*
 * Handles a snooze request on the IntentService worker thread. It looks up the alarm from the
 * "alarm_id" extra, stops the running timer, cancels the alarm's pending schedule and schedules it
 * again after a delay taken from its snooze minutes. A 100 ms vibration then confirms the snooze.
 * Nothing happens when no alarm row matches the id.
 */
package com.lorlarix.appcon.clock.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.lorlarix.appcon.clock.utils.AppDatabase;

import model.AlarmEntity;

import core.AlarmScheduler;
import data.AppInitializer;

import app.BaseApplication;

public class ServiceSnooze extends IntentService {



    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public ServiceSnooze(){
        super(null);
    }

    @Override
    public void onCreate() {
        AppInitializer.initialize(getApplicationContext());
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int mAlarmId = intent.getIntExtra("alarm_id", -1);
        AppDatabase db = AppDatabase.getInstance(BaseApplication.getInstance());
        AlarmEntity alarm = db.alarmDao().getAlarmById(mAlarmId);

        if (alarm != null) {
            // The timer is stopped and the old schedule cancelled before snoozeAlarm adds the new
            // one.
            AlarmScheduler.stopTimer(getApplicationContext());
            AlarmScheduler.cancelAlarm(
                    getApplicationContext(),
                    mAlarmId
            );

            // Khởi tạo lại báo thức sau khi delay
            // Nếu > 2 phút
            if(alarm.getSnoozeMinutes() > 2) {
                // Above 2 minutes, one minute is dropped: 5 gives 4*60 = 240, while 2 gives 2*60 =
                // 120, the same as 3.
                AlarmScheduler.snoozeAlarm(
                        ServiceSnooze.this,
                        alarm,
                        (alarm.getSnoozeMinutes() -1 )*60
                );
            } else {
                AlarmScheduler.snoozeAlarm(
                        ServiceSnooze.this,
                        alarm,
                        alarm.getSnoozeMinutes() * 60
                );
            }

            // Rung ngắn xác nhận đã tạm dừng báo thức
            Object vibratorObj = getSystemService(Context.VIBRATOR_SERVICE);
            if (vibratorObj != null) {
                final Vibrator vibrator = (Vibrator) vibratorObj;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(100,
                            VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    // Before Android O, a plain duration in milliseconds is used instead of a
                    // VibrationEffect.
                    vibrator.vibrate(100);
                }
            }
        }


    }
}
