/*
 * Treats a reported torch state as the cue to flip it: a true state turns the torch off and a
 * false state turns it on. The tile's icon and background are set to the new state in the same
 * posted block, without waiting for a later state report.
 */
package app.controlcenter;

import com.launcher.launcher2022.R;

import app.launcher.TorchController;
import app.launcher.TorchStateListener;

class FlashToggleListener implements TorchStateListener {
    final ControlCenterView controlCenter;

    FlashToggleListener(ControlCenterView controlCenter) {
        this.controlCenter = controlCenter;
    }

    @Override
    public void onTorchState(boolean isEnable) {
        controlCenter.post(() -> {
            if (isEnable) {
                // Torch is currently on, so turn it off
                TorchController.turnOffTorch(controlCenter.getContext());
                controlCenter.flashItem.setImageResource(R.drawable.control_center_ic_flash_off);
                controlCenter.flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            } else {
                TorchController.turnOnTorch(controlCenter.getContext());
                controlCenter.flashItem.setImageResource(R.drawable.control_center_ic_flash_on);
                controlCenter.flashItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            }
        });
    }
}
