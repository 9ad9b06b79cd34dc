package com.ralrefen.openlauncher.activity.settings;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import color.ColorItem;

import listener.ColorPickerListener;

class LsColorPickListener implements ColorPickerListener {
    final SettingsLSLayout layout;

    LsColorPickListener(SettingsLSLayout settingsLSLayout) {
        layout = settingsLSLayout;
    }

    @Override
    public void onColorSelected(ColorItem colorItem, boolean b) {
        // A custom colour is not in the grid, so the grid selection is cleared (-1) and redrawn.
        layout.lsColor = new SettingsColorItem(colorItem.getColor());
        layout.updatePreviewBackground();
        layout.updateLsSeekBar();
        layout.lsColorAdapter.selectedIndex = -1;
        layout.lsColorAdapter.notifyDataSetChanged();
    }
}
