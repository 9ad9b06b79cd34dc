/*
 * Select-button callback for the desktop label color picker: it stores the picked color, queues a
 * restart and asks the owning SettingsDesktop to redraw its previews.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.skydoves.colorpickerview.ColorEnvelope;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.launcher.LauncherPrefs;

class SettingsDesktopColorListener implements ColorEnvelopeListener {
    final SettingsDesktop desktop;

    SettingsDesktopColorListener(SettingsDesktop settings) {
        desktop = settings;
    }

    @Override
    public void onColorSelected(ColorEnvelope colorItem, boolean fromUser) {
        LauncherPrefs.getInstance().setLabelColor(colorItem.getColor());
        LauncherPrefs.getInstance().setQueueRestart(true);
        // Relies on updateValues being package-visible.
        desktop.updateValues();
    }
}
