/*
 * Shows the stored alarms in a list and keeps the database, the scheduled system alarms and a
 * "next alarm" notification in step with what the user does. Every create, resume, toggle, delete
 * and swipe reads all rows from AppDatabase again and builds a new RecordAdapter, which calls back
 * into this fragment through AlarmItemListener. scheduleOrCancelAlarm is the shared end point: it
 * either schedules through AlarmScheduler and posts a notification, or cancels the notification
 * and the AlarmManager entry. refreshNextAlarm decodes each enabled alarm's weekday bitmask to
 * find the soonest ring and writes it into nextAlarmText and nextAlarmTime. A "setalarm"
 * broadcast, received between the first resume and destroy, re-enables a stored alarm, and a
 * column of banners reports permissions or settings that alarms may need.
 */
package com.lorlarix.appcon.clock.ui.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.AdCallback;
import app.ads2.InterstitialManager;

import app.ui.records.RecordAdapter;

import app.BaseApplication;

import autostart.AutoStartHelper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.lorlarix.appcon.clock.utils.AppDatabase;

import core.AlarmItemListener;
import core.AlarmScheduler;
import data.AlarmPreferences;
import data.AlarmViewModel;

import model.AlarmEntity;

import util.Logger;

import res.AppIcons;
import app.res.ClockColors;
import app.res.ClockStrings;
import app.res.IdRes;
import app.res.LayoutRes;

import swipe.SwipeToDeleteCallback;

import theme.ThemeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements AlarmItemListener so each RecordAdapter built here, which is given this fragment,
 * reports toggles, deletes and taps back to onAlarmToggled, delete and onAlarmClicked.
 */
public class AlarmIosFragment extends Fragment implements AlarmItemListener {

