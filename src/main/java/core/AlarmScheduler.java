/*
 * Turns an alarm's minute of day and weekday mask into its next trigger time and arms it in
 * AlarmManager through one broadcast PendingIntent per alarm id, so arming, snoozing and
 * cancelling all address the same intent. After a ring, rescheduleAlarm either re-arms the alarm
 * or disables and saves it. The notification side builds the full-screen ringing notification on a
 * high-importance channel, and the formatters turn seconds and minutes into display text.
 */
package core;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import androidx.core.app.NotificationCompat;

import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.lorlarix.appcon.clock.LockSceenAlarmActivity;
import com.lorlarix.appcon.clock.receive.AlarmReceivers;
import com.lorlarix.appcon.clock.service.ServiceSnooze;
import com.lorlarix.appcon.clock.service.TimerService;
import com.lorlarix.appcon.clock.utils.AppDatabase;

import java.util.Calendar;
import java.util.Locale;

import data.AlarmPreferences;
import model.AlarmEntity;
import res.AppIcons;

/**
 * Arms alarms in AlarmManager, builds the ringing notification and formats clock times and
 * durations.
 */
public abstract class AlarmScheduler {
    public static final String ALARM_CHANNEL = "alarm_channel";
    public static final int ALARM_NOTIFICATION_ID = 1001;

