/*
 * Serializable data for one category. Server entries carry a name, icon URL and list_images, local
 * ones only resource ids, and getName picks whichever is set.
 */
package com.ralrefen.openlauncher.model;

import java.util.ArrayList;

import app.BaseApplication;

/**
 * A wallpaper category: from the server (name, icon URL, images), or one of the fixed local
 * categories (name and icon resources).
 */
public class WallpaperApiItem implements java.io.Serializable {
    private String name;
    private String icon;
    private ArrayList<ListImages> list_images = new ArrayList<>();
    /**
     * Both resource fields are transient, so Java serialization drops them and a local category
     * arrives with both at 0.
     */
    private transient int nameResource;
    private transient int iconResource;

    public WallpaperApiItem(int nameResource, int iconResource) {
        this.nameResource = nameResource;
        this.iconResource = iconResource;
    }

    public String getName() {
        // A set server name wins; a null name with resource 0 returns null.
        if (name == null && nameResource != 0) {
            return BaseApplication.getInstance().getString(nameResource);
        }
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public ArrayList<ListImages> getList_images() {
        // A null list returns a new empty list on each call that is not stored, so adding to it
        // changes nothing.
        return list_images == null ? new ArrayList<>() : list_images;
    }

    public static class ListImages implements java.io.Serializable {
        private String small;
        private String large;

        public String getSmall() {
            return small;
        }

        public String getLarge() {
            return large;
        }
    }
}
