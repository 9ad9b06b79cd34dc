package com.lorlarix.appcon.photo;

/**
 * Opens the trash confirmation for the selected photos.
 */
class TrashTask implements Runnable {
    final PhotosActivity activity;

    TrashTask(PhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showDeleteDialog();
    }
}
