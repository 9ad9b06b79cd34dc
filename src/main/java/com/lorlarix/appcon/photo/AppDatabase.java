/*
 * Provides one shared Room database for the process, stored in gallery.db, with album and gallery
 * DAOs. The first getInstance call builds it with main-thread queries allowed and destructive
 * fallback on schema mismatch, then opens it at once.
 */
package com.lorlarix.appcon.photo;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.AlbumDao;
import dao.GalleryDao;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance = null;
    public static  AppDatabase getInstance(Context context){
        if(instance== null){
            // Opening the writable database right after build runs creation or migration now, not
            // on the first DAO query.
            instance = Room.databaseBuilder(context, AppDatabase.class, "gallery.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
            // start loading database
            instance.getOpenHelper().getWritableDatabase();
        }
        return instance;
    }
    public abstract AlbumDao albumDao();
    public abstract GalleryDao galleryDao();
}
