/*
 * Applies the hide/show choices edited in SettingsHideAppsSelect. On click it shows that screen's
 * loading overlay. A background task then writes each HideAppItem's chosen visibility to
 * ItemRepository, sets the restart flags in LauncherPrefs and saves through AppRepository. Finally
 * it finishes the activity back on the UI thread.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.view.View;

import com.ralrefen.openlauncher.model.HideAppItem;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;

import util.TaskRunner;

class ApplyHideChangesListener implements View.OnClickListener {
    final SettingsHideAppsSelect select;

    ApplyHideChangesListener(SettingsHideAppsSelect hideAppsSelect) {
        select = hideAppsSelect;
    }

    @Override
    public void onClick(View v) {
        // The overlay stays up until finish, and its own empty click listener absorbs taps so the
        // list can't be changed mid-save.
        select.binding.loading.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> {
            // Apply visibility changes to items
            for (Object o : select.items) {
                HideAppItem item = (HideAppItem) o;
                DefaultAppResolver.ItemVisibility defaultState = item.getDefaultState();

                // An item whose default was not Visible but is now set Visible goes through
                // setItemVisibility(false). Every other combination stores the current state as it
                // is.
                if (defaultState != DefaultAppResolver.ItemVisibility.Visible
                        && item.getCurrentState() == DefaultAppResolver.ItemVisibility.Visible) {
                    // App was hidden then shown again
                    ItemRepository.getInstance().setItemVisibility(item.getItem(), false);
                } else {
                    ItemRepository.getInstance().setItemState(item.getItem(), item.getCurrentState());
                }
            }

            LauncherPrefs.getInstance().setQueueRestart(true);
            LauncherPrefs.getInstance().setVitLoInit(true);

            // Save changes
            AppRepository.getInstance(select).saveChanges();

            // Close activity on main thread
            select.runOnUiThread(() -> select.finish());
        });

    }
}
