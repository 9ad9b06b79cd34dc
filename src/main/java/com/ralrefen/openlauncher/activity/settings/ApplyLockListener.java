/*
 * Saves the lock choices made in SettingsAppLock and decides where the user goes next. On click it
 * shows the loading overlay and writes every item's status to ItemRepository on a TaskRunner
 * thread. Back on the UI thread it does one of four things: finish, confirm an existing passcode,
 * ask about fingerprint unlock, or open SettingsAppLockPass.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import util.TaskRunner;

import com.ralrefen.openlauncher.model.AppLockItem;
import com.launcher.launcher2022.R;

import app.launcher.FingerprintUtil;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

class ApplyLockListener implements View.OnClickListener {
    /**
     * The owning activity. Its binding and allItems are read directly, and CancelResetListener and
     * ConfirmResetListener reach it through this field.
     */
    final SettingsAppLock appLock;

    ApplyLockListener(SettingsAppLock appLock) {
        this.appLock = appLock;
    }

    @Override
    public void onClick(View view) {
        this.appLock.binding.flLoading.setVisibility(View.VISIBLE);
        TaskRunner.run(() -> {
            for (Object o : appLock.allItems) {
                AppLockItem item = (AppLockItem) o;
                // Saves all of allItems, including items hidden by a search, as 1 for locked and 0
                // for unlocked.
                ItemRepository.getInstance().saveAppLock(item.getApp().getPackageName(), item.getApp().getClassName(), item.isStatus() ? 1 : 0);
            }
            
            // The overlay, toasts, dialogs and navigation must all happen on the main thread.
            appLock.runOnUiThread(() -> {
                appLock.binding.flLoading.setVisibility(View.GONE);
                
                // The count is taken after the save, so clearing every toggle just closes the
                // screen without any passcode setup.
                if (ItemRepository.getInstance().countLockedApps() == 0) {
                    appLock.finish();
                    return;
                }
                
                // A lock style other than -1 with a non-empty password means a passcode already
                // exists, so the new lock list needs no further setup.
                if (LauncherPrefs.getInstance().getStyleAppLock() != -1 && !TextUtils.isEmpty(LauncherPrefs.getInstance().getPassAppLock())) {
                    Toast.makeText(appLock, appLock.getString(R.string.app_lock_setup_done), Toast.LENGTH_SHORT).show();
                    appLock.finish();
                    return;
                }
                
                if (FingerprintUtil.isSupported() && FingerprintUtil.hasEnrolledFingerprints(appLock) && FingerprintUtil.isFingerprintHardwareDetected(appLock)) {
                    AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(appLock);
                    builder.setTitle(appLock.getString(R.string.app_lock_request_fingerprint));
                    builder.setMessage(appLock.getString(R.string.app_lock_request_fingerprint_msg));
                    builder.setIcon(R.drawable.ic_fingerprint_black_48dp);
                    
                    builder.setNeutralButton(appLock.getString(R.string.cancel), new CancelResetListener(this));
                    
                    builder.setPositiveButton(appLock.getString(R.string.ok), new ConfirmResetListener(this));
                    
                    // The dialog is not cancelable, so the user must pick a button; both buttons
                    // record a fingerprint choice before opening passcode setup.
                    builder.setCancelable(false);
                    builder.create().show();
                    return;
                }
                
                // Without fingerprint support, this goes straight to passcode setup, and unlike
                // the dialog path it leaves this activity running.
                Intent intent = new Intent(appLock, SettingsAppLockPass.class);
                appLock.startActivity(intent);
            });
        });
    }
}
