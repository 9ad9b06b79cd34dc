package app.overlay;

import android.service.notification.StatusBarNotification;

/**
 * Callbacks from the lock-screen notification stack: the options button, a tap on a card, clear
 * all, and the stack being hidden.
 */
public interface NotificationActionListener {
    void onSettingsClick(StatusBarNotification sbn);

    void onNotificationClick(StatusBarNotification sbn);

    void onClearAll();

    default void onHideRequested() {
    }
}
