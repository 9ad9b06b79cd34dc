/*
 * Shows the custom-photo tutorial once the wallpaper picker opened by LongClickRunnable has faded
 * in. It shows only when isTutorialShown returns true for its id, with a 28 dp icon positioned
 * near the photo button.
 */
package app.controlcenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import util.DimensionUtils;
import util.Logger;

import androidx.core.content.res.ResourcesCompat;

import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

import app.overlay.ActionCallback;

class TutorialAnimListener extends AnimatorListenerAdapter {
   final LongClickRunnable runnable;

   TutorialAnimListener(LongClickRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      if (LauncherPrefs.getInstance().isTutorialShown("tutorial_id_ls_custom_ls1")) {
         int[] iconSize = new int[]{DimensionUtils.dpToPx(this.runnable.panel.getContext(), 28), DimensionUtils.dpToPx(this.runnable.panel.getContext(), 28)};
         // The icon's X comes from the photo image's X and its Y from the photo frame's Y, each
         // plus 10 dp. For example, an image at x 200 on a 3x screen gives 230. The tutorial's
         // callback does nothing when performed.
         int[] iconCenter = new int[]{(int)this.runnable.panel.binding.ivCustomPhoto.getX() + DimensionUtils.dpToPx(this.runnable.panel.getContext(), 10), (int)this.runnable.panel.binding.flCustomPhoto.getY() + DimensionUtils.dpToPx(this.runnable.panel.getContext(), 10)};
         Logger.logDebug(this.runnable.panel.binding.ivCustomPhoto.getX() + "  -  " + this.runnable.panel.binding.ivCustomPhoto.getY());
         this.runnable.panel.binding.tutorialView.show(ResourcesCompat.getDrawable(this.runnable.panel.getResources(), R.drawable.ic_ls_custom_photo_black, null), this.runnable.panel.getResources().getString(R.string.ls_custom_tutorial_cc), "tutorial_id_ls_custom_ls1", iconSize, iconCenter, new ActionCallback() {
            @Override
            public void perform() {
            }
         });
      }
   }
}
