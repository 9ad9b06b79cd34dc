/*
 * Drives the folder popup's opening animation: it shows the pager when scaling starts, fades in
 * the name field when it ends, and dispatches home command 3 unless the popup was opened hidden.
 */
package com.ralrefen.openlauncher.view;

import app.home.HomeCommands;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class PopupAnimationListener extends AnimatorListenerAdapter {
    final GroupPopupViewNew popup;
    final boolean hidden;

    PopupAnimationListener(GroupPopupViewNew popup, boolean hidden) {
        this.popup = popup;
        this.hidden = hidden;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        popup.binding.labelField.animate().alpha(1.0f).start();
        if (!hidden) {
            HomeCommands.dispatch(3);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        popup.binding.llPager.setVisibility(View.VISIBLE);
    }
}
