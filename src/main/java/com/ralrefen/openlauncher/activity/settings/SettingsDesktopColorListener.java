package com.ralrefen.openlauncher.activity.settings;

import colormodel.ColorItem;

import colorpicker.ColorPickerListener;

import app.launcher.LauncherPrefs;

/**
 * Stores the picked label colour, queues a restart and redraws the owner's swatches. fromUser is
 * ignored.
 */
class SettingsDesktopColorListener implements ColorPickerListener {
    final SettingsDesktop desktop;

    SettingsDesktopColorListener(SettingsDesktop settings) {
        desktop = settings;
    }

    @Override
    public void onColorSelected(ColorItem colorItem, boolean fromUser) {
        LauncherPrefs.getInstance().setLabelColor(colorItem.getColor());
        LauncherPrefs.getInstance().setQueueRestart(true);
        desktop.updateValues();
    }
}
