/*
 * Syncs the flashlight icon with the current torch state without changing the torch. The panel
 * uses it just before it slides in. The update is posted so it runs on the panel's UI thread.
 */
package app.controlcenter;

import app.launcher.TorchStateListener;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

class FlashStateListener implements TorchStateListener {
   final NotificationPanel panel;

   FlashStateListener(NotificationPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onTorchState(boolean on) {
      this.panel.post(() -> {
         if (on) {
            this.panel.binding.ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_on));
         } else {
            this.panel.binding.ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_off));
         }
      });
   }
}
