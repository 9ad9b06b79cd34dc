/*
 * Receives the cancel of a flashlight press released before the grow animation finished.
 * FlashTouchListener installs it just before cancelling, so the cancel and end callbacks go here
 * and not to FlashAnimListener. Its end callback is empty, so a short tap never toggles the torch
 * and at most shows the long-touch hint.
 */
package app.controlcenter;

import android.animation.Animator;
import android.widget.Toast;

import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

class FlashCancelListener implements Animator.AnimatorListener {
   final FlashTouchListener touchListener;

   FlashCancelListener(FlashTouchListener touchListener) {
      this.touchListener = touchListener;
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      if (LauncherPrefs.getInstance().consumeFlashlightCameraCancelHelp()) {
         Toast.makeText(this.touchListener.panel.getContext(), this.touchListener.panel.getContext().getString(R.string.lock_screen_long_touch_enable_flashlight), Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }
}
