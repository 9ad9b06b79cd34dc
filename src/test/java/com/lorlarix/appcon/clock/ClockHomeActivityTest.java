/*
 * Robolectric tests of the clock home screen across its alarm list, alarm editor, timer and
 * stopwatch tabs. Each test launches the activity with an explicit ACTION_MAIN intent on a fresh
 * database, then drives it by clicks or finger taps, each followed by a fixed idle of the main
 * looper, because posted and delayed work only runs when the test advances that looper. Results
 * are read from the views, the alarm rows in the database and AlarmManager's next alarm clock; for
 * the timer, each TimerService start is replayed into a new service so its notification can be
 * checked. Teardown destroys the activity and clears the database singleton.
 */
package com.lorlarix.appcon.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.clock.service.TimerService;
import com.lorlarix.appcon.clock.utils.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.res.IdRes;
import data.AlarmPreferences;
import model.AlarmEntity;
import res.Ids;
import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ClockHomeActivityTest {
    private ActivityController<ClockHomeActivity> controller;
    private ClockHomeActivity activity;

    /** Starts the clock as the launcher does: an explicit ACTION_MAIN intent. */
    @Before
    public void setUp() {
        // Cleared before launch so the activity opens a new database rather than the previous
        // test's.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, ClockHomeActivity.class.getName());
        controller = Robolectric.buildActivity(ClockHomeActivity.class, intent).setup();
        activity = controller.get();
        // idle(0) runs whatever is already due on the main looper without moving its clock
        // forward.
        idle(0);
    }

    @After
    public void tearDown() {
        // Unregisters the activity from EventBus, whose default instance outlives the test.
        controller.pause().stop().destroy();
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by 300 ms of looper time so posted and briefly delayed work has
        // run before the next step or assertion.
        idle(300);
    }

    /** A finger put down and lifted at the view's centre on screen. */
    private void tap(View view) {
        TestSupport.tap(view);
        idle(300);
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private String shown(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The last TimerService start since the previous call, or null. */
    private Intent lastServiceStart() {
        // Drains the queue of started services, so each call sees only the starts made since the
        // previous call; tests also call it just to empty the queue before checking that nothing
        // new starts.
        Intent last = null;
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            last = next;
        }
        return last;
    }

    /** The notification TimerService shows for a start. */
    private Notification serviceNotification(Intent start) {
        // Builds a new service from the start intent and runs onStartCommand, so the foreground
        // notification it posts for that start can be inspected.
        TimerService service = Robolectric.buildService(TimerService.class, start).create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }

    /** The row holder at the position; the list is laid out on a tall screen. */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = activity.findViewById(IdRes.alarmList);
        // Measuring and laying out the list at 1080 by 4000 pixels lets its rows bind, so
        // findViewHolderForAdapterPosition can find a holder by position.
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<AlarmEntity> alarms() {
        return AppDatabase.getInstance(activity).alarmDao().getAll();
    }

    private AlarmManager.AlarmClockInfo nextAlarm() {
        return activity.getSystemService(AlarmManager.class).getNextAlarmClock();
    }

    /**
     * Expected trigger time: today at the given hour and minute with seconds cleared, or tomorrow
     * when that moment is not after now; for example at 14:00 at(13, 30) gives 13:30 tomorrow, at
     * 09:00 it gives 13:30 today.
     */
    private static Calendar at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (!c.after(Calendar.getInstance())) c.add(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    @Test
    public void defaultAlarmIsListedAndItsSwitchArmsIt() {
        android.view.View row = row(0).itemView;
        assertEquals("1:30 PM", text(row, IdRes.alarmTitle));
        assertEquals(7, text(row, IdRes.alarmDetail).split(" ").length);
        row.findViewById(IdRes.alarmSwitch).performClick();
        idle(300);
        assertTrue(alarms().get(0).isOn());
        // Arming the default alarm must schedule exactly the next 13:30 as computed by at.
        assertEquals(at(13, 30).getTimeInMillis(), nextAlarm().getTriggerTime());
    }

    @Test
    public void newAlarmIsSavedAndArmed() {
        click(IdRes.addAlarm);
        ((NumberPicker) activity.findViewById(IdRes.hourPicker)).setValue(7);
        ((NumberPicker) activity.findViewById(IdRes.minutePicker)).setValue(5);
        click(IdRes.saveButton);
        // The pickers were set to 7 and 5, so the new alarm is looked up by its minute offset 7 *
        // 60 + 5 = 425.
        AlarmEntity saved = AppDatabase.getInstance(activity).alarmDao().getByOffset(7 * 60 + 5);
        assertNotNull(saved);
        // An alarm added from the editor must be saved both on and one-time.
        assertTrue(saved.isOn() && saved.isOneTime());
        assertEquals(at(7, 5).getTimeInMillis(), nextAlarm().getTriggerTime());
        assertNotNull(activity.findViewById(IdRes.alarmList));
    }

    @Test
    public void editedRepeatDaysAreSavedAndArmed() {
        // Clicking the row opens the editor for the default alarm; the repeat row then opens its
        // list of days.
        row(0).itemView.performClick();
        idle(300);
        click(IdRes.repeatRow);
        click(IdRes.dayRow6);
        click(IdRes.backButton);
        // Back returns from the day list to the editor, whose repeat line must now list six days
        // without Sunday.
        assertEquals("Mon Tue Wed Thu Fri Sat", text(activity.getWindow().getDecorView(), IdRes.repeatText));
        click(IdRes.saveButton);
        AlarmEntity saved = alarms().get(0);
        assertEquals(63, saved.getRepeatDays());
        assertTrue(saved.isOn());
        Calendar next = at(13, 30);
        // Sunday is not among the repeat days, so when the next 13:30 falls on a Sunday the
        // expected trigger moves to Monday 13:30; on any other day it stays as at computed it.
        if (next.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) next.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(next.getTimeInMillis(), nextAlarm().getTriggerTime());
    }

    /** On a phone-sized screen: on the default one the permission banners cover the list. */
    @Test
    @Config(qualifiers = "w393dp-h851dp-xxhdpi")
    public void editModeDeleteRemovesAndDisarmsTheAlarm() {
        RecyclerView list = activity.findViewById(IdRes.alarmList);
        // The alarm is armed first so the delete has a scheduled alarm to cancel.
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.alarmSwitch));
        assertNotNull(nextAlarm());
        tap(IdRes.editButton);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.deleteArea));
        assertTrue(alarms().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting must cancel every alarm the shadow AlarmManager holds, not only remove the row
        // and the list entry.
        assertTrue(shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void timerCountsDownPausesResumesAndRingsAtZero() {
        tap(R.id.timerFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerPicker).getVisibility());
        tap(R.id.timerStart);
        // With the pickers left as they open, Start begins the countdown at 01:00.
        assertEquals("01:00", shown(R.id.timerText));
        idle(10_000);
        assertEquals("00:50", shown(R.id.timerText));
        // Ten seconds of looper time take the display from 01:00 to 00:50, and the notification
        // for the latest service start must show the same text.
        assertEquals("00:50", serviceNotification(lastServiceStart()).extras.getString(Notification.EXTRA_TEXT));
        tap(R.id.timerStart);
        // Tapping Start again pauses: the button reads clock_resume and five more seconds leave
        // the display at 00:50.
        assertEquals(activity.getString(R.string.clock_resume), shown(R.id.timerStart));
        idle(5_000);
        assertEquals("00:50", shown(R.id.timerText));
        tap(R.id.timerStart);
        assertEquals(activity.getString(R.string.clock_pause), shown(R.id.timerStart));
        idle(10_000);
        assertEquals("00:40", shown(R.id.timerText));
        // After resuming, 10 s bring 00:40 and the next 41 s pass zero (40 s left plus one), which
        // must start the service for the ring.
        idle(41_000);
        Intent end = lastServiceStart();
        // The final start carries setStopWatch set to notifi1; its notification must be insistent
        // and its channel must have a sound.
        assertEquals("notifi1", end.getStringExtra("setStopWatch"));
        Notification ring = serviceNotification(end);
        assertTrue((ring.flags & Notification.FLAG_INSISTENT) != 0);
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel(ring.getChannelId()).getSound());
        // After ringing, the timer goes back to its picker.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerPicker).getVisibility());
        // A new start counts from the whole minute again.
        tap(R.id.timerStart);
        assertEquals("01:00", shown(R.id.timerText));
    }

    @Test
    public void stopInTheTimerNotificationEndsIt() throws Exception {
        tap(R.id.timerFragment);
        tap(R.id.timerStart);
        idle(3_000);
        Notification n = serviceNotification(lastServiceStart());
        // Fires the notification's first action, which must end the timer.
        n.actions[0].actionIntent.send();
        idle(300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerPicker).getVisibility());
        assertEquals(activity.getString(R.string.start), shown(R.id.timerStart));
        assertEquals(0, activity.getSystemService(NotificationManager.class).getActiveNotifications().length);
        // Empties the service queue; three more seconds must then pass without any TimerService
        // start, showing the countdown no longer runs.
        lastServiceStart();
        idle(3_000);
        assertEquals(null, lastServiceStart());
    }

    @Test
    public void timerStoresThePickedDurationKeepsItAcrossTabsAndCancels() {
        tap(R.id.timerFragment);
        ((NumberPicker) activity.findViewById(R.id.timerMinutes)).setValue(2);
        ((NumberPicker) activity.findViewById(R.id.timerSeconds)).setValue(30);
        tap(R.id.timerStart);
        // 2 minutes 30 seconds are stored as 150, a count of seconds.
        assertEquals(150, AlarmPreferences.getInstance().getTargetTime());
        assertEquals("02:30", shown(R.id.timerText));
        tap(R.id.stopwatchFragment);
        // Switching to the stopwatch tab and back must keep the countdown shown and running, with
        // the button still reading clock_pause.
        tap(R.id.timerFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerCountdown).getVisibility());
        assertEquals(activity.getString(R.string.clock_pause), shown(R.id.timerStart));
        tap(R.id.timerCancel);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerPicker).getVisibility());
        lastServiceStart();
        idle(3_000);
        assertEquals(null, lastServiceStart());
        // A zero duration starts nothing.
        ((NumberPicker) activity.findViewById(R.id.timerMinutes)).setValue(0);
        ((NumberPicker) activity.findViewById(R.id.timerSeconds)).setValue(0);
        // The queue was already emptied above, so any start here would be a new one; with 00:00
        // picked, Start must keep the picker up and start nothing.
        tap(R.id.timerStart);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timerPicker).getVisibility());
        assertEquals(null, lastServiceStart());
    }

    @Test
    public void stopwatchRunsRecordsLapsAndResets() {
        activity.findViewById(com.launcher.launcher2022.R.id.stopwatchFragment).performClick();
        idle(300);
        click(Ids.startButton);
        // After 1.5 s of looper time the display must show 00:01 with a non-zero fraction, e.g.
        // 00:01.50.
        idle(1500);
        String shown = text(activity.getWindow().getDecorView(), Ids.timeText);
        assertTrue(shown, shown.startsWith("00:01.") && !shown.equals("00:01.00"));
        click(Ids.lapButton);
        assertEquals(1, ((RecyclerView) activity.findViewById(Ids.lapList)).getAdapter().getItemCount());
        click(Ids.startButton);
        // A lap while running adds one row; once stopped, the same lapButton must reset the time
        // to 00:00.00 and empty the laps.
        click(Ids.lapButton);
        assertEquals("00:00.00", text(activity.getWindow().getDecorView(), Ids.timeText));
        assertEquals(0, ((RecyclerView) activity.findViewById(Ids.lapList)).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }
}
