/*
 * Runs as a sticky foreground service that owns the launcher's floating windows: the touch button
 * and touch panel, a top-edge view built from a layout, a thin top strip, the control and
 * notification centers, a home bar and a lock screen. Intents built by startServiceExt arrive in
 * onStartCommand, where each action either rebuilds these windows through the draw methods or
 * hands off to OverlayManager. EventBus ActionEvents are delivered on the main thread and toggle
 * visibility or run touch-button gestures through processAction. drawHomeBar, drawTaiTho and
 * drawCenter each remove the old view, check the overlay permission and prefs, build a new view,
 * and post the WindowManager attach on the shared handler after a delay. The static overlayService
 * field exposes the running instance to other classes, and the public onStop and onResume hooks
 * switch the strips and home bar between their shown and hidden states.
 */
package com.ralrefen.openlauncher.service;

import app.home.HomeCommands;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.BaseApplication;
import app.capture.HomeGestureHelper;
import app.capture.OverlayManager;
import app.controlcenter.ControlCenterExtView;
import app.controlcenter.ControlCenterView;
import app.controlcenter.HomeBarView;
import app.controlcenter.LockScreenView;
import app.controlcenter.NotificationPanel;
import app.controlcenter.TouchButtonView;
import app.controlcenter.TouchPanel;
import app.launcher.ActionEvent;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.overlay.UnlockListener;

import util.ContextUtils;
import util.DimensionUtils;
import util.Logger;
import util.Prefs;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.model.App;
import com.launcher.launcher2022.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps at most one live instance of each overlay view in its fields. A null field means that
 * overlay is not currently built, and every remove helper sets its field back to null.
 */
public class OverlayService extends Service {
    /**
     * Intent actions matched with equals in onStartCommand. Matching is on the string value, so a
     * sender must pass the constant itself or its exact value.
     */
    public static final String ACTION_RESET = "ACTION_RESET";
    public static final String ACTION_STOP = "ACTION_STOP";

    /**
     * The string value is what onStartCommand compares against, so any code that sends a literal
     * instead of the constant must use this exact value.
     */
    public static final String ACTION_NOTIFICATION = "ACION_NOTIFICATION";

