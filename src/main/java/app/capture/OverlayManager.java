/*
 * Shows the app's helper overlays as overlay windows, one at a time. Each show method builds its
 * view and passes it to add, which first clears everything through hideAll, then adds the new view
 * with the parameters from params and records it in shown. remove is the only place a view leaves
 * the window. The floating notification is also taken down by a delayed runnable on the
 * main-thread handler, which hideAll cancels. A single static instance holds the context given on
 * its first creation until reset drops it.
 */
package app.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

import app.overlay.AccessibilityDialogView;
import app.overlay.DefaultLauncherView;
import app.overlay.DialogTextListener;
import app.overlay.HeaderView;
import app.overlay.NotificationView;
import app.overlay.PulseAnimationView;
import app.overlay.StepGuideView;

import util.Logger;

/**
 * Keeps at most one of each helper overlay (help bubble, step guide, default-launcher tip,
 * dialog, floating notification, control centre hint) and adds it to the window.
 */
public class OverlayManager {
    /**
     * One instance for the whole process; it keeps the context from whichever getInstance call
     * created it.
     */
    @SuppressLint("StaticFieldLeak")
    private static OverlayManager instance;
    private final Context context;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Views added through add and not yet removed. Because add calls hideAll first, this holds at
     * most one view after a successful add, and none after a failed one.
     */
    private final ArrayList<View> shown = new ArrayList<>();
    private NotificationView notificationView;
    /**
     * Reads notificationView when it runs, not when it is built, so it removes whichever
     * notification is current then. Keeping a single Runnable instance lets removeCallbacks in
     * hideAll cancel the pending removal.
     */
    private final Runnable removeNotification = () -> remove(notificationView);

    private OverlayManager(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Later calls ignore their context argument until reset clears the instance.
     */
    public static OverlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new OverlayManager(context);
        }
        return instance;
    }

    /**
     * Drops the cached manager, so the next views are built in the current language.
     */
    public static void reset() {
        // Removes the views before dropping the instance, because the next instance starts with an
        // empty shown list and could not remove them.
        if (instance != null) {
            instance.hideAll();
            instance = null;
        }
    }

    /**
     * Worked cases: with fullScreen false the window is full width, as tall as its content and
     * pinned to the top, and FLAG_NOT_TOUCH_MODAL lets touches outside it reach the windows
     * behind. With true it covers the whole screen and takes every touch in it. FLAG_NOT_FOCUSABLE
     * keeps key input with the app below in both cases.
     */
    private static WindowManager.LayoutParams params(boolean fullScreen) {
        // TYPE_APPLICATION_OVERLAY exists only from API 26; older releases use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        int flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (!fullScreen) {
            flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                type, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        return params;
    }

    private void add(View view, boolean fullScreen) {
        // Clears any earlier overlay and any pending notification timer, so a new call replaces
        // whatever was on screen.
        hideAll();
        try {
            windowManager.addView(view, params(fullScreen));
            // The view is recorded only after addView succeeds, so a view that failed to attach is
            // never passed to removeView later.
            shown.add(view);
        } catch (Exception e) {
            Logger.exception("OverlayManager add", e);
        }
    }

    private void remove(View view) {
        if (view == null) return;
        shown.remove(view);
        // Hidden first: a view's own looping animations stop once it is no longer visible.
        view.setVisibility(View.GONE);
        try {
            // Failures are ignored, for example for a view the window manager no longer holds.
            windowManager.removeView(view);
        } catch (Exception ignored) {
        }
    }

    public void hideAll() {
        handler.removeCallbacks(removeNotification);
        // Iterates over a copy because remove takes each view out of shown.
        for (View view : new ArrayList<>(shown)) {
            remove(view);
        }
        // A removal runnable that still runs after this finds null, and remove returns at once on
        // null.
        notificationView = null;
    }

    public void showBubble() {
        add(new HeaderView(context), false);
    }

    public void showHelp(int type) {
        StepGuideView view = new StepGuideView(context);
        // The guide has to be set up for its type before it is added to the window.
        view.setUp(type);
        add(view, false);
    }

    public void showTip() {
        add(new DefaultLauncherView(context), true);
    }

    public void showHint() {
        add(new PulseAnimationView(context), true);
    }

    /**
     * Style 1 asks for the write-settings grant; styles 2 and 3 lead to the accessibility settings
     * and then show the steps to enable the service there.
     */
    public void showDialog(String title, String msg, int style) {
        AccessibilityDialogView view = new AccessibilityDialogView(context, style);
        view.setTexts(title, msg);
        view.setDialogTextListener(new DialogTextListener() {
            @Override
            public void onPrimaryClick() {
                hideAll();
            }

            @Override
            public void onSecondaryClick() {
                hideAll();
            }

            @Override
            public void onTertiaryClick() {
                // Closes the dialog before leaving for the settings screen, so it does not stay
                // over that screen.
                hideAll();
                try {
                    Intent intent;
                    // Style 1 opens this package's write-settings page. Any other style, such as 2
                    // or 3, opens the accessibility settings list.
                    if (style == 1) {
                        intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                    } else {
                        intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    }
                    // NEW_TASK is required to start an activity from a context that is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    if (style != 1) {
                        // After 500 ms the step guide of type 3 is shown over the settings screen.
                        // The write-settings path (style 1) gets no guide.
                        handler.postDelayed(() -> showHelp(3), 500);
                    }
                } catch (Exception e) {
                    Logger.exception("open settings from dialog", e);
                }
            }
        });
        // Full screen, so the dialog takes every touch while it is up.
        add(view, true);
    }

    /**
     * A floating notification at the top that goes away by itself after 4 s.
     */
    public void showNotification(int iconRes, String title, String msg) {
        NotificationView view = new NotificationView(context);
        view.setContent(iconRes, title, msg);
        // add runs hideAll, which nulls notificationView, so the field has to be set after add.
        // Example: if a second notification arrives 2 s after the first, hideAll removes the first
        // and cancels its timer, and the second gets a full 4 s.
        add(view, false);
        notificationView = view;
        handler.postDelayed(removeNotification, 4000);
    }

    /**
     * Hides the shown helper views while a screen recording runs; onShow brings them back.
     */
    public void onHide() {
        // Views stay in shown, so onShow can bring them back. The notification timer keeps running
        // while they are hidden.
        for (View view : shown) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void onShow() {
        for (View view : shown) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
