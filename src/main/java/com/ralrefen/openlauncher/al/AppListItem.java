package com.ralrefen.openlauncher.al;

import com.ralrefen.openlauncher.model.App;

import icons.IconLoadCallback;

/**
 * One row of the App Library's A-Z list and search results: the app it shows.
 */
public class AppListItem {
    private final App app;

    public AppListItem(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }

    /**
     * The callback may run off the UI thread; callers post the drawable back to their view.
     */
    public void loadIcon(IconLoadCallback callback) {
        app.loadIconApp(callback);
    }
}