    public static final String ACTION_DRAW_WATERMARK = "ACION_DRAW_WATERMARK";
    public static final String ACTION_REMOVE_WATERMARK = "ACTION_REMOVE_WATERMARK";
    public static final String ACION_DRAW_DIALOG = "ACION_DRAW_DIALOG";
    public static final String ACION_SHOW_HELP = "ACION_SHOW_HELP";
    public static final String ACION_SHOW_HELP_EXT = "ACION_SHOW_HELP_EXT";
    public static final String ACION_SHOW_HELP_EXT1 = "ACION_SHOW_HELP_EXT1";
    public static final String ACION_SHOW_HELP_EXT2 = "ACION_SHOW_HELP_EXT2";
    /**
     * Several ACION_ constants hold ACTION_ string values. Only the value matters for matching.
     */
    public static final String ACION_DRAW_CENTER = "ACTION_DRAW_CENTER";
    public static final String ACION_DRAW_HOME_BAR = "ACTION_DRAW_HOME_BAR";
    public static final String ACION_REQUEST_DEFAULT_LAUNCHER = "ACTION_REQUEST_DEFAULT_LAUNCHER";
    public static final String ACION_REMOVE_ALL_EXT = "ACION_REMOVE_ALL_EXT";
    public static final String ACION_DRAW_TOUCH = "ACTION_DRAW_TOUCH";
    public static final String ACION_DRAW_TAI_THO = "ACTION_DRAW_TAI_THO";
    /**
     * Set to the running instance in onCreate and onStartCommand and cleared in onDestroy. Other
     * classes, and processAction itself, read it to reach the overlays, so null means no live
     * service.
     */
    @SuppressLint("StaticFieldLeak")
    public static OverlayService overlayService;
    /**
     * Assigned in onStartCommand. The add and remove helpers fetch it again when it is null, so
     * they still work when called before any start command has run.
     */
    private WindowManager windowManager;
    /**
     * Built in drawCenter only when the control center and its extension pref are both enabled.
     * runnableAddCenter attaches it to the window.
     */
    private ControlCenterExtView ccExt;
    public TouchPanel touchPanel;
    public HomeBarView homeBar;
    public ControlCenterView controlCenter;
    public NotificationPanel notificationCenter;
    public TouchButtonView touchButton;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, which
     * is the main thread for a Service. Delayed attaches are posted here, and each one is removed
     * before it is posted again, so only one attach of each kind is ever pending.
     */
    public Handler handler = new Handler();
    /**
     * Stays null while no lock screen exists. addLockScreen builds it once and reuses it
     * afterwards, and removeLS detaches it and nulls it again.
     */
    public LockScreenView lockScreen = null;
    /**
     * Updated only by the system UI visibility listener on centerExt. It reads true until the
     * first callback arrives.
     */
    public boolean isFullScreen = true;
    /**
     * Reads homeBar when it runs, not when it is posted. If the bar was removed in the meantime,
     * it does nothing.
     */
    Runnable runnableHideHomeBar = new Runnable() {
        @Override
        public void run() {
            HomeBarView view = homeBar;
            if (view != null) {
                view.hide();
            }
        }
    };
    /**
     * Full-width, 12 dp tall transparent strip at the top of the screen. It consumes every touch
     * it receives and forwards the touches to HomeGestureHelper.processTouchCenter.
     */
    View centerExt;
    /**
     * 0 equals Configuration.ORIENTATION_UNDEFINED, so getCurrentOrientation treats 0 as nothing
     * cached yet.
     */
    private int currentOrientation = 0;
    private View taithoView = null;
    /**
     * Removes the view and then adds it again. Removing a view that is not attached throws, and
     * that exception is swallowed, so the same pair serves as the first attach and also avoids the
     * error of adding a view that is already attached.
     */
    private final Runnable runnableAddTaiThoView = new Runnable() {
        @Override
        public void run() {
            if (taithoView != null) {
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                }
                try {
                    windowManager.removeView(taithoView);
                } catch (Exception e) {
                }
                try {
                    windowManager.addView(taithoView, taithoView.getLayoutParams());
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Reattaches the strip and ccExt with the same remove-then-add pattern. It then asks the
     * control center and the notification panel to attach themselves, passing null in both calls.
     */
    private final Runnable runnableAddCenter = new Runnable() {
        @Override
        public void run() {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (centerExt != null) {
                try {
                    windowManager.removeView(centerExt);
                } catch (Exception e1) {
                }
                try {
                    windowManager.addView(centerExt, centerExt.getLayoutParams());
                } catch (Exception e) {
                    Logger.exception("windowManager centerExt", e);
                }
            }
            if (ccExt != null) {
                try {
                    windowManager.removeView(ccExt);
                } catch (Exception ignored) {
                }
                try {
                    windowManager.addView(ccExt, ccExt.getLayoutParams());
                } catch (Exception e) {
                    Logger.exception("windowManager ccExt", e);
                }
            }
            // These two calls run after both strips have been added, so the panels reach the
            // window manager after the strips.
            if (controlCenter != null) {
                controlCenter.attachToWindow(null);
            }
            if (notificationCenter != null) {
                notificationCenter.reattachPanel(null);
            }
        }
    };

    /**
     * Applies the home bar show-time setting once the bar is attached. The mapping is 0 for
     * hidden, 4 for never auto-hide, 1 for 5 s, 2 for 10 s, 3 for 15 s, and any other value for
     * 3 s. onStop applies the same mapping.
     */
    private final Runnable runnableAddHomeBar = new Runnable() {
        @Override
        public void run() {
            if (homeBar != null) {
                homeBar.attach();
                // In landscape the bar is always hidden after 3 s, whatever the prefs say. The
                // return skips the first-show and show-time logic below.
                if (getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                    homeBar.postDelayed(() -> {
                        HomeBarView view = homeBar;
                        if (view != null) {
                            view.hide();
                        }
                    }, 3000);
                    return;
                }
                // First run only: the bar stays up for 6 s and then hides only if the strip is
                // GONE at that moment. The pref is cleared right away, so this branch runs once.
                // The catch covers centerExt having been removed and nulled before the delay ends.
                if (LauncherPrefs.getInstance().isShowFirstHomeBar()) {
                    homeBar.postDelayed(() -> {
                        try {
                            if (centerExt.getVisibility() == View.GONE) {
                                homeBar.hide();
                            }
                        } catch (Exception ignored) {
                        }
                    }, 6000);
                    LauncherPrefs.getInstance().setFirstShowHomeBar(false);
                    return;
                }
                // A setting of 0 hides the bar at once and schedules nothing.
                if (LauncherPrefs.getInstance().getHomeBarTimeShow() == 0) {
                    homeBar.hide();
                } else {
                    homeBar.show();
                    // Worked example: a setting of 2 gives 10000 ms before runnableHideHomeBar
                    // runs. A setting of 7 matches no case and keeps the 3000 ms default. A
                    // setting of 4 schedules no hide at all.
                    if (LauncherPrefs.getInstance().getHomeBarTimeShow() != 4) {
                        int delay = 3000;
                        switch (LauncherPrefs.getInstance().getHomeBarTimeShow()) {
                            case 1:
                                delay = 5000;
                                break;
                            case 2:
                                delay = 10000;
                                break;
                            case 3:
                                delay = 15000;
                                break;
                        }
                        homeBar.postDelayed(runnableHideHomeBar, delay);
                    }
                }
            }
        }
    };
    /**
     * When true, the lock screen's unlock callback clears the flag and then opens the camera.
     */
    public boolean isWaittingCamera = false;
    /**
     * Set by action_show_ads and cleared by action_hide_ads. While it is true, drawCenter and
     * onStop do not make ccExt visible.
     */
    private boolean adsVisible = false;
    /**
     * Posts an event instead of showing the button directly. That sends the re-show through
     * onMessageEvent, which checks for null and current visibility first.
     */
    private final Runnable runnableShowTouchButton = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new ActionEvent("action_show_touch_button"));
        }
    };
    /**
     * Time of the last action processAction accepted. It is used as a one-second debounce.
     */
    private long timeProcessAction = 0;

