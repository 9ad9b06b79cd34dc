package com.ralrefen.openlauncher.activity.start;

import android.app.AppOpsManager;
import android.content.Intent;
import android.provider.Settings;

/**
 * Watches the overlay permission while the system settings screen is open. Once it is granted,
 * the watch stops and the permission screen comes back to the front; onResume then shows step 2.
 */
class OverlayOpChangedListener implements AppOpsManager.OnOpChangedListener {

    final PermissionActivity activity;
    final AppOpsManager appOps;

    OverlayOpChangedListener(PermissionActivity activity, AppOpsManager appOps) {
        this.activity = activity;
        this.appOps = appOps;
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        if (!Settings.canDrawOverlays(activity)) return;
        appOps.stopWatchingMode(this);
        try {
            Intent intent = new Intent(activity, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
