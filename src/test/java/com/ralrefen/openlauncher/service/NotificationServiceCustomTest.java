package com.ralrefen.openlauncher.service;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceCustomTest {

    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    /** Badges count the active notifications per app, leaving out those with neither title nor text. */
    @Test
    public void badgesCountEachAppsNotificationsWithText() throws Exception {
        NotificationServiceCustom listener = OverlayTestEnv.bindListener();
        long now = System.currentTimeMillis();
        OverlayTestEnv.post(listener, "com.example.mail", 1, null, now);
        OverlayTestEnv.post(listener, "com.example.mail", 2, null, now);
        StatusBarNotification last = OverlayTestEnv.post(listener, "com.example.chat", 3, null, now);
        shadowOf(listener).addActiveNotification("com.example.silent", 4, new Notification());
        Map<String, Integer> expected = new HashMap<>();
        expected.put("com.example.mail", 2);
        expected.put("com.example.chat", 1);
        // A recount asked for while one runs is dropped, so posts in a burst may need another one to be counted.
        TestSupport.await(() -> {
            if (expected.equals(listener.getHashMapNotification())) return true;
            listener.onNotificationPosted(last);
            return false;
        });
    }

    /** A call notification takes the lock screen away; once the call's notification goes, the lock screen comes back. */
    @Test
    public void aCallHidesTheLockScreenUntilItsNotificationGoes() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        NotificationServiceCustom listener = OverlayTestEnv.bindListener();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestSupport.await(() -> os.lockScreen != null);
        StatusBarNotification call = OverlayTestEnv.post(listener, "com.example.phone", 7, Notification.CATEGORY_CALL, System.currentTimeMillis());
        assertNull(os.lockScreen);
        listener.onNotificationRemoved(call);
        settle(500);
        assertNotNull(os.lockScreen);
        assertEquals(1, OverlayTestEnv.windows().stream().filter(v -> v == os.lockScreen).count());
    }
}
