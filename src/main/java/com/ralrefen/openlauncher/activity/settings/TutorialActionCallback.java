/*
 * Callback handed to the lock screen settings tutorial; perform does nothing, and this class never
 * reads the stored screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.overlay.ActionCallback;

class TutorialActionCallback implements ActionCallback {
    final SettingsLockScreen screen;

    TutorialActionCallback(SettingsLockScreen screen) {
        this.screen = screen;
    }

    @Override
    public void perform() {
        // No action needed
    }
}
