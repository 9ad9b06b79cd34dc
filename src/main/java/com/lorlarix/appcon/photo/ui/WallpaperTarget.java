/*
 * Receives the bitmap Glide decodes for setAsWallpaper and applies it on TaskRunner's background
 * thread, then shows a toast on the UI thread while the fragment still has an activity. Failures
 * are only printed.
 */
package com.lorlarix.appcon.photo.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.Toast;

import app.ids2.StringIds;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import util.TaskRunner;

class WallpaperTarget extends SimpleTarget<Bitmap> {
    final DetailImageFragment fragment;
    final int which;

    WallpaperTarget(DetailImageFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        applyWallpaper(resource, transition);
    }

    public void applyWallpaper(Bitmap bitmap, Transition<? super Bitmap> transition) {
        TaskRunner.runInBackground(() -> {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
                // which holds WallpaperManager flags. Below API 24, or when it is 0, the flagless
                // setBitmap is used, which applies the image to both the home and lock screens.
                if (Build.VERSION.SDK_INT >= 24 && which != 0) {
                    wallpaperManager.setBitmap(bitmap, null, false, which);
                } else {
                    wallpaperManager.setBitmap(bitmap);
                }
                // The toast is posted only if the fragment is still attached after the slow
                // setBitmap call, and any failure to show it is swallowed.
                if(fragment.getActivity()!=null){

                    fragment.getActivity().runOnUiThread(() -> {
                        try {
                            Toast.makeText(fragment.getActivity(),fragment.getResources().getString(StringIds.wallpaperSet) , Toast.LENGTH_SHORT).show();
                        }catch (Exception e){

                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }
}
