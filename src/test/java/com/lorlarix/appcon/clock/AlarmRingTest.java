/*
 * Robolectric tests of an alarm going off: the receiver starting the ringing service, that
 * service's foreground notification with a full-screen intent and a snooze action, the ringing
 * screen's fallback sound, and rearming after a snooze from the screen or from the notification.
 * Each test starts with one alarm inserted into a fresh database and clears the database singleton
 * afterwards, so rows never carry over between tests. Rearming is checked through AlarmManager's
 * next alarm clock, measured from a time taken just before the action.
 */
package com.lorlarix.appcon.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.clock.receive.AlarmReceivers;
import com.lorlarix.appcon.clock.service.ServiceSnooze;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import app.TestSupport;
import model.AlarmEntity;

/** The alarm firing: receiver, ringing service and notification, ringing screen, snooze. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {
    private Application app;
    private AlarmEntity alarm;

    @Before
    public void setUp() {
        // Clearing the singleton field keeps the next getInstance call from returning the previous
        // test's database.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        // Exact alarms are allowed in the shadow so the app's exact scheduling is permitted.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        app = RuntimeEnvironment.getApplication();
        // Robolectric's requestDismissKeyguard calls the (nullable) callback when unlocked; the app passes none.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        alarm = new AlarmEntity(7 * 60, 127, true, true, "Default", "android.resource://x/raw/rada", "0", 10,
                "Wake up", false, false, 0, true, false, "", "", "", true);
        AppDatabase.getInstance(app).alarmDao().insert(alarm);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
    }

    private AlarmManager alarmManager() {
        return app.getSystemService(AlarmManager.class);
    }

    /**
     * Opens the ringing screen with the same alarm_id extra the full-screen intent carries, and
     * runs it up to resumed.
     */
    private ActivityController<LockSceenAlarmActivity> ring() {
        Intent intent = new Intent(app, LockSceenAlarmActivity.class).putExtra("alarm_id", alarm.getId());
        return Robolectric.buildActivity(LockSceenAlarmActivity.class, intent).setup();
    }

    @Test
    public void firingStartsTheRingingServiceWithAFullScreenAlarm() {
        new AlarmReceivers().onReceive(app, new Intent(app, AlarmReceivers.class).putExtra("alarm_id", alarm.getId()));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), started.getComponent().getClassName());
        // The receiver must also arm an alarm clock in the future, not only start the service.
        assertTrue(alarmManager().getNextAlarmClock().getTriggerTime() > System.currentTimeMillis());
        // The service is built from the exact intent the receiver started, so its notification
        // reflects that firing.
        TimerService service = Robolectric.buildService(TimerService.class, started).create().startCommand(0, 1).get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        Intent screen = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(LockSceenAlarmActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(alarm.getId(), screen.getIntExtra("alarm_id", -1));
        // The notification's first action must start ServiceSnooze.
        assertEquals(ServiceSnooze.class.getName(),
                shadowOf(n.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A ringtone that can't be played, as one removed since, gives way to the bundled sound: the screen still rings. */
    @Test
    public void anUnplayableRingtoneGivesWayToTheBundledSound() {
        // Every data source gets empty media info so the shadow player can prepare it; only the
        // stored ringtone's uri is made to throw IOException.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(alarm.getRingtoneUri())), new IOException("removed"));
        // player is read straight from the activity; after the fallback it must exist, be playing
        // and loop.
        MediaPlayer player = ring().get().player;
        assertTrue(player != null && player.isPlaying() && player.isLooping());
    }

    @Test
    public void ringingScreenSnoozeRearmsAfterTheSnoozeMinutes() {
        ActivityController<LockSceenAlarmActivity> controller = ring();
        LockSceenAlarmActivity activity = controller.get();
        assertEquals("Wake up", ((TextView) activity.findViewById(R.id.tvCaption)).getText().toString());
        long before = System.currentTimeMillis();
        // Clicking dismissBtn must rearm the alarm; the screen is taken through destroy before the
        // next alarm clock is read.
        activity.findViewById(R.id.dismissBtn).performClick();
        controller.pause().stop().destroy();
        long wait = alarmManager().getNextAlarmClock().getTriggerTime() - before;
        // The accepted wait runs from over 8 minutes up to 10 minutes plus one second after the
        // time taken before the click.
        assertTrue("snooze rings in " + wait + " ms", wait > 8 * 60_000 && wait <= 10 * 60_000 + 1000);
    }

    @Test
    public void ringingScreenStopTurnsAOneShotAlarmOff() {
        // Marks the alarm as not repeating and saves it before the screen loads it by id.
        alarm.setNoRepeat(true);
        AppDatabase.getInstance(app).alarmDao().update(alarm);
        LockSceenAlarmActivity activity = ring().get();
        TestSupport.tap(activity.findViewById(R.id.snoozeBtn));
        assertTrue(activity.isFinishing());
        // Tapping snoozeBtn on a non-repeating alarm must close the screen and leave the stored
        // alarm off.
        assertFalse(AppDatabase.getInstance(app).alarmDao().getById(alarm.getId()).isOn());
    }

    @Test
    public void notificationSnoozeRearmsTheAlarm() throws Exception {
        Intent snooze = new Intent(app, ServiceSnooze.class).putExtra("alarm_id", alarm.getId());
        long before = System.currentTimeMillis();
        Robolectric.buildService(ServiceSnooze.class, snooze).create().startCommand(0, 1);
        // Waits until an alarm clock is armed, then measures it against the same window as the
        // snooze from the screen.
        TestSupport.await(() -> alarmManager().getNextAlarmClock() != null);
        long wait = alarmManager().getNextAlarmClock().getTriggerTime() - before;
        assertTrue("snooze rings in " + wait + " ms", wait > 8 * 60_000 && wait <= 10 * 60_000 + 1000);
    }
}
