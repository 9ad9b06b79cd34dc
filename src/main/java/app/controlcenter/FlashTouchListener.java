/*
 * Drives the flashlight button's press. Touching down grows the icon through the panel's shared
 * touchAnimator. Lifting early cancels that animation through FlashCancelListener. Holding until
 * the grow ends hands control to FlashAnimListener.
 */
package app.controlcenter;

import android.view.MotionEvent;
import android.view.View;

class FlashTouchListener implements View.OnTouchListener {
   final NotificationPanel panel;

   FlashTouchListener(NotificationPanel panel) {
      this.panel = panel;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // Any touch on the icon removes the panel's pending long-press runnable, so holding the
      // flashlight never opens the wallpaper picker.
      this.panel.removeCallbacks(this.panel.longClickRunnable);
      switch(event.getAction()) {
      case 0:
         this.panel.touchAnimator = this.panel.binding.ivFlashlight.animate();
         this.panel.touchAnimator.scaleX(1.1F).scaleY(1.1F).setDuration(240L).setListener(new FlashAnimListener(this)).start();
         break;
      case 1:
      case 3:
         // The listener is swapped before cancel() so the cancel callbacks of the cut-short grow
         // reach FlashCancelListener, not the toggle in FlashAnimListener.
         this.panel.touchAnimator.setListener(new FlashCancelListener(this));
         this.panel.touchAnimator.cancel();
         this.panel.touchAnimator.setListener(null).scaleX(1.0F).scaleY(1.0F).setDuration(120L).start();
      }

      // Returning true consumes every event, so the icon receives the rest of the gesture.
      return true;
   }
}
