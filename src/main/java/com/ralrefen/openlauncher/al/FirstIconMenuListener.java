/*
 * Menu listener for the first slot of a CategoryFolder; it keeps a reference to that folder.
 */
package com.ralrefen.openlauncher.al;

import app.launcher.ItemPopup;

class FirstIconMenuListener extends ItemPopup.ItemMenuListener {
    final CategoryFolder folder;

    FirstIconMenuListener(CategoryFolder folder) {
        this.folder = folder;
    }

}
