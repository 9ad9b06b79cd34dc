package com.ralrefen.openlauncher.activity.settings;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.j_2;

import app.launcher.LauncherUtils;

import m8.g_2;

import n8.d_2;

import w7.a_2;

/**
 * Receives the picked photo as a bitmap for SettingsWallpaperHome, selects the photo style, and
 * stores the image.
 */
class WallpaperPhotoTarget extends g_2 {
    final SettingsWallpaperHome home;

    WallpaperPhotoTarget(SettingsWallpaperHome settingsWallpaperHome) {
        super();
        this.home = settingsWallpaperHome;
    }

    @Override
    public void j(final Object obj, d_2 transition) {
        applyPhoto((Bitmap) obj, transition);
    }

    public void applyPhoto(Bitmap bitmap, d_2 transition) {
        home.binding.photoImage.setBorderColor(Color.parseColor("#0783fe"));
        home.binding.pairImage.setBorderColor(0);
        home.binding.colorImage.setBorderColor(0);
        home.binding.gradientImage.setBorderColor(0);
        home.binding.colorAddButton.setVisibility(View.GONE);
        home.binding.gradientAddButton.setVisibility(View.GONE);
        home.binding.photoAddButton.setVisibility(View.VISIBLE);
        home.wallpaperItem.setHomeStyle(3);
        home.changed = true;
        // The file is written before the thumbnail load and preview refresh below, which read the
        // item's photo path. It is stored as home_photo.jpg in files/wallpaperNew/<item id>/, so
        // each new pick overwrites the previous one.
        LauncherUtils.saveBitmap(bitmap, home.getFilesDir().getPath() + "/wallpaperNew/" + home.wallpaperItem.getId() + "/", "home_photo.jpg");
        home.binding.photoImage.setPadding(0, 0, 0, 0);

        j_2<Drawable> requestBuilder = com.bumptech.glide.b_2.w(home)
                .s(home.wallpaperItem.getHomePhotoPath())
                .h(a_2.b)
                .e0(true);

        requestBuilder.y0(home.binding.photoImage);
        home.refreshWallpaperPreview();
    }
}
