/*
 * Forwards fingerprint events to AppLockPassActivity: help, error and failure messages go into its
 * messageView when present, and unLock starts the target app.
 */
package com.ralrefen.openlauncher.activity;

import app.launcher.FingerprintListener;

class LockScreenCallback implements FingerprintListener {
    final AppLockPassActivity activity;

    LockScreenCallback(AppLockPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHelp(String message) {
        if (activity.messageView != null) {
            activity.messageView.setText(message);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (activity.messageView != null) {
            activity.messageView.setText(message);
        }
    }

    @Override
    public void onFailed(String message) {
        if (activity.messageView != null) {
            activity.messageView.setText(message);
        }
    }

    @Override
    public void unLock() {
        // launchTargetApp also cancels the session and finishes the activity.
        activity.launchTargetApp();
    }
}
