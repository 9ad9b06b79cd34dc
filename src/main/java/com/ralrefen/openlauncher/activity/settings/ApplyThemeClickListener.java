/*
 * Handles the apply button on the theme picker. It reads the item at the pager's current page and
 * either hands off to ThemeActivity or saves choices to LauncherPrefs. The saved choices are theme
 * mode, the fullscreen flag and the icon pack, after which the home screen is reopened through the
 * activity's restartLauncher. Items with integer id -1 take a delayed path that shows a progress
 * bar and sets up IconPackManager from that pack's stored config. It reads the activity's
 * package-private themeAdapter and binding fields, so it only works once onCreate has set them.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import app.launcher.LauncherPrefs;

class ApplyThemeClickListener implements View.OnClickListener {

    private final SelectThemeActivityV3 activity;

    ApplyThemeClickListener(SelectThemeActivityV3 selectThemeActivityV3) {
        activity = selectThemeActivityV3;
    }

    @Override
    public void onClick(View view) {
        // The pager index is used directly as the list index, so the adapter's item order must
        // match page order, and every item must be a SelectThemeItem for the cast to hold.
        SelectThemeItem item = (SelectThemeItem) activity.themeAdapter.getItems().get(activity.binding.viewPager.getCurrentItem());
        // Integer id 2 is the add-theme page; it opens ThemeActivity and finishes without writing
        // any preference.
        if (item.getIdInt() == 2) {
            activity.startActivity(new Intent(activity, ThemeActivity.class));
            activity.finish();
            return;
        }

        // Only the string id "1" selects theme 1; "0" and every other id, pack items included,
        // store theme 0.
        if (item.getId().equals("1")) {
            LauncherPrefs.getInstance().setTheme(1);
        } else {
            LauncherPrefs.getInstance().setTheme(0);
        }
        LauncherPrefs.getInstance().setDesktopFullscreen(activity.binding.fullscreenCheckBox.isChecked());

        if (item.getIdInt() == -1) {
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            // The work runs one second later on a Handler bound to the calling (UI) thread's
            // looper, so the progress bar stays visible meanwhile and onClick returns at once.
            new Handler().postDelayed(() -> {
                LauncherPrefs.getInstance().setIconPack(item.getId());
                IconPackManager.release(true);

                // apply setting when use pack
                boolean[] set = IconPackManager.getConfigApply(item.getId());
                // The config is read as at least four flags: indexes 0 to 2 go to
                // IconPackManager.init and index 3 to usingBack. A null config falls back to
                // usingBack(true) and the no-argument init.
                if (set != null) {
                    ThemeSettings.get().usingBack(set[3]);
                    IconPackManager.init(set[0], set[1], set[2]);
                } else {
                    ThemeSettings.get().usingBack(true);
                    IconPackManager.init();
                }

                // The restart flag is stored before restartLauncher; an exception from restart or
                // finish is swallowed, leaving the flag set and the activity open.
                LauncherPrefs.getInstance().setQueueRestart(true);
                try {
                    activity.restartLauncher();
                    activity.finish();
                } catch (Exception exception) {
                }
            }, 1000);
            return;
        }

        // Items other than -1 and 2 reset the icon pack to this app's own package name, then
        // release and restart with no delay.
        LauncherPrefs.getInstance().setIconPack(activity.getPackageName());
        IconPackManager.release(true);
        LauncherPrefs.getInstance().setQueueRestart(true);
        try {
            activity.restartLauncher();
            activity.finish();
        } catch (Exception exception) {
        }
    }
}
