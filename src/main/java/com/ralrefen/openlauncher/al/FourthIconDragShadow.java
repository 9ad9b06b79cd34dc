package com.ralrefen.openlauncher.al;

import app.launcher.ItemPopup;

/**
 * Menu listener for a long-press on slot four; keeps its folder.
 */
class FourthIconDragShadow extends ItemPopup.ItemMenuListener {
    final CategoryFolder folder;

    FourthIconDragShadow(CategoryFolder folder) {
        this.folder = folder;
    }

}
