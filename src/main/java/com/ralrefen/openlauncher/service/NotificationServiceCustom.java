/*
 * Listens to system notifications and active media sessions and feeds them to the launcher's
 * overlay UI. Each posted or removed notification is forwarded to OverlayService when
 * LauncherHelper classifies it as 0. Each event also starts a background rebuild of a per-package
 * count map, after which desktop and dock app views are redrawn. Media sessions reported by
 * MediaSessionManager are filtered on the main thread after a 2 s delay to pick one controller,
 * and its callback pushes state to the control center, notification center and lock screen. A 1 s
 * timer refreshes their headers while a session is live. Media state is static and reached through
 * myService, which onListenerConnected sets and onListenerDisconnected clears.
 */
package com.ralrefen.openlauncher.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.activity.Home;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;

import app.overlay.AppItemView;

public class NotificationServiceCustom extends NotificationListenerService {

    /**
     * Package name to the number of active notifications classified as 0; static, so every service
     * instance shares it, and genNewHashMap clears and refills it while holding the map's own
     * monitor.
     */
    private static final HashMap<String, Integer> hashMapNotification = new HashMap<>();
    /**
     * Set by closeMpController so checkMpController reports no media even while a controller is
     * held; notifyNotificationMedia resets it on any later media event.
     */
    private static boolean isGoneMpController = false;
    /**
     * The single session being followed; updateMpController chooses it and registers callback on
     * it.
     */
    private static MediaController mediaController;
    /**
     * One callback shared by every followed session; onPlaybackStateChanged returns early once
     * closeMpController has set this to null.
     */
    private static MediaController.Callback callback;
    /**
     * The connected listener instance; notifyNotificationMedia and closeMpController call through
     * it, and onStartCommand treats null as not connected.
     */
    public static NotificationServiceCustom myService;
    /**
     * Starts as a no-op; onListenerConnected replaces it with one that forwards to
     * updateMpController before registering it.
     */
    private MediaSessionManager.OnActiveSessionsChangedListener onActiveSessionsChangedListener = new MediaSessionManager.OnActiveSessionsChangedListener() {
        @Override
        public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
        }
    };
    /**
     * Makes session registration run once per connection, since both notification callbacks call
     * initOnActiveSessionsChangedListener on every event; cleared on disconnect.
     */
    private boolean initOnActiveSessionsChangedListenerOK = false;
    /**
     * Set when a call-category or full-screen notification removed the lock screen;
     * onNotificationRemoved uses it with idCuocGoiDenOTT to add the lock screen back.
     */
    public boolean coCuocGoiDenOTT = false;
    private int idCuocGoiDenOTT = 0;
    private Handler handler;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Collapses overlapping rebuilds: a request made while a rebuild is running is remembered and
     * runs once after it.
     */
    private boolean running = false;
    private boolean rerun = false;

    /**
     * Rebuilds the count map on a TaskRunner thread. Calls made while a rebuild is running only
     * set rerun, so a burst of calls during one rebuild causes one more rebuild afterward, not one
     * per call.
     */
    private void genNewHashMap() {
        synchronized (this) {
            if (running) {
                rerun = true;
                return;
            }
            running = true;
        }
        NotificationServiceCustom notificationService = this;
        TaskRunner.execute("genNewHashMap", () -> {
            synchronized (hashMapNotification) {
                try {
                    hashMapNotification.clear();
                    StatusBarNotification[] listCounts = notificationService.getActiveNotifications();
                    if (listCounts != null) {
                        if (listCounts.length > 0) {
                            for (StatusBarNotification statusBarNotification : listCounts) {
                                // Only notifications classified 0 are counted, the same test used
                                // before forwarding to OverlayService.
                                if (LauncherHelper.classifyNotification(notificationService.getApplicationContext(), statusBarNotification) == 0) {
                                    try {
                                        if (!TextUtils.isEmpty(statusBarNotification.getPackageName())) {
                                            // Two active notifications from one package store 1 on
                                            // the first, then soLuong 1 plus 1 gives 2 on the
                                            // second.
                                            if (hashMapNotification.get(statusBarNotification.getPackageName()) == null) {
                                                hashMapNotification.put(statusBarNotification.getPackageName(), 1);
                                            } else {
                                                int soLuong = hashMapNotification.get(statusBarNotification.getPackageName());
                                                hashMapNotification.put(statusBarNotification.getPackageName(), soLuong + 1);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.error("genNewHashMap 1", e);
                                    }
                                }
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Redraw runs after the map is complete and is posted to each container so
                // invalidation happens on its UI thread; only cells of the current page are
                // touched.
                if (Home.instance != null) {
                    if (Home.instance.binding != null)
                        Home.instance.binding.desktop.post(() -> {
                            try {
                                for (View v : Home.instance.binding.desktop.getCurrentPage().getAllCells()) {
                                    if (v instanceof AppItemView) {
                                        ((AppItemView) v).invalidate();
                                    }
                                }
                            } catch (Exception ignored) {
                            }

                        });

                    if (Home.instance.binding != null)
                        Home.instance.binding.dockNew.post(() -> {
                            try {
                                for (View v : Home.instance.binding.dockNew.getCurrentPage().getAllCells()) {
                                    if (v instanceof AppItemView) {
                                        ((AppItemView) v).invalidate();
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        });
                }
            }

            // Clearing running and reading rerun under the same monitor as the entry check means a
            // request arriving now is either seen here as rerun or starts a new rebuild; none is
            // dropped.
            boolean again;
            synchronized (notificationService) {
                running = false;
                again = rerun;
                rerun = false;
            }
            if (again) notificationService.genNewHashMap();
        });
    }

    /**
     * Lazily created main-thread handler; onListenerDisconnected cancels the delayed work of
     * updateMpController through this same instance.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Every callback event ends in notifyNotificationMedia, so the overlay views are refreshed on
     * playback, metadata and session-end changes.
     */
    private void initCallback() {
        try {
            callback = new MediaController.Callback() {
                @Override
                public void onPlaybackStateChanged(@Nullable PlaybackState state) {
                    super.onPlaybackStateChanged(state);
                    if (callback == null) return;
                    notifyNotificationMedia();
                }

                @Override
                public void onMetadataChanged(@Nullable MediaMetadata metadata) {
                    super.onMetadataChanged(metadata);
                    notifyNotificationMedia();
                }

                // On session end the callback unregisters itself and drops mediaController, so the
                // following notifyNotificationMedia reports no media.
                @Override
                public void onSessionDestroyed() {
                    super.onSessionDestroyed();
                    if (mediaController != null) {
                        if (callback != null) {
                            mediaController.unregisterCallback(callback);
                        }
                        mediaController = null;
                    }
                    notifyNotificationMedia();
                }
            };
        } catch (Exception e) {
            Logger.error("initCallback", e);
        }
    }

    /**
     * Registers for session changes under this listener's component, then processes the current
     * sessions once so media already playing is seen without waiting for a change.
     */
    private void initOnActiveSessionsChangedListener() {
        if (this.initOnActiveSessionsChangedListenerOK) return;
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            try {
                // Removing first avoids adding the same listener twice.
                mediaSessionManager.removeOnActiveSessionsChangedListener(onActiveSessionsChangedListener);
            } catch (Exception ignored) {
            }
            mediaSessionManager.addOnActiveSessionsChangedListener(onActiveSessionsChangedListener, new ComponentName(getPackageName(), getClass().getName()));
            List<MediaController> controllers = mediaSessionManager.getActiveSessions(new ComponentName(getPackageName(), getClass().getName()));
            updateMpController(controllers);
            // Set only after every step succeeded; a thrown exception leaves it false so the next
            // notification event retries.
            this.initOnActiveSessionsChangedListenerOK = true;
        } catch (Exception e) {
            Logger.error("MediaSessionManager", e);
        }
    }

    /**
     * Clears isGoneMpController even when it returns early, so any media event undoes
     * closeMpController; then refreshes the control center on its view thread and passes
     * checkMpController's result to both adapters.
     */
    private static void notifyNotificationMedia() {
        isGoneMpController = false;
        if (OverlayService.overlayService == null || myService == null) {
            return;
        }
        if (OverlayService.overlayService.controlCenter != null) {
            OverlayService.overlayService.controlCenter.post(() -> {
                if (OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.updateMediaControls();
                }
            });
        }
        boolean setListener = myService.checkMpController();
        if (OverlayService.overlayService.notificationCenter != null) {
            OverlayService.overlayService.notificationCenter.notificationAdapter.updateMediaState(setListener);
        }
        if (OverlayService.overlayService.lockScreen != null) {
            OverlayService.overlayService.lockScreen.notificationAdapter.updateMediaState(setListener);
        }
    }

    /**
     * Stops any running timer first so only one runs, then calls refreshHeader on both adapters
     * every 1000 ms, starting after 1000 ms, on the Timer's own thread.
     */
    private void startTimer() {
        stopTimer();
        try {
            mTimer = new Timer();
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (OverlayService.overlayService != null) {
                        if (OverlayService.overlayService.notificationCenter != null) {
                            OverlayService.overlayService.notificationCenter.notificationAdapter.refreshHeader();
                        }
                        if (OverlayService.overlayService.lockScreen != null) {
                            OverlayService.overlayService.lockScreen.notificationAdapter.refreshHeader();
                        }
                    }
                }
            };
            mTimer.schedule(mTimerTask, 1000, 1000);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Disabling and re-enabling the listener component, without killing the app, lets the system
     * bind it again; onStartCommand uses this when no listener is connected.
     */
    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationServiceCustom.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationServiceCustom.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Runs 2000 ms later on the main thread. With no controller held, the first session whose
     * state is neither NONE nor ERROR is taken; once one is held, any later session in
     * STATE_PLAYING replaces it. Example: [paused A, playing B] with none held takes A, then B
     * replaces A. A null or empty list drops the current controller.
     */
    private void updateMpController(List<MediaController> controllers) {
        getHandler().postDelayed(() -> {
            try {
                if (controllers != null && controllers.size() != 0) {
                    for (MediaController mpController : controllers) {
                        if (callback == null) {
                            initCallback();
                        }
                        if (mediaController == null) {
                            if (mpController.getPlaybackState() != null && mpController.getPlaybackState().getState() != PlaybackState.STATE_NONE && mpController.getPlaybackState().getState() != PlaybackState.STATE_ERROR) {
                                mediaController = mpController;
                                mpController.registerCallback(callback);
                            }
                        } else if (mpController.getPlaybackState() != null && mpController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                            if (mediaController != null) {
                                if (callback != null) {
                                    mediaController.unregisterCallback(callback);
                                }
                            }
                            mediaController = mpController;
                            mpController.registerCallback(callback);
                        }
                    }
                    notifyNotificationMedia();
                } else {
                    if (mediaController != null) {
                        if (callback != null) {
                            mediaController.unregisterCallback(callback);
                        }
                        mediaController = null;
                    }
                    notifyNotificationMedia();
                }
            } catch (Exception e) {
                Logger.error("updateMpController", e);
            }
        }, 2000);
    }

    /**
     * True only when a controller is held, closeMpController has not run since the last media
     * event, and its state exists and is not NONE; it also starts or stops the header timer to
     * match.
     */
    public boolean checkMpController() {
        boolean setListener = false;
        try {
            if (mediaController != null) {
                if (!isGoneMpController && mediaController.getPlaybackState() != null && mediaController.getPlaybackState().getState() != PlaybackState.STATE_NONE) {
                    setListener = true;
                }
            }
        } catch (Exception ignored) {
        }
        if (setListener) {
            startTimer();
        } else {
            stopTimer();
        }
        return setListener;
    }

    /**
     * Unregisters and drops callback but keeps mediaController; registerCallbackAgain re-creates
     * the callback and registers it again.
     */
    public void closeMpController() {
        if (mediaController != null) {
            if (callback != null) {
                mediaController.unregisterCallback(callback);
            }
            callback = null;
        }
        isGoneMpController = true;
        if (OverlayService.overlayService != null) {
            if (OverlayService.overlayService.controlCenter != null) {
                OverlayService.overlayService.controlCenter.resetMediaController();
            }
            boolean setListener = myService.checkMpController();
            if (OverlayService.overlayService.notificationCenter != null) {
                OverlayService.overlayService.notificationCenter.notificationAdapter.updateMediaState(setListener);
            }
            if (OverlayService.overlayService.lockScreen != null) {
                OverlayService.overlayService.lockScreen.notificationAdapter.updateMediaState(setListener);
            }
        }
    }

    /**
     * Returns the shared map itself, not a copy.
     */
    public synchronized HashMap<String, Integer> getHashMapNotification() {
        return hashMapNotification;
    }

    public MediaController getMediaController() {
        return mediaController;
    }

    /**
     * Sets myService before anything else, then rebuilds counts, creates the callback and swaps in
     * the forwarding session listener before registering it.
     */
    @Override
    public void onListenerConnected() {
        Logger.log("onListenerConnected " + this + " - " + myService);
        super.onListenerConnected();
        myService = this;
        genNewHashMap();
        initCallback();
        onActiveSessionsChangedListener = new MediaSessionManager.OnActiveSessionsChangedListener() {
            @Override
            public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
                updateMpController(controllers);
            }
        };
        initOnActiveSessionsChangedListener();
    }

    /**
     * Cancels delayed session updates and the timer, unregisters the session listener and resets
     * its flag so the next connection registers again. myService is cleared only if it still
     * refers to this instance, so a newer connected instance is kept.
     */
    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.log("onListenerDisconnected ----- " + this);
        getHandler().removeCallbacksAndMessages(null);
        stopTimer();
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            mediaSessionManager.removeOnActiveSessionsChangedListener(onActiveSessionsChangedListener);
        } catch (Exception e) {
            Logger.error("MediaSessionManager", e);
        }
        initOnActiveSessionsChangedListenerOK = false;
        if (mediaController != null) {
            if (callback != null) {
                mediaController.unregisterCallback(callback);
            }
            mediaController = null;
        }
        if (myService == this) {
            myService = null;
        }
    }

    /**
     * Each event retries session registration, forwards qualifying notifications and recounts.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        initOnActiveSessionsChangedListener();
        if (OverlayService.overlayService != null) {
            if (LauncherHelper.classifyNotification(getApplicationContext(), sbn) == 0) {
                OverlayService.overlayService.addNotification(sbn);
            }
        }
        genNewHashMap();
        // A call-category notification or one with a full-screen intent, while the lock screen is
        // shown, records its id and removes the lock screen overlay.
        if (sbn.getNotification() != null && !TextUtils.isEmpty(sbn.getNotification().category)) {
            if (sbn.getNotification().category.equals(Notification.CATEGORY_CALL) || sbn.getNotification().fullScreenIntent != null) {
                if (OverlayService.overlayService != null && OverlayService.overlayService.lockScreen != null) {
                    this.coCuocGoiDenOTT = true;
                    this.idCuocGoiDenOTT = sbn.getId();
                    OverlayService.overlayService.removeLS();
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        initOnActiveSessionsChangedListener();
        if (OverlayService.overlayService != null) {
            if (LauncherHelper.classifyNotification(getApplicationContext(), sbn) == 0) {
                OverlayService.overlayService.removeNotification(sbn);
            }
        }
        genNewHashMap();
        // Removing the recorded notification restores the lock screen only when prefs enable it;
        // otherwise the flag stays set.
        if (coCuocGoiDenOTT && sbn.getId() == idCuocGoiDenOTT && coCuocGoiDenOTT && LauncherPrefs.getInstance().isLockScreenEnabled()) {
            coCuocGoiDenOTT = false;
            if (OverlayService.overlayService != null)
                OverlayService.overlayService.addLockScreen();
        }
    }

    /**
     * START_STICKY asks the system to restart the service; with no listener connected it also
     * toggles the component and, from N on, requests a rebind.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (myService == null) {
            toggleNotificationListenerService();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationListenerService.requestRebind(new ComponentName(getApplicationContext(), NotificationServiceCustom.class));
            }
        }
        return START_STICKY;
    }

    /**
     * Creates the callback first if closeMpController cleared it; does nothing without a held
     * controller.
     */
    public void registerCallbackAgain() {
        if (mediaController != null) {
            if (callback == null) {
                initCallback();
            }
            mediaController.registerCallback(callback);
        }
    }

    /**
     * Task and timer are cancelled in separate try blocks so a failure on one still clears the
     * other.
     */
    public void stopTimer() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = null;
        } catch (Exception ignored) {
        }
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
        } catch (Exception ignored) {
        }
    }
}
