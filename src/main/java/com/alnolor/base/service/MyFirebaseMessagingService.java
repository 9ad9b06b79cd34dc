/*
 * Forwards Firebase Cloud Messaging push tokens to the Adjust SDK. It sends them once when the
 * service is created, by fetching the current token asynchronously, and again whenever Firebase
 * issues a new token. Incoming messages are passed to Adjust's uninstall-detection check.
 */
package com.alnolor.base.service;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.Util;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed or empty token fetch is ignored; onNewToken reports any token that Firebase
            // issues later.
            if (task.isSuccessful() && task.getResult() != null) {
                Adjust.setPushToken(task.getResult(), this.getApplicationContext());
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only non-empty data maps reach the Adjust check.
        if (!remoteMessage.getData().isEmpty()) {
            Util.isAdjustUninstallDetectionPayload(remoteMessage.getData());
        }
        remoteMessage.getNotification();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Adjust.setPushToken(token, this.getApplicationContext());
    }
}
