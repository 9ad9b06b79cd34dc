/*
 * Restore callback for PhotoDeleteHelper that keeps the fragment and does nothing when the restore
 * completes.
 */
package com.lorlarix.appcon.photo.ui;

import app.gallery.PhotoDeleteHelper;

class DeleteCallbackHolder implements PhotoDeleteHelper.DeleteCallback {
    final RecentDeleteFragment fragment;

    DeleteCallbackHolder(RecentDeleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
    }
}