    /**
     * One receiver object for the fragment's lifetime, so the instance registered in onResume is
     * the same one unregistered in onDestroy.
     */
    BroadcastReceiver setAlarmReceiver = new AlarmSetReceiver();
    /**
     * onResume runs on every return to the screen; this flag stays true from the first
     * registration until onDestroy clears it, so the receiver is registered only once.
     */
    boolean receiverRegistered;
    /**
     * Snapshot of all rows, handed to the adapter; onAlarmClicked and the swipe handler index it
     * by adapter position, so it must be replaced together with the adapter.
     */
    List<AlarmEntity> alarms;
    /**
     * Set in onViewCreated from the fragment's view; used to open the alarm editor destination.
     */
    public NavController navigator;
    RecordAdapter adapter;
    RecyclerView recyclerView;
    TextView editButton;
    TextView nextAlarmText;
    AlarmViewModel viewModel;
    RelativeLayout notificationBanner;
    TextView notificationSettingsButton;
    RelativeLayout exactAlarmBanner;
    RelativeLayout autoStartBanner;
    RelativeLayout lockScreenBanner;
    RelativeLayout backgroundPopupBanner;
    RelativeLayout batteryBanner;
    RelativeLayout overlayBanner;
    /**
     * Flipped by toggleEditMode and passed to the adapter built in that same call.
     */
    boolean editMode;
    /**
     * Debounce counter for the next-alarm notification: only the call that raises it to 1 posts,
     * and a handler sets it back to 0 after 200 ms.
     */
    public int notificationCount = 0;
    /**
     * Formatted ring time of the soonest alarm, written by refreshNextAlarm and placed in the
     * notification text; when no enabled alarm matches, it keeps its previous value, starting with
     * the literal here.
     */
    public String nextAlarmTime = "12:30";
    /**
     * Handles the "setalarm" broadcast. It re-enables one stored alarm, narrows a one-shot alarm
     * to a single day, and schedules it after 200 ms.
     */
    public class AlarmSetReceiver extends BroadcastReceiver {
        /**
         * Ignores any action other than setalarm. A nonzero initID extra selects the alarm by id;
         * otherwise initMinus, defaulting to 0, goes to getByOffset. Nothing happens when the
         * table is empty or the lookup returns null.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("onReceive " + intent.getAction());
            if (intent.getAction().equals("setalarm")) {
                int initId = intent.getIntExtra("initID", 0);
                int initMinus = intent.getIntExtra("initMinus", 0);
                if (AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll().size() > 0) {
                    AlarmEntity alarm;
                    if (initId != 0) {
                        alarm = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getById(initId);
                    } else {
                        alarm = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getByOffset(initMinus);
                    }
                    if (alarm != null) {
                        alarm.setEnabled(true);
                        // Only one-shot alarms are written back here. A repeating alarm is enabled
                        // on this object and passed on to scheduling, but not stored.
                        if (alarm.isOneTime()) {

                            // Both sides are compared as minutes since midnight. Example: on a
                            // Wednesday at 10:00 (600), an alarm at 540 is not later, so the
                            // second switch picks Thursday, mask 8; an alarm at exactly 600 also
                            // goes to the next day because the test is strict.
                            Calendar now = Calendar.getInstance();
                            int todayDay = now.get(Calendar.DAY_OF_WEEK);
                            int targetMinute = alarm.getMinutes();
                            int currentTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                            if (targetMinute > currentTime) {
                                // Thời gian báo thức chưa qua -> bật repeat cho ngày hôm nay
                                switch (todayDay) {
                                    // Masks give Monday 1 and double each day up to Sunday 64, the
                                    // bit order that refreshNextAlarm decodes with (DAY_OF_WEEK +
                                    // 5) % 7.
                                    case Calendar.SUNDAY:
                                        alarm.setRepeatDays(64);
                                        break;
                                    case Calendar.MONDAY:
                                        alarm.setRepeatDays(1);
                                        break;
                                    case Calendar.TUESDAY:
                                        alarm.setRepeatDays(2);
                                        break;
                                    case Calendar.WEDNESDAY:
                                        alarm.setRepeatDays(4);
                                        break;
                                    case Calendar.THURSDAY:
                                        alarm.setRepeatDays(8);
                                        break;
                                    case Calendar.FRIDAY:
                                        alarm.setRepeatDays(16);
                                        break;
                                    case Calendar.SATURDAY:
                                        alarm.setRepeatDays(32);
                                        break;
                                }
                            } else {
                                // Thời gian báo thức đã qua -> bật repeat cho ngày tiếp theo
                                switch (todayDay) {
                                    // The same table moved one day forward: Saturday wraps to
                                    // Sunday's 64 and Sunday moves to Monday's 1.
                                    case Calendar.SUNDAY:
                                        alarm.setRepeatDays(1);
                                        break;
                                    case Calendar.MONDAY:
                                        alarm.setRepeatDays(2);
                                        break;
                                    case Calendar.TUESDAY:
                                        alarm.setRepeatDays(4);
                                        break;
                                    case Calendar.WEDNESDAY:
                                        alarm.setRepeatDays(8);
                                        break;
                                    case Calendar.THURSDAY:
                                        alarm.setRepeatDays(16);
                                        break;
                                    case Calendar.FRIDAY:
                                        alarm.setRepeatDays(32);
                                        break;
                                    case Calendar.SATURDAY:
                                        alarm.setRepeatDays(64);
                                        break;
                                }
                            }

                            // Stores the one-day mask so that later database reads, including
                            // refreshNextAlarm, see it.
                            AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().update(alarm);
                        }
                        // Copy into an effectively final local so the anonymous Runnable can
                        // capture it.
                        AlarmEntity finalAlarm = alarm;
                        android.app.NotificationManager notificationManager = context.getSystemService(android.app.NotificationManager.class);
                        // cancelAll removes every notification this app has posted, clearing an
                        // older next-alarm notification before scheduleOrCancelAlarm posts a new
                        // one 200 ms later on a Handler bound to the receiving thread's looper.
                        notificationManager.cancelAll();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Passes the context delivered to the receiver; the off branch of
                                // scheduleOrCancelAlarm uses the fragment's own context instead.
                                scheduleOrCancelAlarm(context, finalAlarm);
                            }
                        }, 200);
                    }
                }
            }
        }
    }

    /**
     * Finds the soonest ring among enabled alarms. For each one it walks forward from now for up
     * to eight day steps, testing that day's bit in getRepeatDays; today counts only if the ring
     * minute is still ahead, and each later step adds 1440 minutes. Example: Wednesday 10:00
     * (600), alarm at 480 with mask 8 (Thursday): step 0 misses and moves the calendar to
     * Thursday, and step 1 gives 480 - 600 + 1440 = 1320 minutes.
     */
    private void refreshNextAlarm(Context fragment) {
        List<AlarmEntity> alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        // Sentinel. A candidate replaces it only when strictly smaller.
        int minValue = Integer.MAX_VALUE;
        int count = 0;
        // tìm ngày hiện tại
        for (AlarmEntity alarm : alarms) {
            if (alarm.enabled) {

                // A fresh calendar for each alarm, so the day steps taken for one alarm do not
                // carry over to the next.
                Calendar now = Calendar.getInstance();
                // This does not change DAY_OF_WEEK numbers, so the bit index below still sees
                // Sunday as 1 and Saturday as 7.
                now.setFirstDayOfWeek(Calendar.MONDAY);
                for (int i = 0; i < 8; i++) {  //check tối đa 7 ngày
                    // (DAY_OF_WEEK + 5) % 7 maps Monday (2) to bit 0, value 1, and Sunday (1) to
                    // bit 6, value 64, matching the masks written in AlarmSetReceiver and
                    // recalculateRepeatDays.
                    boolean isRepeating = (alarm.getRepeatDays() & (int) Math.pow(2, ((now.get(Calendar.DAY_OF_WEEK) + 5) % 7))) != 0;
                    int currentTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                    // Once a day matches, the calendar stays on that day, so later steps give
                    // totals 1440 larger each time and never replace the minimum found.
                    if (isRepeating && (alarm.getMinutes() > currentTime || i > 0)) {
                        int total = (alarm.getMinutes() - currentTime) + (1440 * i);
                        if (total < minValue) {
                            String string = fragment.getString(ClockStrings.alarmIn);
                            if (nextAlarmText != null) {
                                String formatted = AlarmScheduler.formatDelay(fragment, total);
                                nextAlarmText.setText(string + " " + formatted);
                            }
                            // formatDuration receives seconds, hence the factor of 60 on the
                            // minute value.
                            nextAlarmTime = AlarmScheduler.formatDuration(fragment, alarm.getMinutes() * 60, false, false).toString();
                            minValue = total;
                        }

                    } else {
                        // Moves a whole day while keeping the clock time, so currentTime is the
                        // same value on every later step.
                        now.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }

            } else {
                // Counts disabled alarms; the label is cleared only when every row is disabled. An
                // empty list never enters the loop and leaves the label as it was.
                count++;
                if (count == alarms.size()) {
                    if (nextAlarmText != null) {
                        nextAlarmText.setText("");
                    }
                }
            }
        }

    }

    /**
     * Posts the next-alarm notification on a silent, high-importance channel. The alarm id is the
     * notification id, so the off branch of scheduleOrCancelAlarm, delete and the swipe handler
     * can cancel it with the same id.
     */
    public final void showAlarmNotification(Context context, String stringRing, AlarmEntity alarm) {
        NotificationManager notificationManager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(ClockStrings.alarmTitle);
        // Channels exist from Android O on; creating a channel whose id already exists does not
        // add a second one, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel("next_time_channelss", appName, importance);
            mChannel.setSound(null, null); // Explicitly disable sound
            notificationManager2.createNotificationChannel(mChannel);
        }

        // Vibration and lights set on the builder take effect only below Android O; from O on, the
        // channel's settings govern them.
        NotificationCompat.Builder mBuilder2 =
                new NotificationCompat.Builder(context, "next_time_channelss")
                        .setSmallIcon(AppIcons.notificationIcon)
                        .setContentTitle(context.getString(ClockStrings.alarmTitle))
                        .setContentText(stringRing)
                        .setVibrate(new long[]{100, 250})
                        .setLights(Color.YELLOW, 500, 5000)
                        .setAutoCancel(true)
                        .setColor(ContextCompat.getColor(context, ClockColors.accentColor));

        // A tap opens ClockHomeActivity on top of its declared parent stack, with the child intent
        // added last.
        Intent parentIntent = new Intent(context, ClockHomeActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(parentIntent);
        Intent childIntent = new Intent(context, ClockHomeActivity.class);
        stackBuilder.addNextIntent(childIntent);
        PendingIntent resultPendingIntent = null;
        // Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses one PendingIntent and
        // overwrites its extras; Android S and later require the mutability flag to be stated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        mBuilder2.setContentIntent(resultPendingIntent);
        Notification notification2 = mBuilder2.build();
        notificationManager2.notify(alarm.getId(), notification2);
    }
    /**
     * Branches on isOn. When on, the label is recomputed first so that nextAlarmTime is current
     * before the notification text is built, then the alarm goes to AlarmScheduler. When off, the
     * notification and the AlarmManager entry are removed; AlarmManager cancels only a
     * PendingIntent equal to the one used to schedule, so buildPendingIntent must produce the same
     * one here.
     */
    public final void scheduleOrCancelAlarm(Context context, AlarmEntity alarm) {
        if (alarm.isOn()) {
            refreshNextAlarm(context);
            String stringRing = "[" + context.getResources().getString(ClockStrings.nextAlarm) + "] " + nextAlarmTime;
            notificationCount++;
            // Several calls within 200 ms, such as quick toggles or repeated broadcasts, give a
            // single notification; the reset runs on a Handler bound to the calling thread's
            // looper.
            if (notificationCount == 1) {
                NotificationManager  notificationManager2 = context.getSystemService(NotificationManager.class);
                // Clears earlier notifications first, so only one next-alarm notification is left
                // showing.
                notificationManager2.cancelAll();
                showAlarmNotification(context, stringRing, alarm);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notificationCount = 0;
                    }
                }, 200);
            }

