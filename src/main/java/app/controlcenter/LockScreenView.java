/*
 * Shows the overlay lock screen and runs its unlock flow. onInterceptTouchEvent takes upward drags
 * that start outside the notification stack. onTouchEvent then moves and fades the main layout and
 * calls startUnlock once the drag passes a sixth of the height. startUnlock unlocks at once or
 * shows the PIN pad or pattern, and listens for a fingerprint. A match calls unlockNow, which
 * tells the UnlockListener and then runs the one action queued by runAfterUnlock. hideCode drops
 * that action and restores the lock face. Status, header and wallpaper updates are posted to the
 * view's thread.
 */
package app.controlcenter;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;

import java.util.Arrays;
import java.util.List;

import app.adapter.NotificationAdapter;
import app.adapter.NotificationListener;
import app.binding.ViewLockScreenBinding;
import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.TorchController;
import app.overlay.NotificationActionListener;
import app.overlay.UnlockListener;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

/**
 * The overlay lock screen: wallpaper, status bar, clock and media header, the stack of new
 * notifications, flashlight and camera buttons. A swipe up unlocks; with lock screen security on
 * it first asks for the PIN or the pattern (or a fingerprint). Opening a notification, its
 * settings or the camera from here waits for the unlock.
 */
public class LockScreenView extends FrameLayout {
    private final ViewLockScreenBinding binding;
    private final UnlockListener unlockListener;
    public NotificationAdapter notificationAdapter;
    /**
     * At most one pending action; each runAfterUnlock replaces the previous one. unlockNow
     * consumes it and hideCode discards it.
     */
    private Runnable afterUnlock;
    /**
     * codeShown is true while the PIN or pattern panel is up, and both touch handlers stop the
     * drag then. tracking records whether the current gesture began outside the notification
     * stack.
     */
    private boolean codeShown, tracking;
    private float touchStartY;
    /**
     * Non-null only while a fingerprint authentication started here is running.
     */
    private CancellationSignal cancellationSignal;

