package app.ids2;

import com.launcher.launcher2022.R;

public abstract class MiscIds {

    /**
     * Each name spells its value; 2131689477 has no field here.
     */
    public static final int res_2131689475 = 2131689475;
    public static final int res_2131689476 = 2131689476;
    public static final int res_2131689478 = 2131689478;

    // Names callers read, each the generated R value of the resource it names.
    public static final int detailMenu = R.menu.detail_menu;
    public static final int galleryMenu = R.menu.gallery_menu;
    public static final int selectionMenu = R.menu.selection_menu;
}
