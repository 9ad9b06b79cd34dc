/*
 * Runs a self-renewing evening reminder. scheduleAlarm sets a one-shot wakeup alarm for around
 * 19:00 that broadcasts back to this receiver. onReceive first books the next alarm, then posts a
 * theme or widget notification according to the "data" extra that the alarm carried. That extra
 * comes from the parity of the due day, so the two reminders tend to alternate.
 * showWeatherNotification is a separate static entry that posts a quiet weather notification. Each
 * notification kind has its own request code, notification ID and channel, and the channel ID is
 * the localized title string.
 */
package com.ralrefen.openlauncher.receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.model.WeatherData;
import com.launcher.launcher2022.R;

import java.util.Calendar;
import java.util.Random;

public class BroadcastReceiverAlarm extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {


    // Rescheduling comes first so the chain of one-shot alarms continues whatever the extra holds,
    // even a value that posts nothing.
    scheduleAlarm(context);

    // scheduleAlarm writes "theme" here on even due days and "widget" on odd ones; any other value
    // falls through without a notification.
    String data = intent.getExtras().getString("data");

    Logger.debug("BroadcastReceiverAlarm " + data);

    if (!TextUtils.isEmpty(data)) {
      if (data.equals("theme")) {

        Intent intentMain = new Intent(context, ThemeActivity.class);
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1100 matches the notification ID below and differs from 1110 and 1120, so
        // the theme, widget and weather content intents stay distinct under FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1100, intentMain, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String contentText = "";
        // nextInt(6) yields 0 to 5, one value per case below, so contentText is always replaced by
        // one of six messages with equal chance.
        int rand = new Random().nextInt(6);
        switch (rand) {
          case 0:
            contentText = context.getString(R.string.notification_theme_content_0);
            break;
          case 1:
            contentText = context.getString(R.string.notification_theme_content_1);
            break;
          case 2:
            contentText = context.getString(R.string.notification_theme_content_2);
            break;
          case 3:
            contentText = context.getString(R.string.notification_theme_content_3);
            break;
          case 4:
            contentText = context.getString(R.string.notification_theme_content_4);
            break;
          case 5:
            contentText = context.getString(R.string.notification_theme_content_5);
            break;
        }

        int priority = NotificationCompat.PRIORITY_MAX;


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, context.getString(R.string.theme_title))
                        .setSmallIcon(R.drawable.notification_ic_theme)
                        .setContentTitle(context.getString(R.string.theme_title))
                        .setContentText(contentText)
                        .setPriority(priority)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 (API 26). Re-creating an existing channel ID on every
        // alarm keeps any importance the user has since changed; only the name and description are
        // updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

          // The user-visible name of the channel.
          CharSequence name = context.getString(R.string.theme_title);
          // The user-visible description of the channel.
          String description = context.getString(R.string.theme_title);

          int importance = NotificationManager.IMPORTANCE_MAX;

          // The channel ID is the same string passed to the builder above, which is how the
          // notification is routed to this channel on Android 8 and later.
          NotificationChannel mChannel = new NotificationChannel(context.getString(R.string.theme_title), name, importance);

          mChannel.setDescription(description);

          notificationManager.createNotificationChannel(mChannel);

        }

        int NOTIFICATION_ID = 1100;

