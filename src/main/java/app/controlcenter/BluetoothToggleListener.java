/*
 * Handles a tap on the Bluetooth tile by taking one of three paths chosen by API level and
 * permission. On API 33 and above it opens the system Bluetooth settings and hides the panel. On
 * API 31–32 without the BLUETOOTH_CONNECT grant, it asks for that permission through the running
 * Home activity. Otherwise it flips the adapter on a background task and posts the matching icon,
 * background and tint back to the view's thread.
 */
package app.controlcenter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import util.TaskRunner;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

class BluetoothToggleListener implements View.OnClickListener {
    final ControlCenterView controlCenter;

    BluetoothToggleListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public void onClick(View v) {
        // On API 33+ the method returns from inside the try, so the toggle code below runs there
        // only if building or launching the intent throws.
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                Intent settingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity skips the launch when no settings screen handles the action, but
                // the panel is hidden either way.
                if (settingsIntent.resolveActivity(controlCenter.getContext().getPackageManager()) != null) {
                    controlCenter.getContext().startActivity(settingsIntent);
                }
                controlCenter.setShown(false);

                return;
            } catch (Exception e) {

            }
        }

        // Without the grant the tap only requests it and closes the panel; the adapter is not
        // touched, so the user must tap again after granting.
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(controlCenter.getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Home home = Home.instance;
            // requestPermissions needs an Activity, so with no Home instance the tap just closes
            // the panel.
            if (home == null) {
                controlCenter.setShown(false);
                return;
            }
            // 1258 is the request code that comes back with the permission result.
            ActivityCompat.requestPermissions(home, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1258);
            controlCenter.setShown(false);
            return;
        }
        TaskRunner.execute(() -> {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter leaves the tile unchanged.
            if (bluetoothAdapter == null) {
                return;
            }
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
                controlCenter.post(() -> {
                    controlCenter.binding.ivBlueTooth.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_bluetooth_off));
                    controlCenter.binding.ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_circle_default);
                    // Only icon_style 0 tints the icon; other styles keep the drawable's own
                    // colors.
                    if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                        controlCenter.binding.ivBlueTooth.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                    }
                });
            } else {
                bluetoothAdapter.enable();
                controlCenter.post(() -> {
                    controlCenter.binding.ivBlueTooth.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_bluetooth_on));
                    controlCenter.binding.ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_circle_enable);
                    if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                        controlCenter.binding.ivBlueTooth.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
                    }
                });
            }
        });
    }
}
