/*
 * Maps each string resource its callers use to the generated R.string id of the same name, so text
 * is looked up through these named int fields.
 */
package app.ids2;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class StringIds {
    /**
     * Each field copies R.string by name, so renaming or removing a string resource breaks the
     * build here until the matching field is changed too.
     */
    public static final int albumsTab = R.string.albumsTab;
    public static final int cancel = R.string.cancel;
    public static final int delete = R.string.delete;
    public static final int deleteAll = R.string.deleteAll;
    public static final int deletePermanently = R.string.deletePermanently;
    public static final int labelCancel = R.string.labelCancel;
    public static final int labelSelect = R.string.labelSelect;
    public static final int noPhotos = R.string.noPhotos;
    public static final int noSelection = R.string.noSelection;
    public static final int nothingSelected = R.string.nothingSelected;
    public static final int photosTab = R.string.photosTab;
    public static final int restore = R.string.restore;
    public static final int restoreAll = R.string.restoreAll;
    public static final int restorePhotos = R.string.restorePhotos;
    public static final int select = R.string.select;
    public static final int selected = R.string.selected;
    public static final int sheetTitle = R.string.sheetTitle;
    public static final int tabDate = R.string.tabDate;
    public static final int tabMonth = R.string.tabMonth;
    public static final int tabPhotos = R.string.tabPhotos;
    public static final int tabYear = R.string.tabYear;
    public static final int wallpaperSet = R.string.wallpaperSet;
}
