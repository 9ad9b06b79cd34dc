/*
 * A value pair of a display name and package name for an installed pack.
 */
package com.ralrefen.openlauncher.theme;

/**
 * An installed icon pack or theme package; equal when the package is.
 */
public class ItemIconPack {
    private final String name;
    private final String packageName;

    public ItemIconPack(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the package counts, so two entries with different names but one package are equal
        // and a set keeps one.
        return obj instanceof ItemIconPack && packageName != null && packageName.equals(((ItemIconPack) obj).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
