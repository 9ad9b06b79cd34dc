/*
 * Checks whether this app's package is among the enabled notification listeners held in a secure
 * setting. It also opens the system screen where the user grants that access. The alias methods
 * all delegate to isEnabled or openSettings, so any change in behavior belongs in those two.
 */
package app.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import util.Logger;

/**
 * Notification-listener access of this app.
 */
public class NotificationAccessHelper {

    public static boolean isEnabled(Context context) {
        // The setting holds flattened component names separated by colons. It is null when no
        // listener has ever been enabled, which is handled next.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (listeners == null) {
            return false;
        }
        for (String name : listeners.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            // Matching is by package only, so any listener component of this app counts. Entries
            // that cannot be parsed give null and are skipped.
            if (component != null && context.getPackageName().equals(component.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotificationAccessEnabled(Context context) {
        return isEnabled(context);
    }

    /**
     * Opens the system screen where the access is granted.
     */
    public static void openSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // NEW_TASK lets the settings screen start from a context that is not an activity, such
            // as a service or the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures, for example when no activity handles the action, are logged rather than
            // thrown, so callers get no signal that the screen did not open.
            Logger.error("openNotificationAccess", e);
        }
    }

    public static void openNotificationAccess(Context context) {
        openSettings(context);
    }

    public static void requestNotificationAccess(Context context) {
        openSettings(context);
    }
}
