package com.ralrefen.openlauncher.al;

import app.launcher.ItemPopup;

/**
 * Menu listener for a long-press on slot one; keeps its folder.
 */
class FirstIconDragShadow extends ItemPopup.ItemMenuListener {
    final CategoryFolder folder;

    FirstIconDragShadow(CategoryFolder folder) {
        this.folder = folder;
    }

}
