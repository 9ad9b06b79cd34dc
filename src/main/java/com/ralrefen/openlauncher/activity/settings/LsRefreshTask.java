package com.ralrefen.openlauncher.activity.settings;

import java.util.TimerTask;

/**
 * Timer task of the lock-screen layout editor: on each tick it refreshes the header clock on the
 * UI thread.
 */
class LsRefreshTask extends TimerTask {
    final SettingsLSLayout layout;

    LsRefreshTask(SettingsLSLayout settingsLSLayout) {
        this.layout = settingsLSLayout;
    }

    @Override
    public void run() {
        layout.runOnUiThread(() -> layout.binding.headerTimeEdit.setThemeText());
    }
}
