package com.lorlarix.appcon.photo;

import android.content.Context;

import androidx.room.q_2;
import androidx.room.r_2;

import dao.AlbumDao;
import dao.GalleryDao;

public abstract class AppDatabase extends r_2 {
    private static AppDatabase instance = null;
    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static  AppDatabase getInstance(Context context){
        if(instance== null){
            instance = q_2.a(context, AppDatabase.class, "gallery.db")
                    .e()
                    .c()
                    .d();
            // start loading database
            instance.m().getWritableDatabase();
        }
        return instance;
    }
    public abstract AlbumDao albumDao();
    public abstract GalleryDao galleryDao();
}
