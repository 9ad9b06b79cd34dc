/*
 * Menu listener for the third slot of a CategoryFolder; it keeps a reference to that folder.
 */
package com.ralrefen.openlauncher.al;

import app.launcher.ItemPopup;

class ThirdIconMenuListener extends ItemPopup.ItemMenuListener {
    final CategoryFolder folder;

    ThirdIconMenuListener(CategoryFolder folder) {
        this.folder = folder;
    }

}
