/*
 * On tap, a background task reads the Wi-Fi state and asks WifiManager to set the opposite state.
 * If setWifiEnabled returns true, it posts a tile update (icon, background, optional tint) and a
 * toast naming the new state. If it returns false, it hides the panel and opens the internet
 * connectivity panel on API 29+. On older versions it instead shows an explanatory toast and opens
 * Wi-Fi settings when a screen resolves. Any exception is logged.
 */
package app.controlcenter;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

class WifiToggleListener implements View.OnClickListener {
    final ControlCenterView controlCenter;

    WifiToggleListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public void onClick(View v) {
        TaskRunner.execute(() -> {
            try {
                // A null manager throws on the next line and lands in the catch below.
                WifiManager wifiManager = (WifiManager) controlCenter.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // enableState is the target state, computed once; the posted block uses it to
                // choose the on or off look and the toast text.
                boolean enableState = !wifiManager.isWifiEnabled();
                if (wifiManager.setWifiEnabled(enableState)) {
                    controlCenter.post(() -> {
                        String toastString;
                        if (enableState) {
                            controlCenter.binding.ivWifi.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_wifi_on));
                            controlCenter.binding.ivWifi.setBackgroundResource(R.drawable.control_center_bg_circle_enable);
                            toastString = controlCenter.getResources().getString(R.string.cc_toast_wifi_enable);
                            // The tint is applied only for icon_style 0, with the select color
                            // when Wi-Fi is on and the plain color when it is off.
                            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                                controlCenter.binding.ivWifi.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
                            }
                        } else {
                            controlCenter.binding.ivWifi.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_wifi_off));
                            controlCenter.binding.ivWifi.setBackgroundResource(R.drawable.control_center_bg_circle_default);
                            toastString = controlCenter.getResources().getString(R.string.cc_toast_wifi_disable);
                            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                                controlCenter.binding.ivWifi.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                            }
                        }
                        controlCenter.showToast(toastString);
                    });
                } else {
                    // The hide is posted to the UI thread, while the settings intent is started
                    // from this background task with NEW_TASK.
                    controlCenter.post(() -> controlCenter.setShown(false));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent settingsIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        controlCenter.getContext().startActivity(settingsIntent);
                    } else {
                        // The toast is posted, but the Wi-Fi settings intent is launched right
                        // away, only if resolveActivity finds a handler.
                        controlCenter.post(() -> controlCenter.showToast(controlCenter.getResources().getString(R.string.cc_toast_wifi_android_os)));
                        Intent settingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (settingsIntent.resolveActivity(controlCenter.getContext().getPackageManager()) != null) {
                            controlCenter.getContext().startActivity(settingsIntent);
                        }
                    }
                }
            } catch (Exception e) {
                // Only logged; the tile and panel are left unchanged.
                Logger.error("ivWifi", e);
            }
        });
    }
}