            // Scheduling is not debounced: it runs on every call, including those that posted no
            // notification.
            AlarmScheduler.scheduleAlarm(context, alarm, true);
            alarm.getLabel().equals("1");

        } else {
            // This branch uses the fragment's context rather than the argument, so it needs the
            // fragment attached; requireContext throws IllegalStateException when it is not.
            Object obj = getContext().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (obj != null) {
                ((NotificationManager) obj).cancel(alarm.getId());
            }
            // onAlarmToggled stores the new state before calling here, so this recomputation
            // already sees the alarm as disabled.
            refreshNextAlarm(requireContext());
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(AlarmScheduler.buildPendingIntent(getContext(), alarm));
            }
        }
    }

    /**
     * Applies the same single-day narrowing as AlarmSetReceiver to every one-shot alarm,
     * replacing each stored mask.
     */
    public void recalculateRepeatDays() {
        List<AlarmEntity> alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        for (AlarmEntity alarm : alarms) {
            if (alarm.isOneTime()) {
                // Today and the clock time are read fresh for each alarm. Example: Saturday 23:00
                // (1380) with an alarm at 420 goes to the second switch and gets Sunday's 64.
                Calendar now = Calendar.getInstance();
                int todayDay = now.get(Calendar.DAY_OF_WEEK);
                int targetMinute = alarm.getMinutes();
                int currentTime = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
                if (targetMinute > currentTime) {
                    // Thời gian báo thức chưa qua -> bật repeat cho ngày hôm nay
                    switch (todayDay) {
                        case Calendar.SUNDAY:
                            alarm.setRepeatDays(64);
                            break;
                        case Calendar.MONDAY:
                            alarm.setRepeatDays(1);
                            break;
                        case Calendar.TUESDAY:
                            alarm.setRepeatDays(2);
                            break;
                        case Calendar.WEDNESDAY:
                            alarm.setRepeatDays(4);
                            break;
                        case Calendar.THURSDAY:
                            alarm.setRepeatDays(8);
                            break;
                        case Calendar.FRIDAY:
                            alarm.setRepeatDays(16);
                            break;
                        case Calendar.SATURDAY:
                            alarm.setRepeatDays(32);
                            break;
                    }
                } else {
                    // Thời gian báo thức đã qua -> bật repeat cho ngày tiếp theo
                    switch (todayDay) {
                        case Calendar.SUNDAY:
                            alarm.setRepeatDays(1);
                            break;
                        case Calendar.MONDAY:
                            alarm.setRepeatDays(2);
                            break;
                        case Calendar.TUESDAY:
                            alarm.setRepeatDays(4);
                            break;
                        case Calendar.WEDNESDAY:
                            alarm.setRepeatDays(8);
                            break;
                        case Calendar.THURSDAY:
                            alarm.setRepeatDays(16);
                            break;
                        case Calendar.FRIDAY:
                            alarm.setRepeatDays(32);
                            break;
                        case Calendar.SATURDAY:
                            alarm.setRepeatDays(64);
                            break;
                    }
                }

                // Each one-shot alarm is written back, even when its mask has not changed.
                AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().update(alarm);
            }
        }
    }

    /**
     * Writes the minute value and label of each enabled one-shot alarm to the verbose log; it is
     * called before most list reloads and changes no state.
     */
    public void logAlarms() {
        List<AlarmEntity> alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        for (AlarmEntity alarm : alarms) {
            if (alarm.isOneTime() && alarm.enabled
            ) {
                Log.v("SamDoeC", "alarm time " + alarm.getMinutes() + "   " + alarm.label);
            }
        }
    }

    /**
     * The first argument goes to getById, so it is used as an alarm id and not as a list index.
     * The new state is stored before the list is rebuilt and before scheduleOrCancelAlarm, whose
     * refreshNextAlarm reads the database.
     */
    @Override
    public void onAlarmToggled(int atPosition, boolean alarmStatus, String label) {

        AlarmEntity alarm = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getById(atPosition);
        alarm.setEnabled(alarmStatus);
        AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().update(alarm);

        alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        // A new adapter and layout manager replace the old ones, so the alarms field and the
        // adapter's positions stay in step.
        adapter = new RecordAdapter(getContext(), alarms, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        scheduleOrCancelAlarm(requireContext(), alarm);

    }

    /**
     * Cancels the posted notification and the scheduled alarm while the id still refers to a
     * stored row, then deletes the row and rebuilds the list from the database.
     */
    @Override
    public void delete(int id) {
        editButton.setText(getString(ClockStrings.edit));

        ((NotificationManager) requireContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
        AlarmScheduler.cancelAlarm(requireContext(), id);
        AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().deleteById(id);
        alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        adapter = new RecordAdapter(getContext(), alarms, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the pending time and ringtone left from an earlier edit, then puts the tapped alarm
     * into the activity-scoped view model that the editor reads. position must index the alarms
     * list the current adapter was built from.
     */
    @Override
    public void onAlarmClicked(int position) {
        viewModel.getPendingTime().setValue(0);
        viewModel.getRingtone().setValue(null);
        viewModel.getSelectedAlarm().setValue(alarms.get(position));
        // Any exception from navigate is caught and ignored, so a tap that cannot navigate does
        // nothing.
        try {
            navigator.navigate(IdRes.alarmEditor);
        } catch (Exception e1) {

        }
    }

    /**
     * Reloads rows and adapter from the database; the swipe handler calls it after the row has
     * been deleted.
     */
    private void reloadAdapter() {

        logAlarms();
        alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        adapter = new RecordAdapter(getContext(), alarms, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the adapter first, then flips editMode, switches the button between the edit and
     * done strings and applies the new mode to that adapter.
     */
    private void toggleEditMode() {
        logAlarms();
        alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        adapter = new RecordAdapter(getContext(), alarms, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        if (editMode) {
            editMode = false;
            editButton.setText(getString(ClockStrings.edit));
            adapter.setEditMode(false);
        } else {
            editMode = true;
            editButton.setText(getString(ClockStrings.done));
            adapter.setEditMode(true);
        }

    }

    /**
     * Re-checks the setting whose screen was opened from onViewCreated: 123 comes from the
     * exact-alarm button, 124 from the battery button and 122 from the notification-settings
     * button. Each branch shows or hides only its own banner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("SamDoeC", "onActivityResult ------ " + requestCode + "  " + resultCode);

        if (requestCode == 123) {
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

            // canScheduleExactAlarms exists from Android S on; on earlier versions the banner is
            // always hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    exactAlarmBanner.setVisibility(View.GONE);
                    return;
                } else {
                    exactAlarmBanner.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                exactAlarmBanner.setVisibility(View.GONE);
                return;
            }


        } else if (requestCode == 124) {

            PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            String packageName = getContext().getPackageName();

            if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
                batteryBanner.setVisibility(View.GONE);
            } else {
                batteryBanner.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 122) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(requireContext());
            if (notificationManagerCompat.areNotificationsEnabled()) {
                notificationBanner.setVisibility(View.GONE);
            } else {
                notificationBanner.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * When no database exists yet, inserts one default alarm row so the first list shown is not
     * empty; otherwise only the database instance is obtained.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppDatabase.databaseExists(getContext())) {
            AppDatabase.getInstance(getContext());
            AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().insert(new AlarmEntity(810, 0b01111111, false, true, "Default", "android.resource://" + BaseApplication.getInstance().getPackageName() + "/raw/rada", "0", 10, "Alarm", false, false, 0, true, false, "", "", "", true));
        }
        AppDatabase.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(LayoutRes.fragmentAlarm, container, false);

        ThemeManager themeManager = new ThemeManager(getContext());
        TextView title = view.findViewById(IdRes.title);
        title.setTextColor(ThemeManager.getInstance().getTextColor());
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters the receiver registered in onResume; the flag check matters because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        if (receiverRegistered) {
            requireActivity().unregisterReceiver(setAlarmReceiver);
            receiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Relies on onViewCreated having set recyclerView and overlayBanner, which the fragment
     * lifecycle runs first. Each resume reads the rows again and builds a new adapter, so changes
     * made in the editor appear on return.
     */
    @Override
    public void onResume() {
        Log.d("SamDoeC", "onResume fragment alarm ios");
        IntentFilter intentFilter = new IntentFilter("setalarm");
        if (!receiverRegistered) {
            // From Tiramisu on the flag is passed straight to registerReceiver; below that,
            // ContextCompat handles it. Not exported, so only this app's setalarm broadcasts reach
            // the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Registered on the first resume and kept until destroy.
                getActivity().registerReceiver(setAlarmReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(getActivity(), setAlarmReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
            receiverRegistered = true;
        }
        logAlarms();
        alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        AlarmPreferences alarmPreferences = new AlarmPreferences(getContext());
        AlarmPreferences.getInstance().setActive(true);
        adapter = new RecordAdapter(getContext(), alarms, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Only the overlay banner is refreshed here; its button uses startActivity without a
        // request code, so onActivityResult never sees that screen return.
        if (Settings.canDrawOverlays(getContext())) {
            overlayBanner.setVisibility(View.GONE);
        } else {
            overlayBanner.setVisibility(View.VISIBLE);
        }
        super.onResume();

    }

    /**
     * Wires the list, the edit, add and notification-settings buttons, swipe-to-delete and one
     * banner per permission or setting. Each banner's visibility is set once here;
     * onActivityResult and onResume update some of them later, and the hide buttons persist their
     * choice in AlarmPreferences.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlarmIosFragment fragment = this;
        // Both the nav controller and the AlarmViewModel, scoped to the activity, are shared with
        // the editor destination, so values set before navigate reach the editor.
        navigator = Navigation.findNavController(view);
        viewModel = new ViewModelProvider(requireActivity()).get(AlarmViewModel.class);
        alarms = new ArrayList<>();
        fragment.logAlarms();
        fragment.alarms = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().getAll();
        AlarmPreferences alarmPreferences = new AlarmPreferences(getContext());
        adapter = new RecordAdapter(getContext(), fragment.alarms, fragment);
        // Must be assigned before the ItemTouchHelper is attached below and before onResume sets a
        // new adapter.
        fragment.recyclerView = view.findViewById(IdRes.alarmList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        fragment.recyclerView.setLayoutManager(layoutManager);
        fragment.recyclerView.setAdapter(adapter);
        ImageView addAlarmButton = view.findViewById(IdRes.addAlarm);
        editButton = view.findViewById(IdRes.editButton);
        nextAlarmText = view.findViewById(IdRes.nextAlarmText);
        notificationBanner = view.findViewById(IdRes.notificationBanner);
        notificationSettingsButton = view.findViewById(IdRes.notificationSettings);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.toggleEditMode();
            }
        });
        notificationSettingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's notification settings. The result returns with code 122 to
                // onActivityResult, which refreshes notificationBanner; setChannelSettingsPending
                // is recorded before leaving.
                Intent i = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                i.putExtra("android.provider.extra.APP_PACKAGE", fragment.getContext().getPackageName());
                i.putExtra("android.provider.extra.CHANNEL_ID", 111);
                AlarmPreferences.getInstance().setChannelSettingsPending(true);
                startActivityForResult(i, 122);

            }
        });

        addAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // The editor opens only inside onAdClosed; if that callback is not called, the tap
                // opens nothing.
                InterstitialManager.getInstance().showAd(getActivity(), new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        try {
                            // On Tiramisu and later a new alarm needs notifications enabled;
                            // otherwise a toast is shown and the editor is not opened.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(requireContext());
                                if (notificationManagerCompat.areNotificationsEnabled()) {
                                    // Resets the shared view model for a new alarm: no selected
                                    // alarm, snooze 10, repeat mask 0 and the alarmTitle string as
                                    // label.
                                    viewModel.getPendingTime().setValue(0);
                                    viewModel.getRingtone().setValue(null);
                                    viewModel.getSelectedAlarm().setValue(null);
                                    viewModel.getSnoozeMinutes().setValue(10);
                                    viewModel.getLabel().setValue(getContext().getResources().getString(ClockStrings.alarmTitle));
                                    viewModel.getRepeatDays().setValue(0);
                                    navigator.navigate(IdRes.alarmEditor);
                                } else {
                                    Toast.makeText(getContext(), getString(ClockStrings.notificationsDisabled), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                viewModel.getPendingTime().setValue(0);
                                viewModel.getRingtone().setValue(null);
                                viewModel.getSelectedAlarm().setValue(null);
                                viewModel.getSnoozeMinutes().setValue(10);
                                viewModel.getLabel().setValue(getContext().getResources().getString(ClockStrings.alarmTitle));
                                viewModel.getRepeatDays().setValue(0);
                                navigator.navigate(IdRes.alarmEditor);
                            }
                        } catch (Exception e) {

                        }

                    }
                }, true, false, "appcon_clock");
            }
        });

        SwipeToDeleteCallback swipeHandler = new SwipeToDeleteCallback(getContext()) {

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Every value for the swiped row is read from alarms at this position before the
                // list changes: the notification and alarm are cancelled for that entry, then its
                // row is deleted.
                int position = viewHolder.getAdapterPosition();
                Object obj = fragment.getContext().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (obj != null) {
                    ((NotificationManager) obj).cancel(alarms.get(position).getId());
                }
                AlarmManager alarmManager = (AlarmManager) fragment.getContext().getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(AlarmScheduler.buildPendingIntent(fragment.getContext(), alarms.get(position)));
                }
                AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().deleteById(alarms.get(position).getId());
                // Runs after the row is deleted, so the swiped alarm is not included in this
                // computation.
                fragment.refreshNextAlarm(fragment.requireContext());

                // removeItem updates the current adapter first; reloadAdapter then replaces both
                // it and alarms with a fresh read.
                adapter.removeItem(position);
                fragment.reloadAdapter();

            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The label is computed before recalculateRepeatDays rewrites the one-shot masks, so this
        // first text uses the masks as they were stored.
        fragment.refreshNextAlarm(requireContext());
        recalculateRepeatDays();
        /*handle permission*/
        exactAlarmBanner = view.findViewById(IdRes.exactAlarmBanner);
        View allowFixButton = view.findViewById(IdRes.exactAlarmAllow);
        // Opens the exact-alarm settings screen for this package with request code 123, handled in
        // onActivityResult.
        allowFixButton.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, 123);
        });

        batteryBanner = view.findViewById(IdRes.batteryBanner);

        View allowBatteryButton = view.findViewById(IdRes.batteryAllow);
        // Starts only when some activity handles the request; otherwise the tap does nothing. The
        // result comes back with code 124.
        allowBatteryButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intent, 124);
            }
        });
        // First visibility of the notification banner; onActivityResult refreshes it after code
        // 122.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(requireContext());
        if (notificationManagerCompat.areNotificationsEnabled()) {
            notificationBanner.setVisibility(View.GONE);
        } else {
            notificationBanner.setVisibility(View.VISIBLE);
        }

        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

        // The same test as for request code 123: the banner shows only from Android S on, when
        // exact alarms are not allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                exactAlarmBanner.setVisibility(View.GONE);
            } else {
                exactAlarmBanner.setVisibility(View.VISIBLE);
            }
        } else {
            exactAlarmBanner.setVisibility(View.GONE);
        }
/*autostart*/

        autoStartBanner = view.findViewById(IdRes.autoStartBanner);
        View autoAllowFixButton = view.findViewById(IdRes.autoStartAllow);
        // Exceptions from the auto-start request are caught and ignored, so a failed attempt
        // leaves the screen unchanged.
        autoAllowFixButton.setOnClickListener(v -> {
            try {

                AutoStartHelper.Companion.getInstance().requestAutoStart(getContext(), true, true);
            } catch (Exception e) {

            }
        });
        View autoHideFixButton = view.findViewById(IdRes.autoStartHide);
        autoHideFixButton.setOnClickListener(v -> {
            // The hidden state is stored in AlarmPreferences, so the banner stays hidden the next
            // time this view is created.
            AlarmPreferences.getInstance().setAutoStartBannerVisible(false);
            autoStartBanner.setVisibility(View.GONE);

        });

        // Shown only when isAutoStartEnabled returns true and the user has not hidden the banner.
        if (AutoStartHelper.Companion.getInstance().isAutoStartEnabled(getContext(), true) && AlarmPreferences.getInstance().isAutoStartBannerVisible()) {
            autoStartBanner.setVisibility(View.VISIBLE);
        } else {
            autoStartBanner.setVisibility(View.GONE);
        }
        // First battery-optimisation check; onActivityResult repeats it after code 124.
        PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        String packageName = getContext().getPackageName();

        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            batteryBanner.setVisibility(View.GONE);
        } else {
            batteryBanner.setVisibility(View.VISIBLE);
        }


