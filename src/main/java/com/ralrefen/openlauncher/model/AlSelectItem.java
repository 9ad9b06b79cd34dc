package com.ralrefen.openlauncher.model;

/**
 * An app offered for an App Library category, with the category it had when the list was built.
 */
public class AlSelectItem {
    private final App app;
    private final int defaultCategoryId;

    public AlSelectItem(App app) {
        this.app = app;
        this.defaultCategoryId = app.getCategoryId();
    }

    public App getApp() {
        return app;
    }

    public int getDefaultCategoryId() {
        return defaultCategoryId;
    }
}
