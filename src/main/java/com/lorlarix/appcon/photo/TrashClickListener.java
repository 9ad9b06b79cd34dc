/*
 * Runs when the remove button of the delete dialog is tapped. It dismisses the dialog and collects
 * the selected items from the activity's shared photoList. On API 30 and above it builds a
 * MediaStore trash request from their content URIs. It then launches the system confirmation with
 * request code 444, which PhotosActivity.onActivityResult handles once the user confirms. Below
 * API 30 it passes the selected PhotoItems to PhotoDeleteHelper.deletePhotos, with a
 * TrashDoneCallback that resets the gallery toolbar when deletion finishes.
 */
package com.lorlarix.appcon.photo;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import model.PhotoItem;

import app.gallery.PhotoDeleteHelper;

import java.util.ArrayList;
import java.util.List;

class TrashClickListener implements View.OnClickListener {
    final PhotosActivity activity;

    final Dialog dialog;

    TrashClickListener(PhotosActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<Uri> uriList = new ArrayList<>();
            for (PhotoItem photo : activity.viewModel.photoList.getValue()) {
                if (photo.isSelected()) {
                    Uri item = Uri.parse(photo.getUri());
                    uriList.add(item);
                }
            }
            // With nothing selected no trash request is made, so no 444 result ever reaches the
            // activity.
            if (uriList.size() != 0) {
                // Passing true asks for the items to be moved to the trash rather than restored
                // from it.
                PendingIntent pendingIntent = MediaStore.createTrashRequest(
                        activity.getContentResolver(),
                        uriList,
                        true);

                try {
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                            444, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException ex) {
                    // If the sender fails, only the stack trace is printed, and no result reaches
                    // the activity.
                    ex.printStackTrace();
                }
            }
        } else {
            List<PhotoItem> list = new ArrayList<>();
            for (PhotoItem photo : activity.viewModel.photoList.getValue()) {
                if (photo.isSelected()) {
                    list.add(photo);
                }
            }
            // Below API 30 this call is made even when no photo is selected, with an empty list.
            PhotoDeleteHelper.deletePhotos(
                    activity.getApplicationContext(),
                    list,
                    new TrashDoneCallback(this) // callback khi xóa xong
            );
        }
    }
}
