/*
 * Shows a cancellable dialog about the draw-over-other-apps permission and, on OK, opens the
 * system overlay-permission screen for this package. Any failure while building or showing the
 * dialog is logged instead of thrown.
 */
package app.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import util.Logger;

import com.launcher.launcher2022.R;

public abstract class DrawPermissionDialog {

    public static void showDrawPermissionDialog(final Activity activity) {
        try {
            AlertDialog.Builder alertDialog = LauncherUtils.createDialogBuilder(activity);
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_draw_permission, null);
            alertDialog.setView(dialogView);

            alertDialog.setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The package: URI makes Settings open this app's own entry. The screen starts
                    // only if some activity can handle it, and its result returns to the
                    // activity's onActivityResult under request code 1252.
                    Intent grantPermissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                    if (grantPermissionIntent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivityForResult(grantPermissionIntent, 1252);
                    }

                }
            });
            alertDialog.setCancelable(true);

            alertDialog.create().show();
        } catch (Exception e) {
            Logger.logException("dialog rate", e);
        }

    }
}
