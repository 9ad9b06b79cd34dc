/*
 * Applies an icon pack chosen in the list dialog that SettingsOthers builds. A pick that differs
 * from the stored pack updates the label and shows the progress bar. A background task then stores
 * the pack, queues a restart and re-initialises IconPackManager. Back on the UI thread it asks
 * OverlayService to redraw and hides the progress bar.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.view.View;

import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import java.util.ArrayList;

import util.TaskRunner;

class IconPackClickListener implements DialogInterface.OnClickListener {

    /**
     * Activity that owns the dialog; its binding field supplies the label and progress bar.
     */
    final SettingsOthers others;
    /**
     * Holds ItemIconPack entries in the same order as the dialog's adapter rows, so the clicked
     * index selects the matching entry.
     */
    final ArrayList list;

    IconPackClickListener(SettingsOthers others, ArrayList list) {
        this.others = others;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        // Picking the pack already stored does nothing: nothing is reloaded and no restart is
        // queued.
        if (!LauncherPrefs.getInstance().getIconPack().equals(((ItemIconPack) list.get(which)).getPackageName())) {
            others.binding.tvIconPackName.setText(((ItemIconPack) list.get(which)).getName());
            others.binding.progressBar.setVisibility(View.VISIBLE);
            // Apply the chosen icon pack off the UI thread, then redraw the overlays
            TaskRunner.execute(() -> {
                LauncherPrefs.getInstance().setQueueRestart(true);
                LauncherPrefs.getInstance().setIconPack(((ItemIconPack) list.get(which)).getPackageName());
                // IconPackManager.release(true) runs before whichever init call follows.
                IconPackManager.release(true);
                boolean[] config = IconPackManager.getConfigApply((((ItemIconPack) list.get(which)).getPackageName()));
                // A non-null config passes its fourth flag to usingBack and its first three to
                // init; null falls back to usingBack(true) and the no-argument init.
                if (config != null) {
                    ThemeSettings.get().usingBack(config[3]);
                    IconPackManager.init(config[0], config[1], config[2]);
                } else {
                    ThemeSettings.get().usingBack(true);
                    IconPackManager.init();
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                }

                // View and service calls return to the UI thread, with the activity as the context
                // for both draw actions.
                others.runOnUiThread(() -> {
                    OverlayService.startServiceExt(others, "ACTION_DRAW_TOUCH");
                    OverlayService.startServiceExt(others, "ACTION_DRAW_CENTER");
                    others.binding.progressBar.setVisibility(View.GONE);
                });
            });
        }
    }
}
