/*
 * Handles the positive button of the lock-screen color picker dialog. It stores the picked color
 * as the activity's background color, then refreshes the preview and the brightness slider.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import com.skydoves.colorpickerview.ColorEnvelope;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

class LsColorPickListener implements ColorEnvelopeListener {
    final SettingsLSLayout layout;

    LsColorPickListener(SettingsLSLayout settingsLSLayout) {
        layout = settingsLSLayout;
    }

    @Override
    public void onColorSelected(ColorEnvelope colorItem, boolean b) {
        layout.lsColor = new SettingsColorItem(colorItem.getColor());
        layout.updatePreviewBackground();
        layout.updateLsSeekBar();
        // Index -1 marks no palette swatch as selected, because the color came from the free
        // picker.
        layout.lsColorAdapter.selectedIndex = -1;
        layout.lsColorAdapter.notifyDataSetChanged();
    }
}
