package com.ralrefen.openlauncher.model;

/**
 * A row of the app-lock list: the app, whether it is locked, and a note shown under its name.
 */
public class AppLockItem {
    private boolean status;
    private final App app;
    private final String msg;

    public AppLockItem(boolean status, App app, String msg) {
        this.status = status;
        this.app = app;
        this.msg = msg;
    }

    public App getApp() {
        return app;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
