package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;

/**
 * Cancel button of the lock-screen background colour picker: closes the dialog and keeps the
 * current colour.
 */
class LsColorCancelListener implements DialogInterface.OnClickListener {
    final SettingsLSLayout layout;

    LsColorCancelListener(SettingsLSLayout settingsLSLayout) {
        this.layout = settingsLSLayout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
