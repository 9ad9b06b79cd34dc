/*
 * Sets controlCenter.pending, posts the panel hide, then opens the system volume panel on API 29+
 * or shows a not-supported toast on older versions. With pending true, VolumeTouchListener ignores
 * drags until its next ACTION_DOWN clears the flag.
 */
package app.controlcenter;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.launcher.launcher2022.R;

class VolumeSettingsRunnable implements Runnable {
    final ControlCenterView controlCenter;

    VolumeSettingsRunnable(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public void run() {
        controlCenter.pending = true;
        controlCenter.post(() -> controlCenter.setShown(false));

        // Settings.Panel exists only from API 29, which VERSION_CODES.Q names.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent settingsIntent = new Intent(Settings.Panel.ACTION_VOLUME);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            controlCenter.getContext().startActivity(settingsIntent);
        } else {
            // The toast is posted to the view's queue, like the hide above.
            controlCenter.post(() -> Toast.makeText(controlCenter.getContext(),
                    R.string.not_support, Toast.LENGTH_SHORT).show());
        }
    }
}
