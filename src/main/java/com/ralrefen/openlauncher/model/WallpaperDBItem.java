/*
 * A row object for the wallpapers table. The int constructor turns the stored style ordinal back
 * into a PhotoMode, and the long-id forms narrow ids to int.
 */
package com.ralrefen.openlauncher.model;

import app.launcher.WidgetConfig;

/**
 * A row of the wallpapers table: id, status (1 = in use) and the lock-screen photo mode.
 */
public class WallpaperDBItem {
    private int id;
    private int status;
    private WidgetConfig.PhotoMode lsWallpaperStyle = WidgetConfig.PhotoMode.DEVICE;

    public WallpaperDBItem() {
    }

    public WallpaperDBItem(int id, int status, int style) {
        this.id = id;
        this.status = status;
        WidgetConfig.PhotoMode[] modes = WidgetConfig.PhotoMode.values();
        // Out-of-range ordinals, such as -1 or the number of modes, become DEVICE.
        this.lsWallpaperStyle = style >= 0 && style < modes.length ? modes[style] : WidgetConfig.PhotoMode.DEVICE;
    }

    public WallpaperDBItem(long id, int status, WidgetConfig.PhotoMode style) {
        // The cast keeps only the low 32 bits of the long id.
        this.id = (int) id;
        this.status = status;
        this.lsWallpaperStyle = style;
    }

    public int getId() {
        return id;
    }

    public void setId(long id) {
        this.id = (int) id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public WidgetConfig.PhotoMode getLsWallpaperStyle() {
        return lsWallpaperStyle;
    }

    public void setLsWallpaperStyle(WidgetConfig.PhotoMode lsWallpaperStyle) {
        this.lsWallpaperStyle = lsWallpaperStyle;
    }
}
