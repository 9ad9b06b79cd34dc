/*
 * Writes and reads album rows through raw statements on the given RoomDatabase. Both insert
 * methods go through one batch in a single transaction. The read builds AlbumItem objects column
 * by column when subscribed. Cover updates and deletes each run one statement keyed by id.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Flowable;
import model.AlbumItem;

/**
 * GalleryDao of AppDatabase_Impl, on the albums table (id, path, buget_name, bugetId, count,
 * isFolder).
 */
public final class GalleryDaoImpl implements GalleryDao {
    private final RoomDatabase db;

    public GalleryDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAlbum(AlbumItem album) {
        insertAlbums(Collections.singletonList(album));
    }

    @Override
    public void insertAlbums(List<AlbumItem> albums) {
        // All rows commit together: if any insert throws, setTransactionSuccessful is skipped and
        // endTransaction rolls the batch back.
        db.beginTransaction();
        try {
            // Compiled once and rebound for every row. nullif stores an id of 0 as NULL, and OR
            // REPLACE overwrites a conflicting row instead of failing. The name, bucket id and
            // user-created flag go to buget_name, bugetId and isFolder.
            SupportSQLiteStatement st = db.compileStatement(
                    "INSERT OR REPLACE INTO `albums` (`id`,`path`,`buget_name`,`bugetId`,`count`,`isFolder`) VALUES (nullif(?, 0),?,?,?,?,?)");
            for (AlbumItem a : albums) {
                st.bindLong(1, a.getId());
                bindString(st, 2, a.getPath());
                bindString(st, 3, a.getName());
                st.bindLong(4, a.getBucketId());
                st.bindLong(5, a.getCount());
                st.bindLong(6, a.isUserCreated() ? 1 : 0);
                st.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void bindString(SupportSQLiteStatement st, int index, String value) {
        // Null strings are bound as SQL NULL rather than passed to bindString.
        if (value == null) st.bindNull(index);
        else st.bindString(index, value);
    }

    @Override
    public Flowable<List<AlbumItem>> getAlbumsObservable() {
        return Flowable.fromCallable(() -> {
            List<AlbumItem> list = new ArrayList<>();
            try (Cursor c = db.query("SELECT `id`,`path`,`buget_name`,`bugetId`,`count`,`isFolder` FROM `albums`", null)) {
                // The getters read by index, so their order must match the SELECT list.
                while (c.moveToNext()) {
                    AlbumItem a = new AlbumItem();
                    a.setId(c.getInt(0));
                    a.setPath(c.getString(1));
                    a.setName(c.getString(2));
                    a.setBucketId(c.getLong(3));
                    a.setCount(c.getInt(4));
                    // isFolder holds 1 or 0 and maps back to userCreated.
                    a.setUserCreated(c.getInt(5) != 0);
                    list.add(a);
                }
            }
            return list;
        });
    }

    @Override
    public void updateCover(String uri, int albumId) {
        SupportSQLiteStatement st = db.compileStatement("UPDATE `albums` SET `path` = ? WHERE `id` = ?");
        bindString(st, 1, uri);
        st.bindLong(2, albumId);
        // An id with no row changes nothing.
        st.executeUpdateDelete();
    }

    @Override
    public void deleteByAlbumId(int albumId) {
        SupportSQLiteStatement st = db.compileStatement("DELETE FROM `albums` WHERE `id` = ?");
        st.bindLong(1, albumId);
        st.executeUpdateDelete();
    }
}
