package com.ralrefen.openlauncher.model;

/**
 * A colour swatch of the settings screens: its colour, the colour currently applied from it (for
 * example a picked shade), and the ring colour drawn around it.
 */
public class SettingsColorItem {
    public int borderColor;
    private final int color;
    private int currentColor;

    public SettingsColorItem(int color) {
        this.color = color;
        this.currentColor = color;
    }

    public int getColor() {
        return color;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }
}
