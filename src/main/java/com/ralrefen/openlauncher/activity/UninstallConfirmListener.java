/*
 * Confirms leaving the currently applied theme: on a background thread it points the icon-pack
 * preference at the app's own package, marks a restart as queued and reloads the icon packs. After
 * a fixed pause it restarts two overlay drawings on the UI thread and turns the button back into
 * an apply button.
 */
package com.ralrefen.openlauncher.activity;

import android.content.DialogInterface;
import android.view.View;

import util.TaskRunner;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

class UninstallConfirmListener implements DialogInterface.OnClickListener {
    final ThemeDetailActivity activity;

    UninstallConfirmListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Shown here and hidden only at the end of the UI step, so it covers the whole switch.
        activity.binding.progressBar.setVisibility(View.VISIBLE);
        TaskRunner.runInBackground(() -> {
            LauncherPrefs.getInstance().setQueueRestart(true);
            // The activity's own package becomes the icon pack, so the theme no longer matches the
            // preference; this is why the label below becomes apply.
            LauncherPrefs.getInstance().setIconPack(activity.getPackageName());
            // The pack is released and re-initialised only after the preference has been written.
            IconPackManager.release(true);
            ThemeSettings.get().usingBack(false);
            IconPackManager.init(true, false, false);
            try {
                // A fixed one-second pause before the UI step; an interruption just ends the wait
                // early.
                Thread.sleep(1000);
            } catch (Exception ignored) {
            }
            activity.runOnUiThread(() -> {
                // Overlay service starts and view updates run on the UI thread because they are
                // posted through runOnUiThread.
                OverlayService.startServiceExt(activity, "ACTION_DRAW_TOUCH");
                OverlayService.startServiceExt(activity, "ACTION_DRAW_CENTER");
                activity.binding.tvDownload.setText(R.string.theme_apply);
                activity.binding.tvDownloadExt.setVisibility(View.GONE);
                activity.binding.progressBar.setVisibility(View.GONE);
            });
        });
    }
}
