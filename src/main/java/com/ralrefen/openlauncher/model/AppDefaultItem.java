/*
 * Holds one default-app slot for SettingsAppDefault: the slot key that selects its intent there
 * and the app shown in the row, both fixed at construction.
 */
package com.ralrefen.openlauncher.model;

import android.content.Context;

import com.launcher.launcher2022.R;

/**
 * One default-app slot of SettingsAppDefault: the LauncherPrefs key of the slot (as read by
 * DefaultAppResolver) and the app that currently fills it.
 */
public class AppDefaultItem {
    private final int key;
    private final App app;

    public AppDefaultItem(int key, App app) {
        this.key = key;
        this.app = app;
    }

    public int getKey() {
        return key;
    }

    public App getApp() {
        return app;
    }

    /**
     * Maps the slot key to its display name, matching SettingsAppDefault.slotIntent key by key;
     * for example, key 1 is the browser and key 9 the phone. Key 10, and any key not listed, falls
     * to the default and reads as contacts, just as slotIntent falls back to the contacts intent.
     */
    public String getName(Context context) {
        switch (key) {
            case 1:
                return context.getString(R.string.settings_app_default_browser);
            case 2:
                return context.getString(R.string.settings_app_default_calendar);
            case 3:
                return context.getString(R.string.settings_app_default_camera);
            case 4:
                return context.getString(R.string.settings_app_default_clock);
            case 5:
                return context.getString(R.string.settings_app_default_gallery);
            case 6:
                return context.getString(R.string.settings_app_default_files);
            case 7:
                return context.getString(R.string.settings_app_default_recorder);
            case 8:
                return context.getString(R.string.settings_app_default_email);
            case 9:
                return context.getString(R.string.settings_app_default_phone);
            default:
                return context.getString(R.string.settings_app_default_contacts);
        }
    }
}
