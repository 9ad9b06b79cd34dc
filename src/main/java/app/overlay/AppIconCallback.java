/*
 * ItemPopup menu listener keeping the AppIconView whose long-press opened it.
 */
package app.overlay;

import app.launcher.ItemPopup;

class AppIconCallback extends ItemPopup.ItemMenuListener {
    final AppIconView appIconView;

    AppIconCallback(AppIconView appIconView) {
        this.appIconView = appIconView;
    }
}