    public LockScreenView(Context context, UnlockListener unlockListener) {
        super(context);
        this.unlockListener = unlockListener;
        binding = ViewLockScreenBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));

        // Each adapter callback queues its action behind the unlock, so nothing opens until the
        // lock is passed.
        notificationAdapter = new NotificationAdapter(context, new NotificationListener() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn) {
                runAfterUnlock(() -> openNotificationSettings(sbn));
            }

            @Override
            public void onNotificationRemoved(StatusBarNotification sbn) {
                runAfterUnlock(() -> openNotification(sbn));
            }

            @Override
            public void onClearAll() {
            }
        }, true);
        notificationAdapter.setController(index -> binding.lsExt.setTopOffset(index));
        binding.rcView.setLayoutManager(new LinearLayoutManager(context));
        binding.rcView.setAdapter(notificationAdapter);

        // Stack clicks also wait for the unlock; onHideRequested starts the unlock with no queued
        // action.
        binding.lsExt.setLockScreenExtListener(new NotificationActionListener() {
            @Override
            public void onSettingsClick(StatusBarNotification sbn) {
                runAfterUnlock(() -> openNotificationSettings(sbn));
            }

            @Override
            public void onNotificationClick(StatusBarNotification sbn) {
                runAfterUnlock(() -> openNotification(sbn));
            }

            @Override
            public void onClearAll() {
            }

            @Override
            public void onHideRequested() {
                startUnlock();
            }
        });

        binding.ivFlashlight.setOnLongClickListener(v -> {
            DimensionUtils.vibrate(getContext(), 60);
            // The toggle follows the state the torch reports rather than the icon shown. It is
            // posted so the torch call and the icon change run on the view's thread.
            TorchController.queryTorchState(getContext(), on -> post(() -> {
                if (on) {
                    TorchController.turnOffTorch(getContext());
                    binding.ivFlashlight.setImageResource(R.drawable.notification_ic_flash_off);
                } else {
                    TorchController.turnOnTorch(getContext());
                    binding.ivFlashlight.setImageResource(R.drawable.notification_ic_flash_on);
                }
            }));
            return true;
        });
        binding.ivCamera.setOnLongClickListener(v -> {
            DimensionUtils.vibrate(getContext(), 60);
            // The camera flag on the overlay service is set before the unlock; hideCode clears it
            // again if the user cancels at the code panel.
            if (OverlayService.overlayService != null) {
                OverlayService.overlayService.isWaittingCamera = true;
            }
            startUnlock();
            return true;
        });
        binding.tvCancel.setOnClickListener(v -> hideCode());

        binding.keyboard.setKeyBoardPINListener(result -> {
            // The entered PIN is compared as a string with the stored passcode. A match gives a
            // short 100 ms vibration and unlocks. A mismatch gives a 400 ms vibration, clears the
            // pad with reset(true) and shows the error.
            if (result.equals(LauncherPrefs.getInstance().getContentPasscode())) {
                DimensionUtils.vibrate(getContext(), 100);
                unlockNow();
            } else {
                DimensionUtils.vibrate(getContext(), 400);
                binding.keyboard.reset(true);
                binding.keyboard.setMsg(getContext().getString(R.string.security_pin_incorrect));
            }
        });
        binding.patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // The drawn pattern becomes a string through PatternLockUtils and is checked
                // against the same stored passcode used for the PIN.
                String value = PatternLockUtils.patternToString(binding.patternLockView, pattern);
                if (value.equals(LauncherPrefs.getInstance().getContentPasscode())) {
                    DimensionUtils.vibrate(getContext(), 100);
                    unlockNow();
                } else {
                    DimensionUtils.vibrate(getContext(), 400);
                    binding.patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    binding.tvMsg.setText(R.string.security_pattern_incorrect);
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    /**
     * With security off, startUnlock calls unlockNow right away, so the action runs immediately.
     */
    private void runAfterUnlock(Runnable action) {
        afterUnlock = action;
        startUnlock();
    }

    private void openNotification(StatusBarNotification sbn) {
        try {
            // A notification without a content intent is only cancelled, not opened.
            if (sbn.getNotification().contentIntent != null) {
                // From API 34 the send carries options allowing a background activity start, so
                // the target app's screen can open from this overlay.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    sbn.getNotification().contentIntent.send(ActivityOptions.makeBasic()
                            .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle());
                } else {
                    sbn.getNotification().contentIntent.send();
                }
            }
            // The notification is cancelled by key through the listener service only when that
            // service instance exists.
            if (NotificationServiceCustom.myService != null) {
                NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
            }
        } catch (Exception e) {
            Logger.logWarning("open notification from lock screen " + e.getMessage());
        }
    }

    private void openNotificationSettings(StatusBarNotification sbn) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, sbn.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the notification settings intent, nothing opens and no error is
        // raised.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * Unlocks at once when no security is set; otherwise shows the PIN pad or the pattern.
     */
    private void startUnlock() {
        int style = LauncherPrefs.getInstance().getLockScreenSecurityStyle();
        // Any of three conditions unlocks at once: security off, style -1, or an empty passcode.
        // Otherwise style 1 means pattern and any other style means PIN.
        if (!LauncherPrefs.getInstance().isLockScreenSecurityEnabled() || style == -1
                || TextUtils.isEmpty(LauncherPrefs.getInstance().getContentPasscode())) {
            unlockNow();
            return;
        }
        // Set first so both touch handlers leave drags alone while the panel is up.
        codeShown = true;
        binding.rlMain.animate().alpha(0f).setListener(null).start();
        binding.viewBgBlur.setVisibility(VISIBLE);
        binding.clCode.setVisibility(VISIBLE);
        if (style == 1) {
            binding.keyboard.setVisibility(GONE);
            binding.patternLockView.setVisibility(VISIBLE);
            binding.patternLockView.clearPattern();
            binding.tvMsg.setText(R.string.security_pattern_draw);
        } else {
            binding.patternLockView.setVisibility(GONE);
            binding.keyboard.setVisibility(VISIBLE);
            // The pad is set to 4 digits or not from the preference, and reset(false) clears any
            // digits entered earlier.
            binding.keyboard.set4Digit(LauncherPrefs.getInstance().isLcPin4Digit());
            binding.keyboard.reset(false);
            binding.keyboard.setMsg(getContext().getString(R.string.security_pin_type));
            binding.tvMsg.setText("");
        }
        // Fingerprint listening runs alongside the PIN or pattern; whichever succeeds first
        // unlocks.
        startFingerprint();
    }

    private void hideCode() {
        codeShown = false;
        // Dropping the queued action means a cancelled unlock never opens the notification or
        // settings chosen before it.
        afterUnlock = null;
        if (OverlayService.overlayService != null) {
            OverlayService.overlayService.isWaittingCamera = false;
        }
        cancelFingerprint();
        binding.clCode.setVisibility(GONE);
        binding.viewBgBlur.setVisibility(GONE);
        // Undoes any offset left by a drag in onTouchEvent before fading the lock face back in.
        binding.rlMain.setTranslationY(0);
        binding.rlMain.animate().alpha(1f).setListener(null).start();
        // The stack is shown again only when it still holds groups.
        if (!binding.lsExt.groups.isEmpty()) {
            binding.lsExt.displayNotifications(false);
        }
    }

    private void unlockNow() {
        cancelFingerprint();
        // The action is taken and cleared before anything runs, so it runs at most once. Any new
        // action queued by the listener or by the action itself is not wiped out by this reset.
        Runnable action = afterUnlock;
        afterUnlock = null;
        codeShown = false;
        if (unlockListener != null) {
            // The listener is told first, so the queued action runs after the lock screen has
            // reacted to the unlock.
            unlockListener.unLock();
        }
        if (action != null) {
            action.run();
        }
    }

    @SuppressLint("MissingPermission")
    private void startFingerprint() {
        // Cancels any earlier listening, so only one authentication is active at a time.
        cancelFingerprint();
        try {
            // Without the permission, fingerprint hardware, or an enrolled finger, fingerprint is
            // skipped and only the PIN or pattern applies.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            FingerprintManager manager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                return;
            }
            cancellationSignal = new CancellationSignal();
            // Results are posted so unlockNow and the message change run on the view's thread. A
            // failed finger only shows a message, and listening goes on.
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    post(LockScreenView.this::unlockNow);
                }

                @Override
                public void onAuthenticationFailed() {
                    post(() -> binding.tvMsg.setText(R.string.security_finger_failed));
                }
            }, null);
        } catch (Exception e) {
            Logger.logWarning("lock screen fingerprint " + e.getMessage());
        }
    }

    /**
     * Safe to call repeatedly; the signal is nulled so a second call does nothing.
     */
    public void cancelFingerprint() {
        if (cancellationSignal != null) {
            try {
                cancellationSignal.cancel();
            } catch (Exception ignored) {
            }
            cancellationSignal = null;
        }
    }

    /**
     * Reloads what the lock screen shows. The first time it also takes the notifications already
     * posted; later the stack starts empty and fills with new ones.
     */
    public void onResume(boolean firstTime) {
        refreshWallpaperBlur();
        updateStatusIcons();
        updateSignal();
        notificationAdapter.setHeaderInfo(LauncherPrefs.getInstance().getCurrentTimeText(), LauncherPrefs.getInstance().getWeatherSummary());
        if (firstTime && NotificationServiceCustom.myService != null) {
            try {
                // Sorted oldest first by post time, so the newest notification is added last.
                // addNotification still filters each entry.
                StatusBarNotification[] active = NotificationServiceCustom.myService.getActiveNotifications();
                if (active != null) {
                    Arrays.sort(active, (a, b) -> Long.compare(a.getPostTime(), b.getPostTime()));
                    for (StatusBarNotification sbn : active) {
                        addNotification(sbn);
                    }
                }
            } catch (Exception e) {
                Logger.logWarning("lock screen notifications " + e.getMessage());
            }
        }
    }

    public void show() {
        // Any half-finished unlock from before is discarded, with its panel and queued action,
        // before the screen is shown again.
        hideCode();
        setVisibility(VISIBLE);
        binding.lsExt.displayNotifications(false);
    }

    /**
     * Leaves the lock screen as a swipe up would.
     */
    public void dismiss() {
        startUnlock();
    }

    public void clearNotifications(boolean animated) {
        binding.lsExt.groups.clear();
        binding.lsExt.refreshCards();
    }

    public void addNotification(StatusBarNotification sbn) {
        // Only notifications that classifyNotification rates 0 go on the lock screen. The stack is
        // shown when the first one arrives while it is hidden.
        if (LauncherHelper.classifyNotification(getContext(), sbn) != 0) return;
        binding.lsExt.addNotification(sbn);
        if (binding.lsExt.getVisibility() != VISIBLE) {
            binding.lsExt.displayNotifications(true);
        }
    }

    public void removeNotification(StatusBarNotification sbn) {
        // Walks groups from the end, so removing group i does not shift the groups still to be
        // visited. Items are matched by key, and a group left empty is removed.
        for (int i = binding.lsExt.groups.size() - 1; i >= 0; i--) {
            binding.lsExt.groups.get(i).getList().removeIf(item -> ((StatusBarNotification) item).getKey().equals(sbn.getKey()));
            if (binding.lsExt.groups.get(i).getList().isEmpty()) {
                binding.lsExt.groups.remove(i);
            }
        }
        binding.lsExt.refreshCards();
    }

    public void updateStatusIcons() {
        // Posted so callers on any thread can use it. Failures reading the battery state from
        // Application are ignored.
        post(() -> {
            try {
                LauncherHelper.setBatteryIcon(Application.getInstance2().batteryLevel, Application.getInstance2().charging, binding.ivBattery);
            } catch (Exception ignored) {
            }
        });
    }

    public void updateSignal() {
        post(() -> {
            try {
                boolean light = LauncherPrefs.getInstance().isDarkWallpaper();
                int level = Application.getInstance2().signalLevel;
                int[] icons = light
                        ? new int[]{R.drawable.status_bar_ic_signal_off, R.drawable.status_bar_ic_signal_1, R.drawable.status_bar_ic_signal_2, R.drawable.status_bar_ic_signal_3, R.drawable.status_bar_ic_signal_4}
                        : new int[]{R.drawable.status_bar_ic_signal_off_dark, R.drawable.status_bar_ic_signal_1_dark, R.drawable.status_bar_ic_signal_2_dark, R.drawable.status_bar_ic_signal_3_dark, R.drawable.status_bar_ic_signal_4_dark};
                // Levels 1 to 4 pick their own icon; any other value, such as 0, -1 or 5, shows
                // the off icon at index 0. The icon set follows isDarkWallpaper.
                binding.ivSignal.setImageResource(icons[level >= 1 && level <= 4 ? level : 0]);
                TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                String operator = telephonyManager == null ? "" : telephonyManager.getSimOperatorName();
                // With no telephony service or an empty operator name, the operator label is
                // hidden.
                binding.tvNetwork.setVisibility(TextUtils.isEmpty(operator) ? GONE : VISIBLE);
                binding.tvNetwork.setText(operator);
            } catch (Exception e) {
                Logger.logWarning("lock screen signal " + e.getMessage());
            }
        });
    }

    /**
     * type 0 is Wi-Fi (wifiLevel 0 to 3), 1 mobile data with its label, anything else no network.
     */
    public void updateWifi(String time, String weather, int type, int wifiLevel, String mobileLabel, boolean airplane) {
        post(() -> {
            try {
                notificationAdapter.setHeaderInfo(time, weather);
                boolean light = LauncherPrefs.getInstance().isDarkWallpaper();
                if (type == 0) {
                    int[] icons = light
                            ? new int[]{R.drawable.status_bar_ic_wifi_0, R.drawable.status_bar_ic_wifi_1, R.drawable.status_bar_ic_wifi_2, R.drawable.status_bar_ic_wifi_3}
                            : new int[]{R.drawable.status_bar_ic_wifi_0_dark, R.drawable.status_bar_ic_wifi_1_dark, R.drawable.status_bar_ic_wifi_2_dark, R.drawable.status_bar_ic_wifi_3_dark};
                    binding.ivWifi.setVisibility(VISIBLE);
                    // The level is clamped into the four icons: 5 shows index 3 and -1 shows index
                    // 0.
                    binding.ivWifi.setImageResource(icons[Math.max(0, Math.min(3, wifiLevel))]);
                    binding.tvMobileData.setVisibility(GONE);
                } else if (type == 1) {
                    binding.ivWifi.setVisibility(GONE);
                    binding.tvMobileData.setVisibility(TextUtils.isEmpty(mobileLabel) ? GONE : VISIBLE);
                    binding.tvMobileData.setText(mobileLabel);
                } else {
                    binding.ivWifi.setVisibility(GONE);
                    binding.tvMobileData.setVisibility(GONE);
                }
                // The airplane icon is only set when the mode is on; in airplane mode it replaces
                // the signal icon.
                if (airplane) {
                    binding.ivAirPlane.setImageResource(light ? R.drawable.status_bar_ic_airplane : R.drawable.status_bar_ic_airplane_dark);
                }
                binding.ivAirPlane.setVisibility(airplane ? VISIBLE : GONE);
                binding.ivSignal.setVisibility(airplane ? GONE : VISIBLE);
            } catch (Exception e) {
                Logger.logWarning("lock screen wifi " + e.getMessage());
            }
        });
    }

    /**
     * Loads the current wallpaper behind the lock screen.
     */
    public void refreshWallpaperBlur() {
        // The wallpaper loads on TaskRunner's thread and the bitmap is set on the view's thread; a
        // null result falls back to the blur_bg drawable.
        TaskRunner.run(() -> {
            try {
                Bitmap wallpaper = LauncherUtils.loadCurrentWallpaper(getContext());
                post(() -> {
                    if (wallpaper != null) {
                        binding.viewBg.setImageBitmap(wallpaper);
                    } else {
                        binding.viewBg.setImageResource(R.drawable.blur_bg);
                    }
                });
            } catch (Exception e) {
                Logger.logWarning("lock screen wallpaper " + e.getMessage());
            }
        });
    }

    /**
     * Both the global visible rect and the raw coordinates are in screen space, so they can be
     * compared directly. An invisible or gone view never counts as hit.
     */
    private static boolean isInside(View view, MotionEvent event) {
        if (view.getVisibility() != VISIBLE) return false;
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While the code panel is up, touches go to its children, such as the PIN pad or the
        // pattern view.
        if (codeShown) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                // Gestures that start on the notification stack are left to the stack.
                tracking = !isInside(binding.lsExt, event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a touch slop of 24 px, a finger 30 px above its start is taken
                // over here. onTouchEvent then gets no down event, so it relies on touchStartY set
                // in this down.
                if (tracking && touchStartY - event.getRawY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the panel is up, touches are consumed without moving the lock face.
        if (codeShown) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Only upward movement counts; a downward drag leaves the face in place. Example:
                // on a 2000 px tall view, dragging 500 px up gives alpha 0.75. The max(1, ...)
                // avoids dividing by zero before layout.
                float dy = Math.min(0, event.getRawY() - touchStartY);
                binding.rlMain.setTranslationY(dy);
                binding.rlMain.setAlpha(1f + dy / Math.max(1, getHeight()));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like a release. Example: on a 2000 px tall view, the face must
                // be dragged more than about 333 px up.
                if (touchStartY - event.getRawY() > getHeight() / 6f) {
                    startUnlock();
                    // If the code panel came up, the faded face is put back in place behind it.
                    // Without security, the unlock has already happened.
                    if (codeShown) binding.rlMain.setTranslationY(0);
                } else {
                    binding.rlMain.animate().translationY(0).alpha(1f).setListener(null).start();
                }
                break;
        }
        return true;
    }
}
