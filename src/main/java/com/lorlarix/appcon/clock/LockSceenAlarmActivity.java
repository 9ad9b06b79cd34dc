/*
 * Shows a ringing alarm over the lock screen. It wakes the display, asks to dismiss the keyguard,
 * loads the alarm named by the "alarm_id" extra, plays its ringtone in a loop and offers snooze
 * and stop buttons. Snoozing goes through dismissAlarm, which schedules a snooze and clears alarm.
 * Stopping goes through stopAlarm and then AlarmScheduler.rescheduleAlarm. onDestroy always calls
 * stopAlarm and reschedules whatever alarm is still set, so the alarm field decides what gets
 * re-armed when the screen closes.
 */
package com.lorlarix.appcon.clock;

import com.launcher.launcher2022.R;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import app.BaseApplication;

import com.lorlarix.appcon.clock.utils.AppDatabase;

import core.AlarmScheduler;
import data.AlarmPreferences;
import data.AppInitializer;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import model.AlarmEntity;
import model.EventMessage;

import theme.ThemeManager;

public class LockSceenAlarmActivity extends AppCompatActivity {
    TextView timeText, dateText, labelText, repeatText;
    Button primaryButton,secondaryButton;
    ConstraintLayout rootLayout;
    AlarmEntity alarm;
    public MediaPlayer player;
    /**
     * Starts at 0.1, but startAlarmSound sets it to full volume before playback.
     */
    public float volume = 0.1f;
    private static final long[] vibratePattern = {1000, 1000};
    /**
     * Held for up to ten minutes from onCreate, and released in onDestroy if still held.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * -1 when the intent has no "alarm_id" extra, which leads the screen to finish.
     */
    int alarmId;
    private void applyWindowFlags() {

        Window window = getWindow();
        window.setFlags(  WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        );

        window.addFlags(0x80000000);
        window.setNavigationBarColor(getResources().getColor(R.color.navigationBar, getTheme()));
        // On O and newer the navigation bar is made light, so its icons are drawn dark. This call
        // replaces the decor view's other system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR );
        }
    }

    private void dismissAlarm() {
        // Notifications are cancelled only when AppInitializer reports ready; the player is then
        // stopped and released before the snooze is scheduled.
        if (AppInitializer.isReady()) {
            NotificationManager n = getApplicationContext().getSystemService(NotificationManager.class);
            n.cancelAll();
        }
        if (player!=null){
            player.stop();
            player.release();
            player = null;
        }
        AlarmEntity a = alarm;
        if (a != null) {
            // Snoozes longer than 2 minutes are shortened by one minute, so 5 gives 240 seconds. A
            // snooze of 1 or 2 minutes is used as is, so 2 gives 120 seconds.
            if (alarm.getSnoozeMinutes()>2){
                AlarmScheduler.snoozeAlarm(this, a, (alarm.getSnoozeMinutes() - 1) * 60);
            }else {
                AlarmScheduler.snoozeAlarm(this, a, alarm.getSnoozeMinutes() * 60);
            }
            // Cleared so onDestroy does not re-arm the regular time over the snooze.
            alarm = null;
        }
        finish();
        // overridePendingTransition(0, 0) closes the screen without an exit animation.
        overridePendingTransition(0, 0);
    }
    /**
     * Uses the alarm's ringtone URI, or the preference default when no alarm is loaded; onCreate
     * calls this only after alarm is set.
     */
    public final void startAlarmSound() {

        volume = 1.0f;
        Uri ringtone = Uri.parse(
                alarm != null ? alarm.getRingtoneUri() : AlarmPreferences.getInstance().getDefaultRingtone());
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            // Plays on the alarm stream and loops until stopped.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setDataSource(LockSceenAlarmActivity.this, ringtone);
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(true);
            // prepare() blocks until the source is ready, so start follows at once; a failure in
            // any of these steps leads to the catch.
            mediaPlayer.prepare();
            mediaPlayer.start();
            player = mediaPlayer;
        } catch (Exception ignored) {
            // A ringtone that can't be played, e.g. one removed since, gives way to the bundled
            // alarm sound, so the alarm still rings.
            player = MediaPlayer.create(this, R.raw.rada, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build(), AudioManager.AUDIO_SESSION_ID_GENERATE);
            if (player != null) {
                player.setLooping(true);
                player.start();
            }
        }
    }

    /**
     * Cancels this app's notifications through both the compat and the platform manager, and posts
     * "stopAlarm" so ClockHomeActivity hides its banner. The try around stop covers a player that
     * is null or already released, for example on the second call from onDestroy.
     */
    public void stopAlarm() {
        NotificationManagerCompat.from(BaseApplication.getInstance()).cancelAll();
        EventBus.getDefault().post(new EventMessage("stopAlarm"));
        NotificationManager n = getApplicationContext().getSystemService(NotificationManager.class);
        n.cancelAll();
        try {
            player.stop();
        } catch (Exception ignored) {
        }
        if (player != null) {
            player.release();
            player = null;
        }
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_sceen_alarm);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        new ThemeManager(getApplicationContext());
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The tag is the application context's string form; the 10-minute timeout caps the lock if
        // onDestroy never runs.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, String.valueOf(getApplicationContext()));
        wl.acquire(10 * 60 * 1000L);
        wakeLock = wl;
        // These flags let the window show over the keyguard and turn the display on; from O_MR1
        // the same is also set through setShowWhenLocked and setTurnScreenOn.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED   |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD   |
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON  |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON  |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        // Dismiss Keyguard!
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // With a secure lock, the system shows its unlock prompt; the null callback means no
            // outcome is reported back.
            km.requestDismissKeyguard(this, null);}

        AppDatabase.getInstance(getApplicationContext());
        new AlarmPreferences(getApplicationContext());
        primaryButton = findViewById(R.id.dismissBtn);
        repeatText = findViewById(R.id.snoozeHud);
        secondaryButton = findViewById(R.id.snoozeBtn);
        timeText = findViewById(R.id.timeHud);
        dateText = findViewById(R.id.tvDate);
        labelText = findViewById(R.id.tvCaption);
        rootLayout = findViewById(R.id.rootLayout);
        alarmId = getIntent().getIntExtra("alarm_id", -1);
        AlarmScheduler.showAlarmNotification(this, alarmId);
        dateText.setText(new SimpleDateFormat("EEE, d MMM").format(Calendar.getInstance().getTime()));
        if (alarmId != -1) {
            AlarmEntity alarm = AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().findById(alarmId);
            if (alarm != null) {
                this.alarm = alarm;
                // The shown time is the current clock in 24-hour "HH:mm" form, for example 07:05,
                // taken when the screen opens rather than read from the alarm.
                timeText.setText(new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime()));
                repeatText.setText(getString(R.string.repeatPrefix) + " " + alarm.getSnoozeMinutes()  + " " + getString(R.string.repeatSuffix));
                labelText.setText(alarm.getLabel());
                // For an alarm flagged resetOnOpen that is marked triggered, opening the screen
                // clears the mark and writes it back.
                if (this.alarm.resetOnOpen && this.alarm.isTriggered()) {
                    this.alarm.setTriggered(false);
                    AppDatabase.getInstance(BaseApplication.getInstance()).alarmDao().update(this.alarm);
                }
            }
        }
        // With no alarm found, the screen closes at once; onDestroy still runs stopAlarm, which
        // with no player only cancels notifications.
        if (alarm == null) {
            finish();
            return;
        }
        primaryButton.setTextColor(ThemeManager.getInstance().getTextColor());
        rootLayout.setBackgroundColor(ThemeManager.getInstance().getBackgroundColor());
        // With a snooze of 0 minutes the primary button dismisses and the snooze controls are
        // hidden; otherwise the primary button snoozes and the secondary one stops.
        if (alarm.getSnoozeMinutes() == 0) {
            primaryButton.setText(getString(R.string.dismissLabel));
            secondaryButton.setVisibility(View.GONE);
            repeatText.setVisibility(View.GONE);
        } else {
            primaryButton.setText(getString(R.string.snoozeLabel));
            secondaryButton.setVisibility(View.VISIBLE);

            repeatText.setVisibility(View.VISIBLE);
        }
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alarm.getSnoozeMinutes()==0){
                    stopAlarm();
                    AlarmScheduler.rescheduleAlarm(getApplicationContext(), alarm);
                }else {
                    dismissAlarm();
                }
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopAlarm();
                AlarmScheduler.rescheduleAlarm(getApplicationContext(), alarm);
            }
        });
        // The sound starts before the window flags are applied; both come after the alarm check,
        // so a missing alarm never rings.
        startAlarmSound();
        applyWindowFlags();
    }

    @Override
    protected void onDestroy() {
        // Also runs after the stop buttons have already stopped and rescheduled, so both calls can
        // occur twice for one alarm; after a snooze alarm is null and only the sound stops.
        stopAlarm();
        if (alarm != null) {
            AlarmScheduler.rescheduleAlarm(getApplicationContext(), alarm);
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }
}
