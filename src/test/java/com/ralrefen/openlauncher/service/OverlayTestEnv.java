package com.ralrefen.openlauncher.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.activity.Home;

import app.launcher.LauncherPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * Test support for the overlays: the overlay permission granted, Home started by the HOME intent,
 * and the overlay service started from the intent Home sent, as the system would.
 */
public final class OverlayTestEnv {
    public static ActivityController<Home> home;
    public static ServiceController<OverlayService> overlays;

    private OverlayTestEnv() {
    }

    public static OverlayService start() {
        LauncherTestEnv.reset();
        ShadowSettings.setCanDrawOverlays(true);
        // The once-after-install pull-down hint pulses without end, which the test looper cannot idle through.
        LauncherPrefs.getInstance().consumeHelpCc();
        home = LauncherTestEnv.homeController().setup();
        overlays = Robolectric.buildService(OverlayService.class, sent(OverlayService.class)).create().startCommand(0, 1);
        LauncherTestEnv.settle(2000);
        return overlays.get();
    }

    /** The next service start the app asked for of the given class. */
    public static Intent sent(Class<?> service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && service.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError("no start of " + service.getSimpleName());
    }

    /** Runs a start the app asked for on the running overlay service. */
    public static void deliver(Intent intent) {
        overlays.withIntent(intent).startCommand(0, 2);
        LauncherTestEnv.settle(2000);
    }

    /** The notification listener as the system binds it once notification access is granted. */
    public static NotificationServiceCustom bindListener() {
        NotificationServiceCustom listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        listener.onListenerConnected();
        return listener;
    }

    /** A notification another app posts, as the system hands it to the listener. */
    public static StatusBarNotification post(NotificationServiceCustom listener, String pkg, int id, String category, long when) {
        Context app = RuntimeEnvironment.getApplication();
        PendingIntent open = PendingIntent.getActivity(app, id, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/" + id)), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(app, "test").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Title " + id).setContentText("Text").setCategory(category).setContentIntent(open).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, when);
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        return sbn;
    }

    /** The top strip that takes the pull-downs over other apps. */
    public static View strip() {
        return overlays.get().centerExt;
    }

    public static void stop() {
        if (overlays != null) overlays.destroy();
        if (home != null) home.pause().stop().destroy();
        overlays = null;
        home = null;
        NotificationServiceCustom.myService = null;
        AccessibilityServiceExt.instance = null;
        AccessibilityServiceExt.centerExtAcc = null;
        app.capture.OverlayManager.reset();
        LauncherTestEnv.reset();
    }

    public static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** A finger put down at (x, y0), moved to (x1, y1) and lifted there. */
    public static void swipe(View view, float x, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + (x1 - x) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    public static void tap(View view) {
        swipe(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * A finger put down on the window at the view's on-screen centre and lifted there (the click it posts runs);
     * answers whether the view itself took the press (a view drawn over it, or one of no size, would not).
     */
    public static boolean fingerTap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        boolean pressed = view.isPressed();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return pressed;
    }

    /** A finger dragged on the window from one point of the view to another, given as fractions of its size. */
    public static void fingerDrag(View view, float fx0, float fy0, float fx1, float fy1) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        swipe(view.getRootView(), at[0] + view.getWidth() * fx0, at[1] + view.getHeight() * fy0,
                at[0] + view.getWidth() * fx1, at[1] + view.getHeight() * fy1);
    }
}
