/*
 * Menu listener for the fourth slot of a CategoryFolder; it keeps a reference to that folder.
 */
package com.ralrefen.openlauncher.al;

import app.launcher.ItemPopup;

class FourthIconMenuListener extends ItemPopup.ItemMenuListener {
    final CategoryFolder folder;

    FourthIconMenuListener(CategoryFolder folder) {
        this.folder = folder;
    }

}
