/*
 * Handles the cancel button of the fingerprint prompt built by ApplyLockListener. It stores 0 to
 * turn fingerprint unlock off, opens the passcode setup screen and finishes the lock-list
 * activity.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;

import app.launcher.LauncherPrefs;

class CancelResetListener implements DialogInterface.OnClickListener {
    final ApplyLockListener listener;

    CancelResetListener(ApplyLockListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LauncherPrefs.getInstance().setAppLockFingerprint(0);
        Intent intent = new Intent(listener.appLock, SettingsAppLockPass.class);
        listener.appLock.startActivity(intent);
        listener.appLock.finish();
    }
}
