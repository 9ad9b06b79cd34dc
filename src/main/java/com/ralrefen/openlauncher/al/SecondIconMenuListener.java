/*
 * Menu listener for the second slot of a CategoryFolder; it keeps a reference to that folder.
 */
package com.ralrefen.openlauncher.al;

import app.launcher.ItemPopup;

class SecondIconMenuListener extends ItemPopup.ItemMenuListener {
    final CategoryFolder folder;

    SecondIconMenuListener(CategoryFolder folder) {
        this.folder = folder;
    }

}
