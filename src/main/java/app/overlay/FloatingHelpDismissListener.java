/*
 * Runs when FloatingHelpView's background finishes shrinking after a tap, using that view's
 * helpShown as a two-state step flag. In the first state it re-lays out the hand and the message,
 * swaps the text and grows the background again. In the second state it asks OverlayService to
 * remove the overlays.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.constraintlayout.widget.ConstraintSet;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import util.DimensionUtils;

class FloatingHelpDismissListener extends AnimatorListenerAdapter {
    final FloatingHelpClickListener clickListener;

    FloatingHelpDismissListener(FloatingHelpClickListener floatingHelpClickListener) {
        clickListener = floatingHelpClickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // First tap moves the hint to its second position, the next one closes the overlay
        if (!clickListener.helpView.helpShown) {
            clickListener.helpView.helpShown = true;
            // The set is cloned from the current rootView, so only the hand and message anchors
            // change; applyTo commits them.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clickListener.helpView.binding.rootView);
            constraintSet.connect(clickListener.helpView.binding.ivHand.getId(), 1, clickListener.helpView.binding.guideLine.getId(), 2);
            constraintSet.connect(clickListener.helpView.binding.ivHand.getId(), 2, 0, 2);
            constraintSet.connect(clickListener.helpView.binding.tvMsg.getId(), 1, clickListener.helpView.binding.viewBg.getId(), 1);
            constraintSet.connect(clickListener.helpView.binding.tvMsg.getId(), 2, 0, 2);
            constraintSet.applyTo(clickListener.helpView.binding.rootView);
            clickListener.helpView.binding.tvMsg.setText(R.string.floating_help_center_ext_acc_cc);
            clickListener.helpView.binding.tvMsg.setPadding(DimensionUtils.dpToPx(clickListener.helpView.getContext(), 72), 0, DimensionUtils.dpToPx(clickListener.helpView.getContext(), 16), 0);
            // Posted so that the new constraints are laid out before the background grows back to
            // full scale and pulsing resumes, since the click listener stopped it.
            clickListener.helpView.post(() -> {
                clickListener.helpView.binding.viewBg.animate().scaleX(1.0f).scaleY(1.0f).setListener(null).start();
                clickListener.helpView.pulse();
            });
            return;
        }
        OverlayService.startServiceExt(clickListener.helpView.getContext(), "ACION_REMOVE_ALL_EXT");
    }
}
