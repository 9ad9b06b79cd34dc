/*
 * Handles the end of a long press on the flashlight button. Once the 240 ms grow animation runs to
 * completion, it may show a hint, vibrates and shrinks the icon back. It then asks TorchController
 * for the torch state, and FlashStateCallback toggles the torch from that answer.
 */
package app.controlcenter;

import android.animation.Animator;
import android.widget.Toast;

import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;
import app.launcher.TorchController;

import util.DimensionUtils;

class FlashAnimListener implements Animator.AnimatorListener {
   final FlashTouchListener touchListener;

   FlashAnimListener(FlashTouchListener touchListener) {
      this.touchListener = touchListener;
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // The hint toast appears only when the preference call returns true.
      if (LauncherPrefs.getInstance().consumeFlashlightCameraOkHelp()) {
         Toast.makeText(this.touchListener.panel.getContext(), this.touchListener.panel.getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
      }

      DimensionUtils.vibrate(this.touchListener.panel.getContext(), 60);
      // The listener is cleared first so the 120 ms shrink back to normal size does not call this
      // method again when it ends.
      this.touchListener.panel.touchAnimator.setListener(null).scaleX(1.0F).scaleY(1.0F).setDuration(120L).start();
      // The toggle happens asynchronously: the state query hands its answer to FlashStateCallback,
      // which switches the torch to the opposite state.
      TorchController.queryTorchState(this.touchListener.panel.getContext(), new FlashStateCallback(this));
   }

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }
}
