/*
 * Receives status bar notification events: one posted, one removed, or all cleared.
 */
package app.adapter;

import android.service.notification.StatusBarNotification;

public interface NotificationListener {
    void onClearAll();

    void onNotificationPosted(StatusBarNotification statusBarNotification);

    void onNotificationRemoved(StatusBarNotification statusBarNotification);
}
