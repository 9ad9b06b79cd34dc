/*
 * Base record that tags a launcher entry with one of six item kinds in a public, mutable field.
 */
package app.launcher;

public class LauncherItem {
    public ItemType itemType;

    public LauncherItem(ItemType itemType) {
        this.itemType = itemType;
    }

    public enum ItemType {
        APP,
        SHORTCUT,
        GROUP,
        ACTION,
        WIDGET,
        AppAds,
    }
}
