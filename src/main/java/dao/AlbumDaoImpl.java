/*
 * Holds the RoomDatabase it was built with and adds no queries; getRequiredConverters reports that
 * it needs no type converters.
 */
package dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * AlbumDao of AppDatabase_Impl.
 */
public final class AlbumDaoImpl implements AlbumDao {
    private final RoomDatabase db;

    public AlbumDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
