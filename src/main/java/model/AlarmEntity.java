/*
 * A mutable record for one alarm with public fields and accessors over the same fields. The time
 * is minutes since midnight, so 7:30 is 450. With the weekday bits, Monday plus Wednesday is 1 + 4
 * = 5, which AppInitializer.formatRepeatDays renders as "Mon Wed". Some getters are aliases:
 * getTime and getMinutes both return minutes, isOneTime and isNoRepeat both return noRepeat, and
 * getSummary returns the label.
 */
package model;

/**
 * One stored alarm. Time is the minute of the day; repeatDays holds one bit per weekday, Monday = 1
 * up to Sunday = 64. A one-shot alarm has noRepeat set.
 */
public class AlarmEntity {
    /**
     * Not set by either constructor, so it stays 0 until assigned directly.
     */
    public int id;
    /**
     * Expected range is 0 to 1439 for a time of day, but nothing here checks it.
     */
    public int minutes;
    /**
     * Bit 0 is Monday up to bit 6 for Sunday, so 127 means every day.
     */
    public int repeatDays;
    public boolean enabled;
    public boolean vibrate;
    public String ringtoneName;
    /**
     * Stored as a string, such as the URIs produced by SoundLibrary.getSounds.
     */
    public String ringtoneUri;
    public String code;
    public int snoozeMinutes;
    public String label;
    public boolean noRepeat;
    public boolean triggered;
    public int snoozeCount;
    public boolean resetOnOpen;
    public boolean soundSwitch;
    public String extra1;
    public String extra2;
    public String extra3;
    public boolean snoozeEnabled;

    /**
     * Leaves every field at its Java default: 0, false or null.
     */
    public AlarmEntity() {
    }

    /**
     * Takes every field except id, in declaration order.
     */
    public AlarmEntity(int minutes, int repeatDays, boolean enabled, boolean vibrate, String ringtoneName,
                       String ringtoneUri, String code, int snoozeMinutes, String label, boolean noRepeat,
                       boolean triggered, int snoozeCount, boolean resetOnOpen, boolean soundSwitch,
                       String extra1, String extra2, String extra3, boolean snoozeEnabled) {
        this.minutes = minutes;
        this.repeatDays = repeatDays;
        this.enabled = enabled;
        this.vibrate = vibrate;
        this.ringtoneName = ringtoneName;
        this.ringtoneUri = ringtoneUri;
        this.code = code;
        this.snoozeMinutes = snoozeMinutes;
        this.label = label;
        this.noRepeat = noRepeat;
        this.triggered = triggered;
        this.snoozeCount = snoozeCount;
        this.resetOnOpen = resetOnOpen;
        this.soundSwitch = soundSwitch;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.snoozeEnabled = snoozeEnabled;
    }

    public int getId() {
        return id;
    }

    /**
     * Same value as getMinutes.
     */
    public int getTime() {
        return minutes;
    }

    public void setTime(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }

    public boolean isOn() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getRepeatDays() {
        return repeatDays;
    }

    public void setRepeatDays(int repeatDays) {
        this.repeatDays = repeatDays;
    }

    /**
     * Same as isNoRepeat; noRepeat is independent of repeatDays and is not derived from it.
     */
    public boolean isOneTime() {
        return noRepeat;
    }

    public boolean isNoRepeat() {
        return noRepeat;
    }

    public void setNoRepeat(boolean noRepeat) {
        this.noRepeat = noRepeat;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public String getRingtoneUri() {
        return ringtoneUri;
    }

    public void setRingtoneUri(String ringtoneUri) {
        this.ringtoneUri = ringtoneUri;
    }

    public int getSnoozeMinutes() {
        return snoozeMinutes;
    }

    public void setSnoozeMinutes(int snoozeMinutes) {
        this.snoozeMinutes = snoozeMinutes;
    }

    public boolean isSnoozeEnabled() {
        return snoozeEnabled;
    }

    public void setSnoozeEnabled(boolean snoozeEnabled) {
        this.snoozeEnabled = snoozeEnabled;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

    public boolean isSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(boolean soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    // The line under the time in the alarm list.
    public String getSummary() {
        // Returns the label only, so it is null when no label was set.
        return label;
    }
}
