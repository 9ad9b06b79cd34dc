/*
 * Handles the screen-on, screen-off and minute-tick broadcasts that Application.loadConfig
 * registers, doing all work on a TaskRunner task rather than inside onReceive. Screen-off adds the
 * overlay lock screen unless a call is in progress. Screen-on refreshes the home rotation view and
 * the lock screen's wallpaper blur. Each minute tick gathers the time text, network kind and
 * level, GPS state and airplane-mode state once. It then pushes those same values to the home
 * status bar, lock screen, notification center and control center, whichever of them exist.
 */
package com.ralrefen.openlauncher;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;

import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import launcher.LockScreenHelper;
import app.launcher.RateDialog;

/**
 * Keeps the Application to reach its connectivity checks and context; the incoming-call flag is
 * read through getInstance2 instead.
 */
class ActionReceiver extends BroadcastReceiver {
    final Application application;

    ActionReceiver(Application application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or action returns at once, because the switch on the action string below
        // would throw on null.
        if(intent == null) return;
        if(intent.getAction() == null) return;

        // The lambda captures the intent, so the switch runs later on the TaskRunner thread, and a
        // return inside a case only ends that task.
        TaskRunner.run(() -> {
            switch (intent.getAction()) {
                // Package added and fully removed broadcasts do nothing here. Default sits before
                // the TIME_TICK case, but a tick still jumps to its own case, and default ends
                // with break so it never falls into it.
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                    break;
                default:
                    // Set for every action that reaches default, which includes both screen-on and
                    // screen-off.
                    RateDialog.allowOverride = true;

                    Logger.debug("action on/off: " + intent.getAction());
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        // SignalStateListener keeps incomingCall; while it is set, turning the
                        // screen off adds no lock screen.
                        if (Application.getInstance2().incomingCall) {
                            Logger.debug("đang có cuộc gọi đến, không add LockScreen");
                            return;
                        }
                        if (NotificationServiceCustom.myService != null) {
                            if (NotificationServiceCustom.myService.coCuocGoiDenOTT) {
                                Logger.debug("đang có cuộc gọi đến OTT, không add LockScreen");
                                return;
                            }
                        }
                        // The lock screen is added only when the overlay service is running and
                        // the preference is on. The keyguard state is read right after the lock
                        // screen is added and saved with setLsSystem, so the stored value says
                        // whether the system keyguard was also locked at this screen-off.
                        if (OverlayService.overlayService != null && LauncherPrefs.getInstance().isLockScreenEnabled()) {
                            OverlayService.overlayService.addLockScreen();
                            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                            boolean locked = km.isKeyguardLocked();
                            LauncherPrefs.getInstance().setLsSystem(locked);
                        }
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        // Checks contentView, not binding, before telling the home rotation view
                        // that the screen is on.
                        if (Home.instance != null && Home.instance.contentView != null) {
                            Home.instance.binding.homeRotation.onScreenOn();
                        }

                        if (OverlayService.overlayService != null && OverlayService.overlayService.lockScreen != null) {
                            OverlayService.overlayService.lockScreen.refreshWallpaperBlur();
                        }
                    }
                    break;
                case Intent.ACTION_TIME_TICK:
                    try {
                        String time_text = LauncherPrefs.getInstance().getCurrentTimeText();

                        // wifi_type stays -1 with no connection, becomes 0 for Wi-Fi and 1 for
                        // mobile. Wi-Fi is tested first, so with both up the mobile label is never
                        // read and wifi_text stays empty.
                        int wifi_signal_level = 0;
                        int wifi_type = -1;
                        String wifi_text = "";
                        if (application.isWifiConnected()) {
                            WifiManager wifiManager = (WifiManager) application.getApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            int numberOfLevels = 4;
                            int signal = wifiInfo.getRssi();
                            // Maps the RSSI onto four buckets, giving a level from 0 to 3, with
                            // higher meaning stronger.
                            wifi_signal_level = WifiManager.calculateSignalLevel(signal, numberOfLevels);
                            wifi_type = 0;
                        } else if (application.isMobileConnected()) {
                            wifi_text = LauncherHelper.getNetworkTypeLabel(application.getApplicationContext());
                            wifi_type = 1;
                        }

                        // A missing setting falls back to 1, so it counts as airplane mode on.
                        boolean isAirplaneModeOn = Settings.Global.getInt(application.getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1) == 1;

                        if (Home.instance != null && Home.instance.binding != null) {
                            LocationManager locationManager = (LocationManager) application.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                            boolean gps_enabled = false;
                            // GPS lookup failures are caught on their own, so the status bar is
                            // still refreshed with gps_enabled false.
                            try {
                                gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            } catch (Exception e) {
                                Logger.error("gps_enabled " + e.getMessage());
                            }
                            Home.instance.binding.statusBar.refreshStatus(time_text, wifi_type, wifi_text, wifi_signal_level, gps_enabled, isAirplaneModeOn);
                        }

                        String weather = LauncherPrefs.getInstance().getWeatherSummary();
                        if (OverlayService.overlayService != null && OverlayService.overlayService.lockScreen != null) {
                            // A visible lock screen gets the new values directly; a hidden one is
                            // refreshed through LockScreenHelper instead.
                            if (OverlayService.overlayService.lockScreen.getVisibility() == View.VISIBLE) {
                                OverlayService.overlayService.lockScreen.updateWifi(time_text, weather, wifi_type, wifi_signal_level, wifi_text, isAirplaneModeOn);
                            } else {
                                LockScreenHelper.update(application);
                            }
                        }

                        // The notification center is updated whenever the screen is on, and the
                        // control center only while it is also visible.
                        if (OverlayService.overlayService != null && OverlayService.isScreenOn(application.getApplicationContext())) {
                            if (OverlayService.overlayService.notificationCenter != null) {
                                OverlayService.overlayService.notificationCenter.updateStatusBar(time_text, weather, wifi_type, wifi_signal_level, wifi_text, isAirplaneModeOn);
                            }
                            if (OverlayService.overlayService.controlCenter != null && OverlayService.overlayService.controlCenter.getVisibility() == View.VISIBLE) {
                                OverlayService.overlayService.controlCenter.updateWifiAndAirplane(wifi_type, wifi_text, wifi_signal_level, isAirplaneModeOn);
                            }

                        }
                    } catch (Exception e) {
                        // Any exception ends this tick's remaining updates at the point where it
                        // happened; the next tick starts over.
                        Logger.logException("tik tak overlay service", e);
                    }
                    break;
            }
        });
    }
}
