package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the optimizing card's progress row once it has faded out.
 */
public class ProgressFadeListener extends AnimatorListenerAdapter {
    private final HomeOptimizing homeOptimizing;

    public ProgressFadeListener(HomeOptimizing homeOptimizing) {
        this.homeOptimizing = homeOptimizing;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        homeOptimizing.binding.rlProgress.setVisibility(View.GONE);
    }
}
