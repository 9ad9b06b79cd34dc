/*
 * Switches which of PhotosActivity's three bottom-navigation screens is visible, once the ad
 * callback calls onAdClosed. The constructor captures the tapped menu item and the gallery,
 * favourites and albums fragments that the activity created. onAdClosed compares the item id
 * against the three navigation ids. The matching branch hides the fragment held in
 * activity.currentFragment, shows the target fragment and then stores the target back into
 * currentFragment, so the next switch hides the right one. An id that matches none of the three
 * changes nothing.
 */
package com.lorlarix.appcon.photo;

import android.view.MenuItem;

import com.lorlarix.appcon.photo.ui.gallery.GalleryFragment;
import com.lorlarix.appcon.photo.ui.notifications.GeneralAlbumFragment;
import com.lorlarix.appcon.photo.ui.yeuthich.FavourateFragment;

import app.ads2.AdCallback;
import app.ids2.ViewIds;

class NavigationTask implements AdCallback {
    final PhotosActivity activity;

    final MenuItem item;

    final GalleryFragment galleryFragment;

    final FavourateFragment favourateFragment;

    final GeneralAlbumFragment generalAlbumFragment;

    NavigationTask(PhotosActivity activity, MenuItem item, GalleryFragment galleryFragment, FavourateFragment favourateFragment, GeneralAlbumFragment generalAlbumFragment) {
        this.activity = activity;
        this.item = item;
        this.galleryFragment = galleryFragment;
        this.favourateFragment = favourateFragment;
        this.generalAlbumFragment = generalAlbumFragment;
    }

    @Override
    public void onAdClosed() {

        if (item.getItemId() == ViewIds.navGallery) {

            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(activity.currentFragment)
                    .show(galleryFragment)
                    .commit();
            activity.currentFragment = galleryFragment;

            activity.getSupportFragmentManager().getFragments().size();

        } else if (item.getItemId() == ViewIds.navFavourite) {

            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(activity.currentFragment)
                    .show(favourateFragment)
                    .commit();
            // Recording the new screen matters because TrashDoneCallback and onActivityResult act
            // only when currentFragment is the gallery.
            activity.currentFragment = favourateFragment;
            // The favourites screen also asks the view model to refresh the selection, but only
            // once selectedPhotos holds a value.
            if (activity.viewModel.selectedPhotos.getValue() != null) {
                activity.viewModel.refreshSelection();
            }
        } else if (item.getItemId() == ViewIds.navAlbums) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(activity.currentFragment)
                    .show(generalAlbumFragment)
                    .commit();
            activity.currentFragment = generalAlbumFragment;

        }
    }
}