    // The next time the alarm's minute of day falls on one of its days (any day when the mask is 0).
    static long nextTrigger(AlarmEntity alarm, Calendar now) {
        // Works on a copy so the caller's now stays untouched as the comparison point.
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.HOUR_OF_DAY, alarm.getMinutes() / 60);
        c.set(Calendar.MINUTE, alarm.getMinutes() % 60);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Eight tries cover today and the same weekday a week later: at Monday 10:00, a
        // Monday-only 07:30 alarm fails today and on the six other days and is found at i = 7,
        // next Monday 07:30.
        for (int i = 0; i < 8; i++) {
            // Maps Monday to bit 0 through Saturday to bit 5 and Sunday to bit 6; for Monday, (2 +
            // 5) % 7 = 0.
            int bit = 1 << ((c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
            // after is strict, so a trigger equal to now moves on to the next matching day.
            if (c.after(now) && (alarm.getRepeatDays() == 0 || (alarm.getRepeatDays() & bit) != 0)) {
                return c.getTimeInMillis();
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Reached only when a nonzero mask sets none of bits 0 to 6; the time then lies eight days
        // ahead.
        return c.getTimeInMillis();
    }

    public static void scheduleAlarm(Context context, AlarmEntity alarm, boolean exact) {
        setAt(context, alarm, nextTrigger(alarm, Calendar.getInstance()), exact);
    }

    private static void setAt(Context context, AlarmEntity alarm, long time, boolean exact) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = buildPendingIntent(context, alarm);
        // Exact arming uses setAlarmClock, which from Android S needs the exact-alarm permission;
        // otherwise the alarm falls back to an inexact wake-up that may still fire while the
        // device is idle.
        if (exact && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms())) {
            // Tapping the system's alarm indicator opens ClockHomeActivity.
            PendingIntent show = PendingIntent.getActivity(context, 0, new Intent(context, ClockHomeActivity.class),
                    PendingIntent.FLAG_IMMUTABLE);
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(time, show), pi);
        } else {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi);
        }
    }

    public static PendingIntent buildPendingIntent(Context context, AlarmEntity alarm) {
        return pendingIntent(context, alarm.getId());
    }

    private static PendingIntent pendingIntent(Context context, int id) {
        // The request code is the alarm id, so each alarm has its own PendingIntent; cancelAlarm
        // rebuilds the same one to match it, and FLAG_UPDATE_CURRENT refreshes the extra.
        Intent intent = new Intent(context, AlarmReceivers.class).putExtra("alarm_id", id);
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void cancelAlarm(Context context, int id) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent(context, id));
    }

    // After a ring: a repeating alarm is armed for its next day, a one-shot alarm is switched off.
    public static void rescheduleAlarm(Context context, AlarmEntity alarm) {
        if (alarm.isOneTime()) {
            alarm.setEnabled(false);
            AppDatabase.getInstance(context).alarmDao().update(alarm);
        } else if (alarm.isOn()) {
            scheduleAlarm(context, alarm, true);
        }
    }

    public static void snoozeAlarm(Context context, AlarmEntity alarm, int seconds) {
        // Uses the alarm's own PendingIntent, so the snooze replaces any time it was armed for;
        // 1000L keeps the multiplication in long.
        setAt(context, alarm, System.currentTimeMillis() + seconds * 1000L, true);
    }

    public static void showAlarmNotification(Context context, int alarmId) {
        context.getSystemService(NotificationManager.class).notify(ALARM_NOTIFICATION_ID,
                buildAlarmNotification(context, alarmId));
    }

    // Full-screen ringing notification on the alarm channel, with Snooze when the alarm allows it.
    public static Notification buildAlarmNotification(Context context, int alarmId) {
        // Runs on every build so the channel exists before anything is posted to it.
        createChannel(context, ALARM_CHANNEL, "Alarm");
        // An id of -1 skips the lookup and gives a generic title with empty text.
        AlarmEntity alarm = alarmId == -1 ? null : AppDatabase.getInstance(context).alarmDao().getById(alarmId);
        Intent ring = new Intent(context, LockSceenAlarmActivity.class).putExtra("alarm_id", alarmId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent ringIntent = PendingIntent.getActivity(context, alarmId, ring,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The content text shows the alarm's time by passing its minutes of day times 60 as
        // seconds, so 450 becomes 07:30 or 7:30 AM.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, ALARM_CHANNEL)
                .setSmallIcon(AppIcons.notificationIcon)
                .setContentTitle(alarm != null ? alarm.getLabel() : "Alarm")
                .setContentText(alarm != null ? formatDuration(context, alarm.getMinutes() * 60, false, false) : "")
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setContentIntent(ringIntent)
                .setFullScreenIntent(ringIntent, true);
        // Snooze is offered only for a stored alarm with a positive snooze length; the service
        // receives the alarm id.
        if (alarm != null && alarm.getSnoozeMinutes() > 0) {
            Intent snooze = new Intent(context, ServiceSnooze.class).putExtra("alarm_id", alarmId);
            b.addAction(0, "Snooze", PendingIntent.getService(context, alarmId, snooze,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        return b.build();
    }

    public static void createChannel(Context context, String id, String name) {
        createChannel(context, id, name, null);
    }

    // A channel's sound plays on the alarm stream; without one (the ringing screen plays the alarm's) it is silent.
    public static void createChannel(Context context, String id, String name, Uri sound) {
        // Only Android O and up has channels; below that nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    // Stops the ringing or timer service and removes its notifications.
    public static void stopTimer(Context context) {
        context.stopService(new Intent(context, TimerService.class));
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // Both the alarm and the timer notification are removed, whichever is showing.
        nm.cancel(ALARM_NOTIFICATION_ID);
        nm.cancel(TimerService.TIMER_NOTIFICATION_ID);
    }

    public static void refreshTimerNotification(Context context) {
        stopTimer(context);
    }

    // Countdown text: "mm:ss", or "h:mm:ss" from one hour.
    public static String formatDuration(int seconds) {
        // 3725 seconds gives 1:02:05, and 125 gives 02:05.
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    // A time of day in the user's 12/24-hour style, the AM/PM mark drawn smaller.
    public static SpannableString formatDuration(Context context, int secondsOfDay, boolean showSeconds, boolean force24Hour) {
        // Hours wrap at 24, and with no AlarmPreferences instance yet the 24-hour form is used.
        int h = secondsOfDay / 3600 % 24, m = secondsOfDay / 60 % 60, s = secondsOfDay % 60;
        AlarmPreferences prefs = AlarmPreferences.getInstance();
        boolean is24 = force24Hour || prefs == null || prefs.is24Hour();
        // In 12-hour form hour 0 shows as 12 and hour 13 as 1, so 47100 seconds gives 1:05 PM.
        String time = (is24 ? String.format(Locale.US, "%02d:%02d", h, m)
                : String.format(Locale.US, "%d:%02d", h % 12 == 0 ? 12 : h % 12, m))
                + (showSeconds ? String.format(Locale.US, ":%02d", s) : "");
        if (is24) return new SpannableString(time);
        SpannableString text = new SpannableString(time + (h < 12 ? " AM" : " PM"));
        // The half-size span covers the space and the AM/PM mark.
        text.setSpan(new RelativeSizeSpan(0.5f), time.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // A wait in minutes as "7 h 30 min".
    public static String formatDelay(Context context, int minutes) {
        // 60 gives "1 h" and 5 gives "5 min".
        int h = minutes / 60, m = minutes % 60;
        if (h == 0) return m + " min";
        return m == 0 ? h + " h" : h + " h " + m + " min";
    }
}
