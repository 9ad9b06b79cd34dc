/*
 * Applies a colour chosen in the colour-picker dialog to the home wallpaper being edited in
 * SettingsWallpaperHome. It writes the colour into the item's solid or gradient colour, marks the
 * edit as changed, and refreshes that screen's preview, slider and thumbnail.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

class ColorPickerCallback implements ColorEnvelopeListener {
    final SettingsWallpaperHome home;

    ColorPickerCallback(SettingsWallpaperHome settingsWallpaperHome) {
        this.home = settingsWallpaperHome;
    }

    @Override
    public void onColorSelected(ColorEnvelope colorItem, boolean fromUser) {
        this.home.selectedColor = new SettingsColorItem(colorItem.getColor());
        // Any style other than 1 (solid) writes the gradient colour.
        if (this.home.wallpaperItem.getHomeStyle() == 1) {
            this.home.wallpaperItem.setHomeColor(this.home.selectedColor.getCurrentColor());
        } else {
            this.home.wallpaperItem.setHomeGradientColor(this.home.selectedColor.getCurrentColor());
        }

        this.home.changed = true;
        this.home.refreshWallpaperPreview();

        this.home.updateSeekBarColors();
        this.home.updatePreviewColor();
        // A dialog colour is not one of the swatches, so setting the index to -1 removes any
        // swatch highlight.
        this.home.colorAdapter.selectedIndex = -1;
        this.home.colorAdapter.notifyDataSetChanged();
    }
}
