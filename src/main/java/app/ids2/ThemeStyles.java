package app.ids2;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class ThemeStyles {
    public static final int bottomSheet = R.style.bottomSheet;
    public static final int bottomSheetStyle = R.style.bottomSheetStyle;
    public static final int popupMenu = R.style.popupMenu;
    public static final int popupMenuTheme = R.style.popupMenuTheme;
}
