/*
 * Gets PhotoDeleteHelper's completion on the delete path used below API 30. It reaches the
 * activity through the TrashClickListener that created it, and on the UI thread it resets the
 * toolbar only while the gallery is the current fragment.
 */
package com.lorlarix.appcon.photo;

import androidx.fragment.app.Fragment;

import com.lorlarix.appcon.photo.ui.gallery.GalleryFragment;

import app.gallery.PhotoDeleteHelper;

class TrashDoneCallback implements PhotoDeleteHelper.DeleteCallback {
    final TrashClickListener trashClickListener;

    TrashDoneCallback(TrashClickListener trashClickListener) {
        this.trashClickListener = trashClickListener;
    }

    @Override
    public void onComplete() {
        trashClickListener.activity.runOnUiThread(() -> {
            Fragment fragment = trashClickListener.activity.currentFragment;
            if (fragment instanceof GalleryFragment) {
                GalleryFragment galleryFragment = (GalleryFragment) fragment;
                galleryFragment.resetToolbar(); // cập nhật UI
            }
        });
    }
}