/*lock screen*/

        lockScreenBanner = view.findViewById(IdRes.lockScreenBanner);
        View lockScreenAllowFixButton = view.findViewById(IdRes.lockScreenAllow);
        // Shows a dialog that cannot be cancelled by tapping outside; Open Settings goes to the
        // app details screen. No result is awaited, so this banner changes only through its hide
        // button.
        lockScreenAllowFixButton.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle("Show on Lock screen");
            builder.setMessage(ClockStrings.lockScreenMessage);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                    startActivity(intent);
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog1 = builder.create();
            dialog1.show();
        });
        View lockScreenHideFixButton = view.findViewById(IdRes.lockScreenHide);
        lockScreenHideFixButton.setOnClickListener(v -> {
            AlarmPreferences.getInstance().setLockScreenBannerVisible(false);
            lockScreenBanner.setVisibility(View.GONE);

        });

        // Visibility comes only from the stored preference; no system setting is checked for this
        // banner.
        if (AlarmPreferences.getInstance().isLockScreenBannerVisible()) {
            lockScreenBanner.setVisibility(View.VISIBLE);
        } else {
            lockScreenBanner.setVisibility(View.GONE);
        }
   /*background popup*/
        backgroundPopupBanner = view.findViewById(IdRes.backgroundPopupBanner);
        View backgroundPopupAllowFixButton = view.findViewById(IdRes.backgroundPopupAllow);
        // Same flow as the lock-screen banner: an explanatory dialog that cannot be cancelled by
        // tapping outside, with a link to the app details screen.
        backgroundPopupAllowFixButton.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle("Background pop-ups");
            builder.setMessage(ClockStrings.backgroundPopupMessage);
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("Open Settings", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                    startActivity(intent);
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog1 = builder.create();
            dialog1.show();
        });
        View backgroundPopupHideFixButton = view.findViewById(IdRes.backgroundPopupHide);
        backgroundPopupHideFixButton.setOnClickListener(v -> {
            AlarmPreferences.getInstance().setBackgroundBannerVisible(false);
            backgroundPopupBanner.setVisibility(View.GONE);
        });
        // Like the lock-screen banner, visibility depends only on the stored preference.
        if (AlarmPreferences.getInstance().isBackgroundBannerVisible()) {
            backgroundPopupBanner.setVisibility(View.VISIBLE);
        } else {
            backgroundPopupBanner.setVisibility(View.GONE);
        }
/*display over other apps*/
        overlayBanner = view.findViewById(IdRes.overlayBanner);
        View displayOverBlackAllowFixButton = view.findViewById(IdRes.overlayAllow);
        // Opens the overlay permission screen for this package only when an activity resolves it;
        // onResume refreshes overlayBanner when the user returns.
        displayOverBlackAllowFixButton.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + fragment.getContext().getPackageName()));
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                startActivity(intent);
            }
        });

    }


}
