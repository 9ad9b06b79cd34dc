/*
 * Wraps the "alarm_prefs" SharedPreferences with typed getters and setters, each with its own key
 * and default. The most recently constructed object becomes the static instance, which is null
 * until one is built; AlarmScheduler's time formatting falls back to 24-hour in that case. Setters
 * use apply, so the value is in memory at once and written to disk later.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The clock's settings and state, in SharedPreferences "alarm_prefs". Constructing one makes it
 * the instance getInstance returns.
 */
public class AlarmPreferences {
    /**
     * Replaced by every construction; readers see whichever object was made last.
     */
    private static AlarmPreferences instance;
    private final SharedPreferences prefs;
    private final String packageName;

    public AlarmPreferences(Context context) {
        // Opened through the application context, so all instances read and write the same file.
        prefs = context.getApplicationContext().getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE);
        // Used only to build the default ringtone uri.
        packageName = context.getPackageName();
        instance = this;
    }

    public static AlarmPreferences getInstance() {
        return instance;
    }

    // Timer: the seconds left, the full countdown and how long the finished alert stays.
    public void saveElapsed(int seconds) {
        // Only written here; this class has no getter for "elapsed".
        prefs.edit().putInt("elapsed", seconds).apply();
    }

    public int getTargetTime() {
        // 60 seconds until a target is saved.
        return prefs.getInt("target_time", 60);
    }

    public void setTargetTime(int seconds) {
        prefs.edit().putInt("target_time", seconds).apply();
    }

    public int getDismissDelaySeconds() {
        // 30 seconds unless stored.
        return prefs.getInt("dismiss_delay", 30);
    }

    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public void setLaunchCount(int count) {
        prefs.edit().putInt("launch_count", count).apply();
    }

    public boolean is24Hour() {
        // 24-hour is the default.
        return prefs.getBoolean("is_24_hour", true);
    }

    public void setIs24Hour(boolean is24Hour) {
        prefs.edit().putBoolean("is_24_hour", is24Hour).apply();
    }

    public boolean isRecreateNeeded() {
        return prefs.getBoolean("recreate_needed", false);
    }

    public void setRecreateNeeded(boolean needed) {
        prefs.edit().putBoolean("recreate_needed", needed).apply();
    }

    // The uri of the default sound chosen in Sound2Fragment, else the bundled one.
    public String getDefaultRingtone() {
        // sound_id is shared with setSoundId; until it is set, the uri points to this package's
        // raw resource rada.
        return prefs.getString("sound_id", "android.resource://" + packageName + "/raw/rada");
    }

    public void setChannelSettingsPending(boolean pending) {
        prefs.edit().putBoolean("channel_settings_pending", pending).apply();
    }

    public void setActive(boolean active) {
        prefs.edit().putBoolean("active", active).apply();
    }

    public boolean isAutoStartBannerVisible() {
        // The three banner flags start visible and stay hidden once set to false.
        return prefs.getBoolean("auto_start_banner", true);
    }

    public void setAutoStartBannerVisible(boolean visible) {
        prefs.edit().putBoolean("auto_start_banner", visible).apply();
    }

    public boolean isLockScreenBannerVisible() {
        return prefs.getBoolean("lock_screen_banner", true);
    }

    public void setLockScreenBannerVisible(boolean visible) {
        prefs.edit().putBoolean("lock_screen_banner", visible).apply();
    }

    public boolean isBackgroundBannerVisible() {
        return prefs.getBoolean("background_banner", true);
    }

    public void setBackgroundBannerVisible(boolean visible) {
        prefs.edit().putBoolean("background_banner", visible).apply();
    }

    // Whether new alarms vibrate.
    public boolean getDefaultSetting() {
        return prefs.getBoolean("default_vibrate", true);
    }

    public boolean isSoundSwitch() {
        return prefs.getBoolean("sound_switch", true);
    }

    public void setSoundSwitch(boolean on) {
        prefs.edit().putBoolean("sound_switch", on).apply();
    }

    public void setSoundId(String id) {
        prefs.edit().putString("sound_id", id).apply();
    }

    public String getSoundTitle() {
        // "Default" until a title is saved; getDefaultName returns the same value.
        return prefs.getString("sound_title", "Default");
    }

    public void setSoundTitle(String title) {
        prefs.edit().putString("sound_title", title).apply();
    }

    public String getDefaultName() {
        return getSoundTitle();
    }
}
