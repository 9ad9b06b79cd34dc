package com.lorlarix.appcon.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlarix.appcon.clock.utils.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import app.res.IdRes;
import model.AlarmEntity;
import res.Ids;

@RunWith(RobolectricTestRunner.class)
public class ClockHomeActivityTest {
    private ClockHomeActivity activity;

    /** Starts the clock as the launcher does: an explicit ACTION_MAIN intent. */
    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, ClockHomeActivity.class.getName());
        activity = Robolectric.buildActivity(ClockHomeActivity.class, intent).setup().get();
        idle(0);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(300);
    }

    /** The row holder at the position; the list is laid out on a tall screen. */
    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = activity.findViewById(IdRes.alarmList);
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
        assertEquals(at(13, 30).getTimeInMillis(), nextAlarm().getTriggerTime());
    }

    @Test
    public void newAlarmIsSavedAndArmed() {
        click(IdRes.addAlarm);
        ((NumberPicker) activity.findViewById(IdRes.hourPicker)).setValue(7);
        ((NumberPicker) activity.findViewById(IdRes.minutePicker)).setValue(5);
        click(IdRes.saveButton);
        AlarmEntity saved = AppDatabase.getInstance(activity).alarmDao().getByOffset(7 * 60 + 5);
        assertNotNull(saved);
        assertTrue(saved.isOn() && saved.isOneTime());
        assertEquals(at(7, 5).getTimeInMillis(), nextAlarm().getTriggerTime());
        assertNotNull(activity.findViewById(IdRes.alarmList));
    }

    @Test
    public void editedRepeatDaysAreSavedAndArmed() {
        row(0).itemView.performClick();
        idle(300);
        click(IdRes.repeatRow);
        click(IdRes.dayRow6);
        click(IdRes.backButton);
        assertEquals("Mon Tue Wed Thu Fri Sat", text(activity.getWindow().getDecorView(), IdRes.repeatText));
        click(IdRes.saveButton);
        AlarmEntity saved = alarms().get(0);
        assertEquals(63, saved.getRepeatDays());
        assertTrue(saved.isOn());
        Calendar next = at(13, 30);
        if (next.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) next.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(next.getTimeInMillis(), nextAlarm().getTriggerTime());
    }

    @Test
    public void editModeDeletesAnAlarm() {
        click(IdRes.editButton);
        row(0).itemView.findViewById(IdRes.deleteArea).performClick();
        idle(300);
        assertTrue(alarms().isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(IdRes.alarmList)).getAdapter().getItemCount());
    }

    @Test
    public void stopwatchRunsRecordsLapsAndResets() {
        activity.findViewById(com.launcher.launcher2022.R.id.stopwatchFragment).performClick();
        idle(300);
        click(Ids.startButton);
        idle(1500);
        String shown = text(activity.getWindow().getDecorView(), Ids.timeText);
        assertTrue(shown, shown.startsWith("00:01.") && !shown.equals("00:01.00"));
        click(Ids.lapButton);
        assertEquals(1, ((RecyclerView) activity.findViewById(Ids.lapList)).getAdapter().getItemCount());
        click(Ids.startButton);
        click(Ids.lapButton);
        assertEquals("00:00.00", text(activity.getWindow().getDecorView(), Ids.timeText));
        assertEquals(0, ((RecyclerView) activity.findViewById(Ids.lapList)).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }
}
