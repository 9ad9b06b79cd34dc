/*
 * Takes the torch state reported after a completed flashlight long press and flips it. A lit torch
 * is turned off and an unlit one turned on, and the flashlight icon is swapped to the themed
 * drawable for the new state.
 */
package app.controlcenter;

import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import app.launcher.TorchController;
import app.launcher.TorchStateListener;

class FlashStateCallback implements TorchStateListener {
   final FlashAnimListener animListener;

   FlashStateCallback(FlashAnimListener animListener) {
      this.animListener = animListener;
   }

   @Override
   public void onTorchState(boolean on) {
      // Posting to the panel runs both the torch switch and the icon change on the panel's UI
      // thread, whichever thread reports the state.
      this.animListener.touchListener.panel.post(() -> {
         if (on) {
            TorchController.turnOffTorch(this.animListener.touchListener.panel.getContext());
            this.animListener.touchListener.panel.binding.ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_off));
         } else {
            TorchController.turnOnTorch(this.animListener.touchListener.panel.getContext());
            this.animListener.touchListener.panel.binding.ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_on));
         }

      });
   }
}
