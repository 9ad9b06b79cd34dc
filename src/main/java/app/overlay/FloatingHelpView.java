/*
 * Floating hint overlay that grows a background circle into view and keeps a ring pulsing until it
 * is tapped. pulse and resetPulse call each other in a loop, and each finished pulse also fires
 * fadeOutRing. FloatingHelpClickListener and FloatingHelpDismissListener drive the tap sequence
 * through the package-visible binding and helpShown.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import util.DimensionUtils;
import util.Prefs;

import app.binding.FloatingViewCenterExtAccBinding;

public class FloatingHelpView extends FrameLayout {

    FloatingViewCenterExtAccBinding binding;
    /**
     * False until the first tap's shrink animation ends; the dismiss listener then sets it, so the
     * next tap removes the overlays.
     */
    boolean helpShown = false;

    public FloatingHelpView(Context context) {
        super(context);
        initView();
    }

    private void fadeOutRing() {
        // Expands ring 0 to double size at 40% opacity over 400 ms, then resets it to 1.1 scale,
        // full opacity and GONE for the next cycle.
        binding.viewBgIcon0.animate().setDuration(400).scaleX(2).scaleY(2).alpha(0.4f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.viewBgIcon0.setScaleX(1.1f);
                binding.viewBgIcon0.setScaleY(1.1f);
                binding.viewBgIcon0.setAlpha(1.0f);
                binding.viewBgIcon0.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.viewBgIcon0.setVisibility(View.VISIBLE);
            }
        }).start();
    }

    final void pulse() {
        binding.viewBgIcon1.animate().setDuration(600).scaleX(1.1f).scaleY(1.1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The loop continues only while this view is VISIBLE. fadeOutRing and resetPulse
                // then run side by side, each for 400 ms.
                if (getVisibility() == View.VISIBLE) {
                    fadeOutRing();
                    resetPulse();
                }
            }
        }).start();
    }

    private void resetPulse() {
        binding.viewBgIcon1.animate().setDuration(400).scaleX(1.0f).scaleY(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pulse();
            }
        }).start();
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = FloatingViewCenterExtAccBinding.inflate(layoutInflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));
        setOnClickListener(new FloatingHelpClickListener(this));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivHand.getLayoutParams();
        // Example: a top offset of 96 gives a 48-pixel margin; an offset of 0 or 1 gives 0 after
        // integer division and falls back to 16 dp.
        params.topMargin = Prefs.getInstance().getTopOffset() / 2;
        if (params.topMargin == 0) {
            params.topMargin = DimensionUtils.dpToPx(getContext(), 16);
        }
        // Posted so that the first grow and pulse start from the view's message queue, after the
        // constructor returns.
        post(() -> {
            binding.viewBg.animate().scaleX(1.0f).scaleY(1.0f).setListener(null).start();
            pulse();
        });
    }
}
