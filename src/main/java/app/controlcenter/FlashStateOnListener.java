/*
 * Mirrors reported torch on/off states on the flash tile, changing only the display and never the
 * torch itself. The icon and background are set inside a block posted to the view's queue, so they
 * run on the UI thread.
 */
package app.controlcenter;

import com.launcher.launcher2022.R;

import app.launcher.TorchStateListener;

class FlashStateOnListener implements TorchStateListener {
    final ControlCenterView controlCenter;

    FlashStateOnListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public void onTorchState(boolean isEnable) {
        controlCenter.post(() -> {
            if (isEnable) {
                controlCenter.flashItem.setImageResource(R.drawable.control_center_ic_flash_on);
                controlCenter.flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            } else {
                controlCenter.flashItem.setImageResource(R.drawable.control_center_ic_flash_off);
                controlCenter.flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            }
        });
    }
}
