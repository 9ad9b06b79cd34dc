/*
 * Exposes string resource ids under stable names, so code outside the generated R class can refer
 * to them. Each constant copies the matching R.string id. The values are ids, not text, so callers
 * still resolve them through a Context or Resources.
 */
package app.res;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class ClockStrings {
    /**
     * Each entry needs a string resource of the same name. Without it R.string lacks the field and
     * compilation fails, so removing a resource means removing its line here.
     */
    public static final int alarmIn = R.string.alarmIn;
    public static final int alarmTitle = R.string.alarmTitle;
    public static final int backgroundPopupMessage = R.string.backgroundPopupMessage;
    public static final int defaultLabel = R.string.defaultLabel;
    public static final int defaultRingtone = R.string.defaultRingtone;
    public static final int defaultSound = R.string.defaultSound;
    public static final int done = R.string.done;
    public static final int edit = R.string.edit;
    public static final int everyDay = R.string.everyDay;
    public static final int label = R.string.label;
    public static final int lap = R.string.lap;
    public static final int lockScreenMessage = R.string.lockScreenMessage;
    public static final int minutes = R.string.minutes;
    public static final int never = R.string.never;
    public static final int nextAlarm = R.string.nextAlarm;
    public static final int notificationsDisabled = R.string.notificationsDisabled;
    public static final int oneTime = R.string.oneTime;
    public static final int reset = R.string.reset;
    public static final int start = R.string.start;
    public static final int stop = R.string.stop;
    public static final int vibrate = R.string.vibrate;
    public static final int weekdays = R.string.weekdays;
}
