package com.lorlarix.appcon.photo;

import androidx.room.i_2;
import androidx.room.o_2;
import androidx.room.s_2;

import dao.AlbumDao;
import dao.AlbumDaoImpl;
import dao.GalleryDao;
import dao.GalleryDaoImpl;

import i4.g_2;
import i4.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Both DAO fields are volatile so that the unlocked read in their getters sees a fully built DAO
   * once another thread has stored it.
   */
  private volatile GalleryDao _galleryDao;

  private volatile AlbumDao _albumDao;

  @Override
  protected h_2 h(i_2 config) {
    final s_2 _openCallback = new s_2(config, new s_2.a_2(3) {
      @Override
      public void a(g_2 db) {
        // IF NOT EXISTS lets these statements run on a file that already has the tables without
        // failing.
        db.F("CREATE TABLE IF NOT EXISTS `gallery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `dateAdd` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `typeMedia` INTEGER NOT NULL, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `bookmark` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` TEXT, `size` INTEGER NOT NULL, `datetaken` INTEGER NOT NULL, `favourate` INTEGER NOT NULL, `resolution` TEXT, `days` TEXT, `month` TEXT, `year` TEXT, `choose` INTEGER NOT NULL, `uri` TEXT)");
        db.F("CREATE TABLE IF NOT EXISTS `albums` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `buget_name` TEXT, `bugetId` INTEGER NOT NULL, `count` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL)");
        db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must equal the first string passed after the callback below, and both
        // change together with the schema. INSERT OR REPLACE keeps a single row under id 42.
        db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02d3dda2d0cf8381565c81d7e58b0aba')");
      }

      @Override
      public void b(g_2 db) {
        // Both tables are dropped with all their rows, and nothing is copied out first.
        db.F("DROP TABLE IF EXISTS `gallery`");
        db.F("DROP TABLE IF EXISTS `albums`");
        // h may be null, in which case no entries are notified.
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(g_2 db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.v(db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        f4.c_2.a(db);
      }

      @Override
      protected s_2.b_2 g(g_2 db) {
        // Capacity 21 matches the gallery column count. Each entry must mirror the CREATE TABLE
        // text above: true exactly where that text says NOT NULL, and 1 in the fourth argument
        // only for id.
        final HashMap<String, f4.g_2.a_2> _columnsGallery = new HashMap<String, f4.g_2.a_2>(21);
        _columnsGallery.put("id", new f4.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGallery.put("path", new f4.g_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsGallery.put("dateAdd", new f4.g_2.a_2("dateAdd", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("longitude", new f4.g_2.a_2("longitude", "REAL", true, 0, null, 1));
        _columnsGallery.put("latitude", new f4.g_2.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsGallery.put("typeMedia", new f4.g_2.a_2("typeMedia", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("bucket_id", new f4.g_2.a_2("bucket_id", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("bucket_display_name", new f4.g_2.a_2("bucket_display_name", "TEXT", false, 0, null, 1));
        _columnsGallery.put("bookmark", new f4.g_2.a_2("bookmark", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("width", new f4.g_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("height", new f4.g_2.a_2("height", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("duration", new f4.g_2.a_2("duration", "TEXT", false, 0, null, 1));
        _columnsGallery.put("size", new f4.g_2.a_2("size", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("datetaken", new f4.g_2.a_2("datetaken", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("favourate", new f4.g_2.a_2("favourate", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("resolution", new f4.g_2.a_2("resolution", "TEXT", false, 0, null, 1));
        _columnsGallery.put("days", new f4.g_2.a_2("days", "TEXT", false, 0, null, 1));
        _columnsGallery.put("month", new f4.g_2.a_2("month", "TEXT", false, 0, null, 1));
        _columnsGallery.put("year", new f4.g_2.a_2("year", "TEXT", false, 0, null, 1));
        _columnsGallery.put("choose", new f4.g_2.a_2("choose", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("uri", new f4.g_2.a_2("uri", "TEXT", false, 0, null, 1));
        // Empty because the gallery table declares no foreign keys or indices.
        final HashSet _foreignKeysGallery = new HashSet(0);
        final HashSet _indicesGallery = new HashSet(0);
        final f4.g_2 _infoGallery = new f4.g_2("gallery", _columnsGallery, _foreignKeysGallery, _indicesGallery);
        final f4.g_2 _existingGallery = f4.g_2.a(db, "gallery");
        // Gallery is checked first. A mismatch returns at once, so albums is not compared and the
        // message shows only the gallery difference.
        if (!_infoGallery.equals(_existingGallery)) {
          return new s_2.b_2(false, "gallery(com.lorlarix.appcon.photo.model.GalleryModel).\n"
                  + " Expected:\n" + _infoGallery + "\n"
                  + " Found:\n" + _existingGallery);
        }
        // Capacity 6 matches the albums column count, and the same rules as for gallery apply.
        final HashMap<String, f4.g_2.a_2> _columnsAlbums = new HashMap<String, f4.g_2.a_2>(6);
        _columnsAlbums.put("id", new f4.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAlbums.put("path", new f4.g_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("buget_name", new f4.g_2.a_2("buget_name", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("bugetId", new f4.g_2.a_2("bugetId", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("count", new f4.g_2.a_2("count", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("isFolder", new f4.g_2.a_2("isFolder", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAlbums = new HashSet(0);
        final HashSet _indicesAlbums = new HashSet(0);
        final f4.g_2 _infoAlbums = new f4.g_2("albums", _columnsAlbums, _foreignKeysAlbums, _indicesAlbums);
        final f4.g_2 _existingAlbums = f4.g_2.a(db, "albums");
        if (!_infoAlbums.equals(_existingAlbums)) {
          return new s_2.b_2(false, "albums(com.lorlarix.appcon.photo.model.AlbumDetail).\n"
                  + " Expected:\n" + _infoAlbums + "\n"
                  + " Found:\n" + _existingAlbums);
        }
        // Reached only when both tables match.
        return new s_2.b_2(true, null);
      }
    }, "02d3dda2d0cf8381565c81d7e58b0aba", "2dad874b5757abfcc14e4c09557b3c0c");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected o_2 g() {
    final HashMap<String, String> _shadowDatabaseUpgradeTable = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created above.
    return new o_2(this, _shadowDatabaseUpgradeTable, _viewTables, "gallery","albums");
  }

  @Override
  public List<d4.a_2> j(final Map autoMigrationSpecs) {
    // No auto-migrations are declared, so this list and the set below stay empty.
    return Arrays.asList();
  }

  @Override
  public Set o() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // There is one entry per DAO, and a DAO added to AppDatabase needs its own line here.
    _typeConvertersMap.put(AlbumDao.class, AlbumDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GalleryDao.class, GalleryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GalleryDao galleryDao() {
    // The fast path skips the lock. The re-check under the lock means only one GalleryDaoImpl is
    // built even if threads race on the first call.
    if (_galleryDao != null) {
      return _galleryDao;
    } else {
      synchronized(this) {
        if(_galleryDao == null) {
          _galleryDao = new GalleryDaoImpl(this);
        }
        return _galleryDao;
      }
    }
  }

  @Override
  public AlbumDao albumDao() {
    // Same double-checked pattern as galleryDao(), on the same lock.
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDaoImpl(this);
        }
        return _albumDao;
      }
    }
  }
}
