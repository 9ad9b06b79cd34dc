/*
 * Turns vertical drags on the brightness slider into a system brightness value. ACTION_DOWN checks
 * the write-settings permission; if it is missing, it shows a dialog and returns false, so this
 * listener gets no further events for that gesture. Each ACTION_MOVE resizes the filled bar, picks
 * one of four icons by fill level and writes the brightness on a background task.
 */
package app.controlcenter;

import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

class BrightnessTouchListener implements View.OnTouchListener {
    final ControlCenterView controlCenter;

    BrightnessTouchListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) controlCenter.binding.themeBgBrightnessSelected.getLayoutParams();
                // y is clamped to 0..height and the fill is height minus y, so a touch at the top
                // fills the bar; with height 600 and y 150 the fill is 450.
                float max = Math.min(Math.max(0, y), controlCenter.binding.themeBgBrightness.getHeight());
                params.height = controlCenter.binding.themeBgBrightness.getHeight() - (int) max;
                controlCenter.binding.themeBgBrightnessSelected.setLayoutParams(params);

                // Icon bands are fill ≤ 1/6, ≤ 1/3, ≤ 2/3 and above; for height 600 the cut points
                // are 100, 200 and 400, so a fill of 450 shows brightness_2.
                if (params.height <= controlCenter.binding.themeBgBrightness.getHeight() / 6f) {
                    controlCenter.binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness));
                } else if (params.height <= controlCenter.binding.themeBgBrightness.getHeight() / 3f) {
                    controlCenter.binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness_0));
                } else if (params.height <= controlCenter.binding.themeBgBrightness.getHeight() * 2f / 3) {
                    controlCenter.binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness_1));
                } else {
                    controlCenter.binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness_2));
                }
                final int height = controlCenter.binding.themeBgBrightness.getHeight();
                TaskRunner.execute(() -> {
                    // Maps the fill onto 0–255, e.g. 450 * 255 / 600 = 191.25, truncated to 191.
                    // height is read on the UI thread before the task, while params.height is read
                    // when the task runs.
                    int brightnessValue = (int) (params.height * 255f / height);
                    Settings.System.putInt(controlCenter.getContext().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, brightnessValue);
                });
                break;
            // With permission granted, ACTION_DOWN falls out of the switch and returns true, which
            // claims the gesture so later moves reach this listener.
            case MotionEvent.ACTION_DOWN:
                try {
                    if (!Settings.System.canWrite(controlCenter.getContext())) {
                        controlCenter.showPermissionDialog("Brightness Settings");
                        return false;
                    }
                } catch (Exception e) {
                    // A failed check is only logged, and the gesture is still claimed below.
                    Logger.error("settings system", e);
                }
        }
        return true;
    }
}
