/*
 * Receives the Bitmap that Glide decodes from the photo picked in SettingsWallpaperHome. It makes
 * the photo style active by reaching into that activity's binding and fields. The bitmap is saved
 * as a JPEG in the app's files directory, and the thumbnail and preview are reloaded from disk.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.launcher.LauncherUtils;

class WallpaperPhotoTarget extends SimpleTarget<Bitmap> {
    final SettingsWallpaperHome home;

    WallpaperPhotoTarget(SettingsWallpaperHome settingsWallpaperHome) {
        super();
        this.home = settingsWallpaperHome;
    }

    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        // This runs only after a successful decode; nothing is overridden here for a failed load.
        applyPhoto(obj, transition);
    }

    public void applyPhoto(Bitmap bitmap, Transition transition) {
        home.binding.ivPhoto.setBorderColor(Color.parseColor("#0783fe"));
        home.binding.ivPair.setBorderColor(0);
        home.binding.ivColor.setBorderColor(0);
        home.binding.ivGradient.setBorderColor(0);
        home.binding.colorIvAdd.setVisibility(View.GONE);
        home.binding.gradientIvAdd.setVisibility(View.GONE);
        home.binding.photoIvAdd.setVisibility(View.VISIBLE);
        // Style 3 and the changed flag are set before the save, so the result returned on Done or
        // back reports the edit.
        home.wallpaperItem.setHomeStyle(3);
        home.changed = true;
        // The file is written to files/wallpaperNew/<item id>/home_photo.jpg, so each wallpaper
        // item keeps its own photo.
        LauncherUtils.saveBitmapJpeg(bitmap, home.getFilesDir().getPath() + "/wallpaperNew/" + home.wallpaperItem.getId() + "/", "home_photo.jpg");
        home.binding.ivPhoto.setPadding(0, 0, 0, 0);

        // Both Glide caches are skipped, so the photo file is decoded again even if an older image
        // at the same path was loaded before.
        RequestBuilder<Drawable> requestBuilder = Glide.with(home)
                .load(home.wallpaperItem.getHomePhotoPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        requestBuilder.into(home.binding.ivPhoto);
        home.refreshWallpaperPreview();
    }
}
