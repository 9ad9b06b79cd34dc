/*
 * Returns a new, unconfigured LauncherApps.ShortcutQuery for the caller to fill in.
 */
package app.adapter;

import android.content.pm.LauncherApps;

public abstract class ShortcutQueries {
    public static LauncherApps.ShortcutQuery newShortcutQuery() {
        return new LauncherApps.ShortcutQuery();
    }
}
