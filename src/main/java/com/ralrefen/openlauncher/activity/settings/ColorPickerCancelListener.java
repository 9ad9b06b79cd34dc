package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;

/**
 * Cancel button of the full colour picker in SettingsWallpaperHome: closes the dialog and leaves
 * the item unchanged.
 */
class ColorPickerCancelListener implements DialogInterface.OnClickListener {
    final SettingsWallpaperHome home;

    ColorPickerCancelListener(SettingsWallpaperHome settingsWallpaperHome) {
        this.home = settingsWallpaperHome;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