        // Cancelling first removes the earlier theme reminder, so the new one is posted afresh
        // rather than updated in place under the same ID.
        notificationManager.cancel(NOTIFICATION_ID);
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());


      } else if (data.equals("widget")) {

        Intent intentMain = new Intent(context, WidgetsThemeActivity.class);
        intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1110, intentMain, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String contentText = "";
        // There are five widget messages, so nextInt(5) gives 0 to 4 and every draw lands on a
        // case.
        int rand = new Random().nextInt(5);
        switch (rand) {
          case 0:
            contentText = context.getString(R.string.notification_widget_content_0);
            break;
          case 1:
            contentText = context.getString(R.string.notification_widget_content_1);
            break;
          case 2:
            contentText = context.getString(R.string.notification_widget_content_2);
            break;
          case 3:
            contentText = context.getString(R.string.notification_widget_content_3);
            break;
          case 4:
            contentText = context.getString(R.string.notification_widget_content_4);
            break;
        }

        int priority = NotificationCompat.PRIORITY_MAX;


        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, context.getString(R.string.widgets))
                        .setSmallIcon(R.drawable.notification_ic_widget)
                        .setContentTitle(context.getString(R.string.widgets))
                        .setContentText(contentText)
                        .setPriority(priority)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

          // The user-visible name of the channel.
          CharSequence name = context.getString(R.string.widgets);
          // The user-visible description of the channel.
          String description = context.getString(R.string.widgets);

          int importance = NotificationManager.IMPORTANCE_MAX;

          NotificationChannel mChannel = new NotificationChannel(context.getString(R.string.widgets), name, importance);

          mChannel.setDescription(description);

          notificationManager.createNotificationChannel(mChannel);

        }


        int NOTIFICATION_ID = 1110;

        notificationManager.cancel(NOTIFICATION_ID);
        notificationManager.notify(NOTIFICATION_ID, mBuilder.build());

      }
    }
  }

  /**
   * Hands the work to TaskRunner.execute. Each run replaces the single pending alarm held under
   * request code 110, so repeated calls do not stack alarms.
   */
  public static void scheduleAlarm(Context context) {
    TaskRunner.execute(() -> {


      // Construct an intent that targets this receiver
      Intent intent = new Intent(context, BroadcastReceiverAlarm.class);
      // Cancel any previously scheduled alarm
      final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 110,
              intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      // Clears the existing PendingIntent for request code 110 before a new one is built below
      // with a fresh extra.
      pendingIntent.cancel();

      Calendar currentDate = Calendar.getInstance();

      Calendar dueDate = Calendar.getInstance();
      // Set Execution around 19:00, at a random minute
      dueDate.set(Calendar.HOUR_OF_DAY, 19);
      dueDate.set(Calendar.MINUTE, new Random().nextInt(60));


      // Example: at 20:15 with minute 30 drawn, 19:30 today has passed, so one day is added and
      // the alarm targets 19:30 tomorrow, about 23 h 15 min away. At 18:00 it stays today, about 1
      // h 30 min away.
      if (currentDate.after(dueDate)) {
        dueDate.add(Calendar.DAY_OF_YEAR, 1);
      }
      long diff = dueDate.getTimeInMillis() - currentDate.getTimeInMillis();


      Intent intentAlarm = new Intent(context, BroadcastReceiverAlarm.class);

      // Parity of the target day-of-year picks the reminder: day 42 gives "theme" and day 43 gives
      // "widget". Across a year boundary, for instance day 365 followed by day 1, both days are
      // odd, so "widget" repeats.
      int day = dueDate.get(Calendar.DAY_OF_YEAR);

      if (day % 2 == 0) {
        intentAlarm.putExtra("data", "theme");
      } else {
        intentAlarm.putExtra("data", "widget");
      }

      // Create a PendingIntent to be triggered when the alarm goes off
      final PendingIntent pendingIntentAlarm = PendingIntent.getBroadcast(context, 110,
              intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      final AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

      // RTC_WAKEUP wakes the device at a wall-clock time. Now plus diff lands on dueDate, give or
      // take the milliseconds since currentDate was read. set is one-shot, which is why onReceive
      // reschedules on every firing.
      alarm.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + diff, pendingIntentAlarm);


    });
  }

  /**
   * The title fills placeholders in a resource template, and the text appends the feels-like
   * temperature and the first weather condition. currentData therefore needs main data and a
   * non-empty weather list. The notification is posted under ID 1120 at minimum priority.
   */
  public static void showWeatherNotification(Context context, WeatherData.CurrentData currentData) {

    Intent intentMain = new Intent(context, WeatherActivity.class);
    intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent pendingIntent = PendingIntent.getActivity(context, 1120, intentMain, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    String title = context.getString(R.string.weather_notification_title);
    // For a temperature of 21.5, the token "xxxxxx" becomes "21.5°" and "yyyyyy" takes the place
    // name; a template lacking a token is left unchanged there.
    title = title.replace("xxxxxx", currentData.getMain().getTemp() + "°");
    title = title.replace("yyyyyy", currentData.getName());

    String text = context.getString(R.string.weather_notification_content);
    text = text + " " + currentData.getMain().getFeels_like() + "° - " + currentData.getWeather().get(0).getMain();
    int priority = NotificationCompat.PRIORITY_MIN;


    NotificationCompat.Builder mBuilder =
            new NotificationCompat.Builder(context, context.getString(R.string.weather_detail_title))
                    .setSmallIcon(R.drawable.notification_ic_weather)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(priority)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);


    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

      // The user-visible name of the channel.
      CharSequence name = context.getString(R.string.weather_detail_title);
      // The user-visible description of the channel.
      String description = context.getString(R.string.weather_detail_title);

      // Minimum importance keeps the weather notification silent and out of the status bar,
      // matching the PRIORITY_MIN used on older releases.
      int importance = NotificationManager.IMPORTANCE_MIN;

      NotificationChannel mChannel = new NotificationChannel(context.getString(R.string.weather_detail_title), name, importance);

      mChannel.setDescription(description);

      notificationManager.createNotificationChannel(mChannel);

    }

    int NOTIFICATION_ID = 1120;

    notificationManager.cancel(NOTIFICATION_ID);
    notificationManager.notify(NOTIFICATION_ID, mBuilder.build());

  }
}
