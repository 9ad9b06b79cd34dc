package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when the preview frame has faded in, and slides the "set as" sheet up from below the
 * screen to its resting place.
 */
class PreviewShowListener extends AnimatorListenerAdapter {
    final SettingsLSLayout layout;

    PreviewShowListener(SettingsLSLayout settingsLSLayout) {
        this.layout = settingsLSLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.binding.setLayout.animate().translationY(0).setListener(null).start();
    }
}