    /**
     * Returns false when the PowerManager is unavailable or any call throws. Otherwise it returns
     * PowerManager.isInteractive.
     */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return false;
            }
            return powerManager.isInteractive();
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * startForeground runs first because a service launched with startForegroundService must call
     * it soon after starting. After that the action is dispatched. A null intent, as delivered on
     * a sticky restart, or a missing action takes the same full-rebuild path as ACTION_RESET.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The log sits in a try because the intent is null on a sticky restart, and calling
        // getAction on it would throw.
        try {
            Logger.info("onStartCommand OverlayService " + intent.getAction());
        } catch (Exception ignored) {
        }

        showNotificationForeground();

        overlayService = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (intent != null && intent.getAction() != null) {
            // removeAll tears down the windows, and stopForeground(true) also drops the
            // notification. stopSelf then leads to onDestroy, whose second removeAll finds the
            // fields already null.
            if (intent.getAction().equals(ACTION_STOP)) {
                removeAll(true);
                stopForeground(true);
                stopSelf();
            } else if (intent.getAction().equals(ACTION_RESET)) {
                removeAll(true);
                drawTouch();
                drawTaiTho();
                drawCenter(false);
                drawHomeBar();
            } else if (intent.getAction().equals(ACION_REMOVE_ALL_EXT)) {
                OverlayManager.getInstance(this).hideAll();
                if (Home.instance != null) {
                    Home.instance.onOverlaysRemoved();
                }
            } else if (intent.getAction().equals(ACION_SHOW_HELP)) {
                OverlayManager.getInstance(this).showBubble();
            } else if (intent.getAction().equals(ACION_SHOW_HELP_EXT)) {
                OverlayManager.getInstance(this).showHelp(1);
            } else if (intent.getAction().equals(ACION_SHOW_HELP_EXT1)) {
                OverlayManager.getInstance(this).showHelp(2);
            } else if (intent.getAction().equals(ACION_SHOW_HELP_EXT2)) {
                OverlayManager.getInstance(this).showHelp(3);
            } else if (intent.getAction().equals(ACION_DRAW_TAI_THO)) {
                drawTaiTho();
            } else if (intent.getAction().equals(ACION_DRAW_CENTER)) {
                // Passing true makes the strips visible as soon as they are attached.
                drawCenter(true);
            } else if (intent.getAction().equals(ACION_DRAW_HOME_BAR)) {
                drawHomeBar();
            } else if (intent.getAction().equals(ACION_REQUEST_DEFAULT_LAUNCHER)) {
                OverlayManager.getInstance(this).showTip();
            } else if (intent.getAction().equals(ACION_DRAW_DIALOG)) {
                // Reads extras without a null check. startServiceExt always adds a style extra, so
                // intents it builds carry a bundle. The style defaults to 1.
                OverlayManager.getInstance(this).showDialog(intent.getExtras().getString("title"), intent.getExtras().getString("msg"),
                        intent.getExtras().getInt("style", 1));
            } else if (intent.getAction().equals(ACION_DRAW_TOUCH)) {
                drawTouch();
            } else if (intent.getAction().equals(ACTION_NOTIFICATION)) {
                // Uses the default notification drawable when the icon extra is absent.
                // startServiceExt adds the icon only when it is not -1.
                OverlayManager.getInstance(this).showNotification(intent.getExtras().getInt("icon", R.drawable.screen_capture_ic_notification),
                        intent.getExtras().getString("title"), intent.getExtras().getString("msg"));
            } else if (intent.getAction().equals(ACTION_DRAW_WATERMARK)) {
                OverlayManager.getInstance(this).onHide();
            } else if (intent.getAction().equals(ACTION_REMOVE_WATERMARK)) {
                OverlayManager.getInstance(this).onShow();
            }
        } else {
            // Full rebuild, used for a sticky restart or an intent with no action, such as the one
            // startServiceExt sends when its action is null.
            removeAll(true);
            drawTouch();
            drawTaiTho();
            drawCenter(false);
            drawHomeBar();
        }

        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // service receives a null intent, which leads to the rebuild above.
        return START_STICKY;
    }

    /**
     * Goes to the foreground before anything else. Registration is guarded by isRegistered because
     * EventBus throws when the same subscriber is registered twice.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        showNotificationForeground();
        Logger.trace("onCreate OverlayService -------");
        overlayService = this;
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Logger.exception("register eventBus", e);
        }
    }

    @Override
    public void onDestroy() {
        removeAll(true);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        overlayService = null;
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so views can be touched directly. Action
     * strings that match no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        switch (event.getAction()) {
            // Rebuilds the notification panel and discards the lock screen, so the next
            // addLockScreen builds a new LockScreenView.
            case "action_change_darkmode":
                drawNC(null);
                removeLS();
                break;
            // The panel is always rebuilt from scratch. show4 is deferred through post, and when a
            // delay is given it is deferred again with postDelayed, which checks the field once
            // more in case the panel was removed while waiting.
            case "action_show_touch_panel":
                Logger.debug("ACTION_SHOW_TOUCH_PANEL ---- " + touchPanel);
                removeTouchPanel();
                touchPanel = new TouchPanel(OverlayService.this);
                touchPanel.post(() -> {
                    try {
                        if (event.getDelay() == 0) {
                            touchPanel.show4(event.isVisible());
                        } else {
                            touchPanel.postDelayed(() -> {
                                if (touchPanel != null) {
                                    touchPanel.show4(event.isVisible());
                                }
                            }, event.getDelay());
                        }
                    } catch (Exception ignored) {
                    }
                });
                if (Home.instance != null) {
                    HomeCommands.sendCommand(2);
                }
                break;
            case "action_touch_panel_remove_runnable_gone":
                if (touchPanel != null) {
                    touchPanel.cancelAutoHide();
                }
                break;
            // Hides the touch button and cancels any pending re-show. It also hides both strips,
            // ccExt and the OverlayManager windows. The flag then keeps drawCenter and onStop from
            // showing ccExt again.
            case "action_show_ads":
                adsVisible = true;
                if (touchButton != null) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.hide();
                }
                if (centerExt != null) {
                    centerExt.setVisibility(View.GONE);
                }
                if (AccessibilityServiceExt.centerExtAcc != null && AccessibilityServiceExt.centerExtAcc.getVisibility() != View.GONE) {
                    AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
                }
                if (ccExt != null) {
                    ccExt.setVisibility(View.GONE);
                }
                OverlayManager.getInstance(this).hideAll();
                break;
            // Restores only the touch button. The strips and ccExt come back on the next onStop,
            // drawCenter or action_visible_or_gone_ccext.
            case "action_hide_ads":
                adsVisible = false;
                if (touchButton != null) {
                    // Any pending re-show is removed before show, so the button cannot be shown
                    // twice. Nothing happens when it is already visible.
                    if (touchButton.getVisibility() != View.VISIBLE) {
                        touchButton.removeCallbacks(runnableShowTouchButton);
                        touchButton.show();
                    }
                }
                break;
            case "action_resume_touch_panel":
                if (touchPanel != null) {
                    touchPanel.refreshButtonIcons();
                }
                break;
            case "action_show_touch_button":
                if (touchButton != null) {
                    if (touchButton.getVisibility() != View.VISIBLE) {
                        touchButton.removeCallbacks(runnableShowTouchButton);
                        touchButton.show();
                    }
                }
                break;
            case "action_hide_touch_button":
                if (touchButton != null) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.hide();
                }
                break;
            // Removing the runnable before posting it again restarts the timer instead of stacking
            // timers. For example, two events 1000 ms apart with a 3000 ms delay bring the button
            // back 3000 ms after the second event.
            case "action_hide_touch_button_delay":
                if (touchButton != null) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.hide();
                    touchButton.postDelayed(runnableShowTouchButton, event.getDelay());
                }
                break;
            // Gesture indexes passed to getTouchCustomAction: 0 for a single click, 1 for a double
            // click, 2 for a long press.
            case "action_double_click_touch_button":
                Logger.info("double click");
                processAction(1);
                break;
            case "action_long_press_touch_button":
                Logger.info("long press");
                processAction(2);
                break;
            case "action_single_click_touch_button":
                processAction(0);
                break;
            // Sets both strips and ccExt directly from event.isVisible. Unlike drawCenter and
            // onStop, this path does not check adsVisible.
            case "action_visible_or_gone_ccext":
                if (centerExt != null) {
                    if (event.isVisible()) {
                        centerExt.setVisibility(View.VISIBLE);
                        if (AccessibilityServiceExt.centerExtAcc != null && AccessibilityServiceExt.centerExtAcc.getVisibility() != View.VISIBLE) {
                            AccessibilityServiceExt.centerExtAcc.setVisibility(View.VISIBLE);
                        }
                    } else {
                        centerExt.setVisibility(View.GONE);
                        if (AccessibilityServiceExt.centerExtAcc != null && AccessibilityServiceExt.centerExtAcc.getVisibility() != View.GONE) {
                            AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
                        }
                    }
                }
                if (ccExt != null) {
                    if (event.isVisible()) {
                        ccExt.setVisibility(View.VISIBLE);
                    } else {
                        ccExt.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        Context newBase = ContextUtils.wrap(base);
        super.attachBaseContext(newBase);
    }

    /**
     * A call is ignored unless more than 1000 ms have passed since the last accepted one, and only
     * an accepted call moves the timestamp. For example, after an accepted call at t=5000, a call
     * at 5800 is dropped and one at 6001 runs. A pref code that matches no case still uses up the
     * window.
     */
    private void processAction(int type) {
        if (System.currentTimeMillis() - timeProcessAction > 1000) {
            timeProcessAction = System.currentTimeMillis();
            // Codes 1 through 9 follow the inline labels. Any other value does nothing.
            switch (LauncherPrefs.getInstance().getTouchCustomAction(type)) {
                case 1: // show touch panel
                    EventBus.getDefault().post(new ActionEvent("action_show_touch_panel"));
                    break;
                case 2: // home action
                    LauncherUtils.openHomeScreen(this);
                    break;
                case 3: //back action
                    // The global back action runs only for home bar style 0. The control and
                    // notification panels are closed whenever the accessibility service is
                    // present. Without that service, a style 2 dialog is requested instead.
                    if (AccessibilityServiceExt.instance != null) {
                        if (LauncherPrefs.getInstance().getStyleHomeBar() == 0) {
                            AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                        }
                        if (OverlayService.overlayService != null) {
                            if (OverlayService.overlayService.controlCenter != null) {
                                OverlayService.overlayService.controlCenter.setShown(false);
                            }
                            if (OverlayService.overlayService.notificationCenter != null) {
                                OverlayService.overlayService.notificationCenter.setPanelVisible(false);
                            }
                        }
                    } else {
                        // This goes back through startServiceExt, so the dialog is drawn by a
                        // later onStartCommand with ACION_DRAW_DIALOG. Each pair becomes a string
                        // extra.
                        startServiceExt(this, OverlayService.ACION_DRAW_DIALOG, 2,
                                new String[][]{{"title", getString(R.string.request_accessibility_title)}
                                        , {"msg", getString(R.string.request_accessibility_asstouch)}});
                    }
                    break;
                case 4: //recent action
                    if (AccessibilityServiceExt.instance != null) {
                        if (LauncherPrefs.getInstance().getStyleHomeBar() == 0) {
                            AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                        }
                        if (OverlayService.overlayService != null) {
                            if (OverlayService.overlayService.controlCenter != null) {
                                OverlayService.overlayService.controlCenter.setShown(false);
                            }
                            if (OverlayService.overlayService.notificationCenter != null) {
                                OverlayService.overlayService.notificationCenter.setPanelVisible(false);
                            }
                        }
                    } else {
                        startServiceExt(this, OverlayService.ACION_DRAW_DIALOG, 2,
                                new String[][]{{"title", getString(R.string.request_accessibility_title)}
                                        , {"msg", getString(R.string.request_accessibility_asstouch)}});
                    }
                    break;
                // Opens the in-app panel when one exists. Otherwise it falls back to the system
                // shade through accessibility, and only when both are missing does it show the
                // dialog.
                case 5: // notification center action
                    if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null) {
                        overlayService.notificationCenter.setVisibility(View.VISIBLE);
                        overlayService.notificationCenter.setPanelVisible(true);
                        if (Home.instance != null) {
                            HomeCommands.sendCommand(2);
                        }
                    } else if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                    } else {
                        startServiceExt(this, OverlayService.ACION_DRAW_DIALOG, 2,
                                new String[][]{{"title", getString(R.string.request_accessibility_title)}
                                        , {"msg", getString(R.string.request_accessibility_asstouch)}});
                    }
                    break;
                // There is no fallback here: if the control center was never built, this action
                // does nothing.
                case 6: // control center action
                    if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                        overlayService.controlCenter.setVisibility(View.VISIBLE);
                        overlayService.controlCenter.setShown(true);
                        if (Home.instance != null) {
                            HomeCommands.sendCommand(2);
                        }
                    }
                    break;
                case 7: // power dialog
                    if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                    } else {
                        startServiceExt(this, OverlayService.ACION_DRAW_DIALOG, 2,
                                new String[][]{{"title", getString(R.string.request_accessibility_title)}
                                        , {"msg", getString(R.string.request_accessibility_asstouch)}});
                    }
                    break;
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
                // context rather than an activity.
                case 8: // screen recorder
                    Intent screenshotIntent = new Intent(this, ScreenRecorderActivity.class);
                    screenshotIntent.putExtra("type", 0);
                    screenshotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(screenshotIntent);
                    break;
                // GLOBAL_ACTION_LOCK_SCREEN exists only from API 28 (P). Older devices get a toast
                // instead.
                case 9: // lock screen
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (AccessibilityServiceExt.instance != null) {
                            AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                        } else {
                            startServiceExt(this, OverlayService.ACION_DRAW_DIALOG, 2,
                                    new String[][]{{"title", getString(R.string.request_accessibility_title)}
                                            , {"msg", getString(R.string.request_accessibility_asstouch)}});
                        }
                    } else {
                        Toast.makeText(OverlayService.this, getString(R.string.touch_not_support_action), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }


    /**
     * With isRemoveTouch true, the touch button, lock screen and centers are removed. With false,
     * the touch button stays, and on tablets the lock screen and centers stay too. On phones the
     * lock screen and centers are always removed; with true they are removed twice, and the second
     * pass finds nulls. The top view, the home bar and the OverlayManager windows are always
     * removed.
     */
    private void removeAll(boolean isRemoveTouch) {
        if (isRemoveTouch) {
            removeTouch();
            removeLS();
            removeCenter();
        }
        if (!getResources().getBoolean(R.bool.isTablet)) {
            removeLS();
            removeCenter();
        }
        removeTaiTho();
        removeHomeBar();
        OverlayManager.getInstance(this).hideAll();
    }

    /**
     * The bar is removed before the checks, so a missing permission or a disabled pref leaves no
     * bar. The 800 ms attach is reposted, so rapid calls leave a single pending attach.
     */
    private void drawHomeBar() {
        try {
            removeHomeBar();
            if (!Settings.canDrawOverlays(this)) return;
            if (!LauncherPrefs.getInstance().isHomeBarEnabled()) return;
            homeBar = new HomeBarView(this);
            handler.removeCallbacks(runnableAddHomeBar);
            handler.postDelayed(runnableAddHomeBar, 800);
        } catch (Exception ignored) {
        }
    }

    /**
     * Unlike drawHomeBar and drawCenter, nothing is posted to the handler here. The touch button
     * view is only constructed.
     */
    private void drawTouch() {
        try {
            removeTouch();
            if (!Settings.canDrawOverlays(this)) return;
            if (!Prefs.getInstance().isTouchEnabled()) return;
            touchButton = new TouchButtonView(this);
        } catch (Exception e) {
            Logger.error("draw touch: " + e.getMessage());
        }
    }

    /**
     * Only draws in portrait when the pref and the overlay permission allow it. The existing view
     * is removed first, so in any other case the result is no view.
     */
    private void drawTaiTho() {
        try {
            removeTaiTho();
            if (!Settings.canDrawOverlays(this)) return;
            if (!LauncherPrefs.getInstance().isOnOffAnnoying()) return;
            //remove Tai tho on landscape mode
            if (!(getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT))
                return;
            taithoView = View.inflate(this, R.layout.ip_ox11, null);
            WindowManager.LayoutParams params;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Width is the screen width divided by the valueTaiTho integer, truncated to int.
                // For example, 1080 divided by 7 is 154.28 as a float, so 154. The pre-O branch
                // below uses integer division and gives the same 154.
                params = new WindowManager.LayoutParams((int) (BaseApplication.getInstance().getScreenWidth() / (float) getResources().getInteger(R.integer.valueTaiTho)),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
            } else {
                // TYPE_APPLICATION_OVERLAY exists only from API 26, so older devices use
                // TYPE_PHONE.
                params = new WindowManager.LayoutParams(BaseApplication.getInstance().getScreenWidth() / getResources().getInteger(R.integer.valueTaiTho),
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
            }
            // FLAG_NOT_FOCUSABLE leaves key input with the window below, and FLAG_NOT_TOUCH_MODAL
            // passes touches outside this view through. The window is centred at the top of the
            // screen.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Lets the window extend into a display cutout on the short screen edges, which is
                // only available from API 28.
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            taithoView.setLayoutParams(params);
            handler.removeCallbacks(runnableAddTaiThoView);
            // Attaches after 800 ms through runnableAddTaiThoView. The callbacks are removed
            // first, so repeated draws collapse into a single attach.
            handler.postDelayed(runnableAddTaiThoView, 800);
        } catch (Exception e) {
            Logger.error("draw tai tho: " + e.getMessage());
        }
    }

    /**
     * showNC decides whether the strips start visible. When both the control center and the
     * notification center are disabled, the method returns right after removeCenter, leaving none
     * of these views.
     */
    private void drawCenter(boolean showNC) {
        try {
            removeCenter();
            if (!Settings.canDrawOverlays(this)) return;
            if (!LauncherPrefs.getInstance().isControlCenterEnabled() && !LauncherPrefs.getInstance().isNotificationCenterEnabled())
                return;
            if (LauncherPrefs.getInstance().isControlCenterEnabled()) {
                controlCenter = new ControlCenterView(this);
                // ccExt is only built together with the control center, never on its own.
                if (LauncherPrefs.getInstance().isEnableCcExt()) {
                    ccExt = new ControlCenterExtView(this);
                }
            }
            if (LauncherPrefs.getInstance().isNotificationCenterEnabled()) {
                notificationCenter = new NotificationPanel(this);
            }
            // The strip is built whenever either center is enabled.
            centerExt = new View(this);
            WindowManager.LayoutParams params;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The window is full width and 12 dp tall. It is not focusable but still
                // touchable, so touches on the strip are caught here.
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this, 12),
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(this, 12),
                        WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            centerExt.setBackgroundColor(Color.TRANSPARENT);

            centerExt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    HomeGestureHelper.processTouchCenter(v, event);
                    // Returning true consumes every touch event, so nothing beneath the strip
                    // receives touches on it.
                    return true;
                }
            });

            // The strip doubles as a sensor for full-screen mode. When the FULLSCREEN bit is
            // clear, it records that and shows the accessibility strip. The help overlay is drawn
            // only when consumeHelpCenterExtAcc returns true, the matching pref is on, and the
            // accessibility service is running.
            centerExt.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    try {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            isFullScreen = false;
                            if (AccessibilityServiceExt.centerExtAcc != null) {
                                AccessibilityServiceExt.centerExtAcc.setVisibility(View.VISIBLE);
                                if (LauncherPrefs.getInstance().consumeHelpCenterExtAcc()) {
                                    if (LauncherPrefs.getInstance().isEnableCenterExtAcc()) {
                                        if (AccessibilityServiceExt.instance != null) {
                                            AccessibilityServiceExt.instance.drawHelpCenterExtAcc();
                                        }
                                    }
                                }
                            }
                        } else {
                            isFullScreen = true;
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            centerExt.setLayoutParams(params);
            // Mirrors the chosen visibility onto AccessibilityServiceExt.centerExtAcc so the two
            // strips stay in step.
            if (showNC) {
                centerExt.setVisibility(View.VISIBLE);
                if (AccessibilityServiceExt.centerExtAcc != null) {
                    if (AccessibilityServiceExt.centerExtAcc.getVisibility() != View.VISIBLE) {
                        AccessibilityServiceExt.centerExtAcc.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                centerExt.setVisibility(View.GONE);
                if (AccessibilityServiceExt.centerExtAcc != null) {
                    if (AccessibilityServiceExt.centerExtAcc.getVisibility() != View.GONE) {
                        AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
                    }
                }
            }

            // With isCcExtHome set, ccExt is shown whatever showNC is, unless ads are visible.
            // Without it, ccExt follows showNC: showNC false gives GONE even when no ads are
            // showing.
            if (LauncherPrefs.getInstance().isCcExtHome()) {
                if (ccExt != null && !adsVisible) {
                    ccExt.setVisibility(View.VISIBLE);
                }
            } else {
                if (showNC) {
                    if (ccExt != null && !adsVisible) {
                        ccExt.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ccExt != null) {
                        ccExt.setVisibility(View.GONE);
                    }
                }
            }
            handler.removeCallbacks(runnableAddCenter);
            // A 1200 ms delay, against 800 ms for the home bar and the top view. In a reset, all
            // three are posted together, so the strips and panels attach last.
            handler.postDelayed(runnableAddCenter, 1200);

        } catch (Exception e) {
            Logger.exception("draw CC NC", e);
        }
    }

    /**
     * Rebuilds only the notification panel and passes onDone to reattachPanel. When the permission
     * is missing or the panel is disabled, onDone is never run.
     */
    public void drawNC(Runnable onDone) {
        try {
            removeNC();
            if (!Settings.canDrawOverlays(this)) return;
            if (!LauncherPrefs.getInstance().isNotificationCenterEnabled()) return;
            notificationCenter = new NotificationPanel(this);
            notificationCenter.reattachPanel(onDone);
        } catch (Exception e) {
            Logger.exception("draw NC", e);
        }

    }

    /**
     * All window work is posted to the main handler, so the method can be called from other
     * threads. The notification panel is closed first if it is visible.
     */
    public void addLockScreen() {
        // on phones the lock screen is only added in portrait
        if (!getResources().getBoolean(R.bool.isTablet)) {
            if (!(getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT)) return;
        }
        handler.post(() -> {
            if (OverlayService.this.notificationCenter != null
                    && OverlayService.this.notificationCenter.getVisibility() == View.VISIBLE) {
                OverlayService.this.notificationCenter.setPanelVisible(false);
            }
            try {
                if (!Settings.canDrawOverlays(OverlayService.this)) return;
                if (OverlayService.this.lockScreen == null) {
                    OverlayService.this.lockScreen = new LockScreenView(OverlayService.this, new UnlockListener() {
                        @Override
                        public void unLock() {
                            unLockScreen();
                            // The flag is cleared before openCamera, so a later unlock does not
                            // open the camera again.
                            if (OverlayService.this.isWaittingCamera) {
                                OverlayService.this.isWaittingCamera = false;
                                OverlayService.this.openCamera();
                            }
                        }
                    });
                    // Both dimensions are MATCH_PARENT and only FLAG_LAYOUT_IN_SCREEN is set, so
                    // unlike the other overlays this window is focusable and touch modal. Before O
                    // it uses TYPE_SYSTEM_ERROR.
                    WindowManager.LayoutParams params;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                                PixelFormat.TRANSLUCENT);
                    } else {
                        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                                PixelFormat.TRANSLUCENT);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    }
                    if (windowManager == null) {
                        windowManager = (WindowManager) OverlayService.this.getSystemService(Context.WINDOW_SERVICE);
                    }
                    OverlayService.this.lockScreen.setLayoutParams(params);
                    // Same remove-then-add pattern as the other attaches. Both failures are
                    // swallowed, so a failed add leaves the view built but not shown in a window.
                    try {
                        OverlayService.this.windowManager.removeView(OverlayService.this.lockScreen);
                    } catch (Exception ignored) {
                    }
                    try {
                        OverlayService.this.windowManager.addView(OverlayService.this.lockScreen, OverlayService.this.lockScreen.getLayoutParams());
                    } catch (Exception ignored) {
                    }
                    // On first creation onResume gets true. When the view is reused, onResume gets
                    // false and clearNotifications(false) follows show.
                    OverlayService.this.lockScreen.onResume(true);
                    OverlayService.this.lockScreen.cancelFingerprint();
                    OverlayService.this.lockScreen.show();
                } else {
                    OverlayService.this.lockScreen.onResume(false);
                    OverlayService.this.lockScreen.cancelFingerprint();
                    OverlayService.this.lockScreen.show();
                    OverlayService.this.lockScreen.clearNotifications(false);
                }
                // Tells Home the lock screen is up, whether the view was just built or reused.
                if (Home.instance != null) Home.instance.onLockScreenShown();
            } catch (Exception ignored) {
            }
        });
    }


    /**
     * Fingerprint listening is cancelled before the view leaves the window. If removeView throws,
     * the same try skips the null assignment and lockScreen keeps its reference.
     */
    public void removeLS() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (lockScreen != null) {
                lockScreen.cancelFingerprint();
                lockScreen.setVisibility(View.GONE);
                windowManager.removeView(lockScreen);
                lockScreen = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Only clears the field and detaches the view. A pending runnableAddHomeBar still runs later,
     * but finds homeBar null and does nothing.
     */
    private void removeHomeBar() {
        try {
            if (homeBar != null) {
                homeBar.setVisibility(View.GONE);
                homeBar.detach();
                homeBar = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * If removeView throws, taithoView keeps its reference, because the null assignment sits in
     * the same try.
     */
    private void removeTaiTho() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (taithoView != null) {
                taithoView.setVisibility(View.GONE);
                windowManager.removeView(taithoView);
                taithoView = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removing the touch button also removes the touch panel, even when the button was already
     * null.
     */
    private void removeTouch() {
        try {
            if (touchButton != null) {
                touchButton.setVisibility(View.GONE);
                touchButton.removeFromWindow();
                touchButton = null;
            }
        } catch (Exception ignored) {
        }
        removeTouchPanel();
    }

    public void removeTouchPanel() {
        try {
            if (touchPanel != null) {
                touchPanel.setVisibility(View.GONE);
                touchPanel.removeFromWindow();
                touchPanel = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The control center and the notification panel go first, then the strip, then ccExt. A
     * failure while removing the strip skips the ccExt block, because all of it shares one try.
     */
    private void removeCenter() {
        try {
            removeCC();
            removeNC();
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (centerExt != null) {
                centerExt.setVisibility(View.GONE);
                windowManager.removeView(centerExt);
                centerExt = null;
            }
            if (ccExt != null) {
                ccExt.setVisibility(View.GONE);
                windowManager.removeView(ccExt);
                ccExt = null;
            }
        } catch (Exception ignored) {
        }
    }

    public void removeCC() {
        try {
            if (controlCenter != null) {
                controlCenter.setVisibility(View.GONE);
                controlCenter.removeFromWindow();
                controlCenter = null;
            }
        } catch (Exception ignored) {
        }
    }

    public void removeNC() {
        try {
            if (notificationCenter != null) {
                notificationCenter.setVisibility(View.GONE);
                notificationCenter.removeFromWindow();
                notificationCenter = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The lock screen only receives new notifications while it is visible. The notification panel
     * receives them whenever it exists.
     */
    public void addNotification(StatusBarNotification statusBarNotification) {
        try {
            if (lockScreen != null && lockScreen.getVisibility() == View.VISIBLE) {
                lockScreen.addNotification(statusBarNotification);
            }
            if (notificationCenter != null) {
                notificationCenter.onNotificationPosted(statusBarNotification);
            }
        } catch (Exception e) {
            Logger.error("addNotification: " + e.getMessage());
        }
    }

    /**
     * The lock screen is told about removals whether or not it is visible, so its list drops
     * dismissed entries even while hidden.
     */
    public void removeNotification(StatusBarNotification statusBarNotification) {
        try {
            if (lockScreen != null) {
                lockScreen.removeNotification(statusBarNotification);
            }
            if (notificationCenter != null) {
                notificationCenter.onNotificationRemoved(statusBarNotification);
            }
        } catch (Exception e) {
            Logger.error("removeNotification: " + e.getMessage());
        }
    }

    /**
     * Shows both strips, and ccExt unless ads are visible. The hint appears only when
     * consumeHelpCc returns true. The home bar is handled with the same show-time mapping as
     * runnableAddHomeBar, and both center panels are closed.
     */
    public void onStop() {
        if (centerExt != null && centerExt.getVisibility() != View.VISIBLE) {
            centerExt.setVisibility(View.VISIBLE);
        }
        if (AccessibilityServiceExt.centerExtAcc != null && AccessibilityServiceExt.centerExtAcc.getVisibility() != View.VISIBLE) {
            AccessibilityServiceExt.centerExtAcc.setVisibility(View.VISIBLE);
        }
        if (ccExt != null && !adsVisible) {
            if (LauncherPrefs.getInstance().consumeHelpCc()) {
                OverlayManager.getInstance(this).showHint();
            }
            ccExt.setVisibility(View.VISIBLE);
        }
        if (homeBar != null) {
            // The pending hide is cancelled before a new one is posted, so the timer restarts. For
            // example, a setting of 1 with onStop called twice 2 s apart hides the bar 5 s after
            // the second call.
            homeBar.removeCallbacks(runnableHideHomeBar);
            if (LauncherPrefs.getInstance().getHomeBarTimeShow() != 0) {
                homeBar.show();
                if (LauncherPrefs.getInstance().getHomeBarTimeShow() != 4) {
                    int delay = 3000;
                    switch (LauncherPrefs.getInstance().getHomeBarTimeShow()) {
                        case 1:
                            delay = 5000;
                            break;
                        case 2:
                            delay = 10000;
                            break;
                        case 3:
                            delay = 15000;
                            break;
                    }
                    homeBar.postDelayed(runnableHideHomeBar, delay);
                }
            } else {
                homeBar.hide();
            }
        }
        if (controlCenter != null) {
            controlCenter.setShown(false);
        }
        if (notificationCenter != null) {
            notificationCenter.setPanelVisible(false);
        }
    }

    /**
     * Hides both strips and the home bar. ccExt is hidden only when isCcExtHome is off, so with
     * that pref on it stays visible here.
     */
    public void onResume() {
        if (centerExt != null && centerExt.getVisibility() != View.GONE) {
            centerExt.setVisibility(View.GONE);
        }
        if (AccessibilityServiceExt.centerExtAcc != null && AccessibilityServiceExt.centerExtAcc.getVisibility() != View.GONE) {
            AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
        }
        if (!LauncherPrefs.getInstance().isCcExtHome() && ccExt != null) {
                if (ccExt.getVisibility() != View.GONE) {
                    ccExt.setVisibility(View.GONE);
                }
        }
        if (homeBar != null) {
            homeBar.hide();
        }

    }

    /**
     * Runs on the main handler: it removes the lock screen and clears the incoming-call flags on
     * the Application and on NotificationServiceCustom when those exist. It then notifies Home.
     */
    public void unLockScreen() {
        handler.post(() -> {
            removeLS();
            Application.getInstance2().incomingCall = false;
            if (NotificationServiceCustom.myService != null) {
                NotificationServiceCustom.myService.coCuocGoiDenOTT = false;
            }
            if (Home.instance != null) {
                Home.instance.onOverlaysRemoved();
                HomeCommands.onUnlocked();
            }
        });
    }

    /**
     * First tries the package stored at index 7 of DefaultAppResolver.packageNames, launching its
     * activity explicitly when AppRepository knows the app. Otherwise, without the camera
     * permission, it asks Home to request it with code 1255 and launches nothing now. With the
     * permission, it starts the still-image camera intent only when some activity resolves it.
     */
    public void openCamera() {
        if (DefaultAppResolver.packageNames.size() > 7) {
            App cameraApp = AppRepository.getInstance(this).findApp((String) DefaultAppResolver.packageNames.get(7));
            if (cameraApp != null) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName(cameraApp.getPackageName(), cameraApp.getClassName());
                startActivity(intent);
                return;
            }
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Home.instance != null) {
                ActivityCompat.requestPermissions(Home.instance, new String[]{Manifest.permission.CAMERA}, 1255);
            }
        } else {
            Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Convenience overloads: style defaults to 1, and an icon of -1 means no icon extra is added.
     */
    public static void startServiceExt(Context context, String action) {
        startServiceExt(context, action, 1, -1, new String[0][]);
    }

    public static void startServiceExt(Context context, String action, String[]... data) {
        startServiceExt(context, action, 1, -1, data);
    }

    public static void startServiceExt(Context context, String action, int style, String[]... data) {
        startServiceExt(context, action, style, -1, data);
    }

    /**
     * A null action starts the service with no action only when no instance exists, which leads to
     * the full rebuild in onStartCommand. Any other action always sends an intent, with each inner
     * array read as key at index 0 and value at index 1. Every exception, including refused
     * starts, is dropped silently.
     */
    public static void startServiceExt(Context context, String action, int style, int icon, String[]... data) {
        try {
            if (action == null) {
                if (overlayService == null) {
                    Intent intent = new Intent(context, OverlayService.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextCompat.startForegroundService(context, intent);
                }
            } else {
                Intent intent = new Intent(context, OverlayService.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(action);
                if (icon != -1) {
                    intent.putExtra("icon", icon);
                }
                if (data != null) {
                    for (String[] string : data) {
                        intent.putExtra(string[0], string[1]);
                    }
                }
                intent.putExtra("style", style);
                ContextCompat.startForegroundService(context, intent);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the application context, so it works from any caller without an activity.
     */
    public static void resetService() {
        startServiceExt(BaseApplication.getInstance(), OverlayService.ACTION_RESET);
    }

    /**
     * The channel id and name both come from the app_name string. Creating a channel that already
     * exists leaves it in place. The notification id is fixed, so every call updates the same
     * notification. FLAG_IMMUTABLE is required for PendingIntents on newer API levels.
     */
    private void showNotificationForeground() {
        try {
            Intent intent = new Intent(this, Home.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this,
                    1108, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this, getString(R.string.app_name))
                            .setSmallIcon(R.drawable.notification_ic_small)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_launcher))
                            .setContentTitle(getString(R.string.app_name))
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(getString(R.string.app_name),
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(getString(R.string.app_name));
                mNotificationManager.createNotificationChannel(channel);
            }

            // From API 29 (Q), startForeground is given a foreground service type. Failures are
            // swallowed by the catch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1238, mBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(1238, mBuilder.build());
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the orientation from resources only while the cache is 0. After that, only
     * onConfigurationChanged updates it.
     */
    public int getCurrentOrientation() {
        if (currentOrientation == 0) {
            currentOrientation = getResources().getConfiguration().orientation;
        }
        return currentOrientation;
    }

    /**
     * Caches the new orientation and calls removeAll(false), so the touch button survives, and on
     * tablets the lock screen and centers survive too. The home bar is always redrawn. In portrait
     * the top view is redrawn, and on phones the centers as well, with the strips visible. In
     * landscape the accessibility strip is hidden and phones get no centers.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info("onConfigurationChanged " + newConfig.orientation + "   " + getResources().getConfiguration().orientation);
        currentOrientation = newConfig.orientation;
        removeAll(false);
        if (getResources().getBoolean(R.bool.isTablet)) {
            if (touchButton != null) {
                touchButton.onOrientationChanged(newConfig.orientation);
            }
        }
        drawHomeBar();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            drawTaiTho();
            if (!getResources().getBoolean(R.bool.isTablet)) {
                drawCenter(true);
            }
        } else {
            if (AccessibilityServiceExt.centerExtAcc != null) {
                AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
            }
        }
    }
}
