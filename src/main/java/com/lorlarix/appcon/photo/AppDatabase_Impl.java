/*
 * Implements the Room database for the gallery and albums tables. It builds the SQLite open helper
 * whose delegate creates, drops, validates and opens the schema at version 3, tracks changes to
 * both tables, and hands out lazily created DAOs. On a fresh file Room calls createAllTables, then
 * onCreate and onOpen. When no migration applies and destructive fallback is allowed,
 * dropAllTables runs before createAllTables. Both DAO getters lock on this instance when they
 * create a DAO.
 */
package com.lorlarix.appcon.photo;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AlbumDao;
import dao.AlbumDaoImpl;
import dao.GalleryDao;
import dao.GalleryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO, volatile so that the unlocked null check in galleryDao sees a fully built instance
   * published by another thread.
   */
  private volatile GalleryDao _galleryDao;

  private volatile AlbumDao _albumDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 3 is the schema version; opening a file at another version makes RoomOpenHelper
    // migrate or, with destructive fallback, drop and recreate the tables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each NOT NULL column here must match a notNull=true column in onValidateSchema, and the
        // reverse, or validation fails when the database is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gallery` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `dateAdd` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `typeMedia` INTEGER NOT NULL, `bucket_id` INTEGER NOT NULL, `bucket_display_name` TEXT, `bookmark` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` TEXT, `size` INTEGER NOT NULL, `datetaken` INTEGER NOT NULL, `favourate` INTEGER NOT NULL, `resolution` TEXT, `days` TEXT, `month` TEXT, `year` TEXT, `choose` INTEGER NOT NULL, `uri` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `albums` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `buget_name` TEXT, `bugetId` INTEGER NOT NULL, `count` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row 42, and INSERT OR REPLACE keeps a single row;
        // the value equals the first hash passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '02d3dda2d0cf8381565c81d7e58b0aba')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the entity tables are dropped; room_master_table stays, and its row is overwritten
        // when createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `gallery`");
        db.execSQL("DROP TABLE IF EXISTS `albums`");
        // mCallbacks may be null, in which case no entries are notified.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Runs only for a newly created file, after createAllTables, so callbacks see the
            // tables already in place.
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the opened handle and starts invalidation tracking before the user callbacks run,
        // so a callback that queries sees a ready database.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers left behind by a migration.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected shape of gallery to compare with what TableInfo.read finds on disk.
        // Each Column gives the name, SQL type, NOT NULL flag, primary-key position and default,
        // so id is NOT NULL and the first key column, while path may be null. The capacity 21
        // matches the 21 columns put below.
        final HashMap<String, TableInfo.Column> _columnsGallery = new HashMap<String, TableInfo.Column>(21);
        _columnsGallery.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGallery.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsGallery.put("dateAdd", new TableInfo.Column("dateAdd", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsGallery.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsGallery.put("typeMedia", new TableInfo.Column("typeMedia", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("bucket_id", new TableInfo.Column("bucket_id", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("bucket_display_name", new TableInfo.Column("bucket_display_name", "TEXT", false, 0, null, 1));
        _columnsGallery.put("bookmark", new TableInfo.Column("bookmark", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
        _columnsGallery.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("datetaken", new TableInfo.Column("datetaken", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("favourate", new TableInfo.Column("favourate", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
        _columnsGallery.put("days", new TableInfo.Column("days", "TEXT", false, 0, null, 1));
        _columnsGallery.put("month", new TableInfo.Column("month", "TEXT", false, 0, null, 1));
        _columnsGallery.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
        _columnsGallery.put("choose", new TableInfo.Column("choose", "INTEGER", true, 0, null, 1));
        _columnsGallery.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
        // Empty sets, because the table declares no foreign keys or indices.
        final HashSet _foreignKeysGallery = new HashSet(0);
        final HashSet _indicesGallery = new HashSet(0);
        final TableInfo _infoGallery = new TableInfo("gallery", _columnsGallery, _foreignKeysGallery, _indicesGallery);
        final TableInfo _existingGallery = TableInfo.read(db, "gallery");
        // Any difference, such as a changed nullability or a missing column, returns an invalid
        // result that names the entity class and shows both layouts, and opening fails.
        if (!_infoGallery.equals(_existingGallery)) {
          return new RoomOpenHelper.ValidationResult(false, "gallery(com.lorlarix.appcon.photo.model.GalleryModel).\n"
                  + " Expected:\n" + _infoGallery + "\n"
                  + " Found:\n" + _existingGallery);
        }
        // Same check for the six albums columns; gallery is checked first, so a mismatch there is
        // reported before albums is examined.
        final HashMap<String, TableInfo.Column> _columnsAlbums = new HashMap<String, TableInfo.Column>(6);
        _columnsAlbums.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlbums.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("buget_name", new TableInfo.Column("buget_name", "TEXT", false, 0, null, 1));
        _columnsAlbums.put("bugetId", new TableInfo.Column("bugetId", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        _columnsAlbums.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAlbums = new HashSet(0);
        final HashSet _indicesAlbums = new HashSet(0);
        final TableInfo _infoAlbums = new TableInfo("albums", _columnsAlbums, _foreignKeysAlbums, _indicesAlbums);
        final TableInfo _existingAlbums = TableInfo.read(db, "albums");
        if (!_infoAlbums.equals(_existingAlbums)) {
          return new RoomOpenHelper.ValidationResult(false, "albums(com.lorlarix.appcon.photo.model.AlbumDetail).\n"
                  + " Expected:\n" + _infoAlbums + "\n"
                  + " Found:\n" + _existingAlbums);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "02d3dda2d0cf8381565c81d7e58b0aba", "2dad874b5757abfcc14e4c09557b3c0c");
    // Wraps the delegate callback into a helper configuration under config.name, which is
    // gallery.db when built through AppDatabase.getInstance.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the Room builder chooses the concrete helper; nothing is opened
    // here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow upgrade tables and no views, so only the two
    // named tables are observed.
    final HashMap<String, String> _shadowDatabaseUpgradeTable = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowDatabaseUpgradeTable, _viewTables, "gallery","albums");
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because this schema declares no automatic migrations.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Reports each DAO's required converters so Room can check that the builder supplied them.
    _typeConvertersMap.put(AlbumDao.class, AlbumDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GalleryDao.class, GalleryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Applies Room's main-thread check, which depends on the builder's main-thread setting, before
    // any rows are deleted.
    assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      beginTransaction();
      _db.execSQL("DELETE FROM `gallery`");
      _db.execSQL("DELETE FROM `albums`");
      setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached; an exception from either delete
      // rolls both back.
      endTransaction();
    }
  }

  @Override
  public GalleryDao galleryDao() {
    // Double-checked creation: the fast path reads the volatile field without a lock, and the
    // synchronized block checks again so only one GalleryDaoImpl is ever stored.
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
    if (_albumDao != null) {
      return _albumDao;
    } else {
      // Same scheme as galleryDao, locking on this database, so both getters share one monitor.
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDaoImpl(this);
        }
        return _albumDao;
      }
    }
  }
}
