/*
 * Switches the permission screen to its notification-access step once the content fade-out ends.
 * It shows the skip button, swaps in the notification title, image and message, and wires the
 * access button. It then fades the content back in and hides the loading view when that fade
 * finishes. It reads the activity's package-private binding, handler and recheckRunnable, so it
 * only works after PermissionActivity has inflated its binding.
 */
package com.ralrefen.openlauncher.activity.start;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.launcher.launcher2022.R;

import app.launcher.NotificationAccessHelper;

class NotificationStepListener extends AnimatorListenerAdapter {

    final PermissionActivity activity;

    NotificationStepListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.binding.skip.setVisibility(View.VISIBLE);
        NotificationStepListener wrapper = this;
        activity.binding.skip.setOnClickListener(view -> wrapper.activity.openHomeLauncher());
        activity.binding.title.setText(activity.getString(R.string.permision_activity_notification_title));
        activity.binding.help.setImageResource(R.drawable.permission_notification);
        activity.binding.message.setText(activity.getString(R.string.permision_activity_notification_msg));
        activity.binding.access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationAccessHelper.requestNotificationAccess(activity);
                // The handler is null after onDestroy clears it. Removing the runnable before
                // posting it keeps one polling loop per screen, so repeated taps do not stack
                // one-second rechecks.
                if (activity.handler != null) {
                    activity.handler.removeCallbacks(activity.recheckRunnable);
                    activity.handler.post(activity.recheckRunnable);
                }
            }
        });
        activity.binding.content.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                activity.binding.loading.setVisibility(View.GONE);
            }
        }).start();
    }
}
