package com.alnolor.base.service;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /**
     * The service starts on the shipped Firebase values and passes a new token on to Adjust. Android creates the
     * manifest's FirebaseInitProvider at process start; Robolectric creates no provider, so the test does.
     */
    @Test
    public void serviceStartsAndHandsANewTokenToAdjust() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.launcher.launcher2022.firebaseinitprovider");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        assertTrue(logged("push token token-1"));
    }
}
