/*
 * Manages the launcher's SQLite database, which is a prebuilt file bundled in the app assets and
 * copied into the app's databases folder. It holds recent-app events, control-center items, the
 * app-library category order, saved weather locations and two wallpaper tables. The constructor
 * compares a number kept in shared preferences with the version field to decide whether
 * initDatabase must copy the bundled file again. initDatabase must run before any query, since it
 * opens the shared db handle that the query and write methods use. On a recopy, control-center
 * items, locations and wallpapers are read out first and written back into the fresh copy. Most
 * methods build SQL from the column-name fields, catch exceptions, and fall back to an empty list,
 * a default object or no change.
 */
package app.category;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.launcher.launcher2022.R;

import com.ralrefen.openlauncher.model.CategoryItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import app.launcher.AppRepository;
import app.launcher.WidgetConfig;
import app.launcher.LauncherUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Compared with the number stored under version_nor. Raising it makes the next construction
     * set needsUpgrade. It is separate from the version 11 passed to the superclass.
     */
    private final int version = 36;
    private final Context context;
    /**
     * Directory of the database file, set by the constructor from the package name. Every file
     * path in this class is this directory plus vmblauncher.db.
     */
    private String dbPath = "";
    private String recentTable = "recent_app";
    /**
     * Each recent_app row logs one event for a package, with a millisecond timestamp and a status
     * stored as text. addRecentApp writes "0", rows with "1" feed getRecentAddedApps and
     * getRecentAppsList, and rows with "2" are counted by countRecentUse.
     */
    private String recentIdColumn = "id", recentPackageColumn = "packagename", recentTimeColumn = "time", recentStatusColumn = "status";
    private String controlCenterTable = "control_center";
    /**
     * The control-center readers take columns by index 0 to 3, so the table must keep the order
     * id, name, position, status.
     */
    private String controlCenterIdColumn = "id", controlCenterNameColumn = "name", controlCenterPositionColumn = "position", controlCenterStatusColumn = "status";
    private String slideMenuTable = "slide_menu";
    private String slideMenuIdColumn = "id", slideMenuPositionColumn = "position", slideMenuStatusColumn = "status";
    private String locationTable = "location";
    /**
     * Location rows are also read by index 0 to 4, so the bundled table must keep the columns in
     * this order.
     */
    private String locationIdColumn = "id", locationNameColumn = "name", locationLatitudeColumn = "latitude", locationLongitudeColumn = "longitude", locationAddressColumn = "address";
    private String tmpTable = "tmp";
    private String categoryTable = "category";
    /**
     * categoryId holds the category's own id, such as 101 or 9, and it is the column that every
     * category lookup and update matches on.
     */
    private String categoryIdColumn = "id", categoryNameColumn = "name", categoryPositionColumn = "position", categoryIdRefColumn = "categoryId";
    /**
     * In the wallpapers table, status 1 marks the row getActiveWallpaper returns, and type stores
     * the ordinal of the item's lock-screen style.
     */
    private String wallpapersTable = "wallpapers", wallpaperIdColumn = "id", wallpaperStatusColumn = "status", wallpaperTypeColumn = "type";
    private String newWallpapersTable = "wallpapers_new";
    private String newWallpaperIdColumn = "id";
    /**
     * Columns of wallpapers_new. They are written by insertNewWallpaper and updateNewWallpaper and
     * read by getNewWallpapers; homeBlur is stored as 1 or 0.
     */
    private String headerColorColumn = "headerColor", headerTypefacePositionColumn = "headerTypefacePosition",
            headerTypefaceIntColumn = "headerTypefaceInt",
            lsStyleColumn = "lsStyle", lsColorColumn = "lsColor", lsEmojiColumn = "lsEmoji",
            homeStyleColumn = "homeStyle", homeBlurColumn = "homeBlur", homeColorColumn = "homeColor", homeGradientColorColumn = "homeGradientColor";
    /**
     * Shared handle set by openDatabase. It stays null until that runs, or if opening fails.
     * Several writers check it for null, while most readers rely on their catch.
     */
    private SQLiteDatabase db;
    private SharedPreferences preferences;
    /**
     * Set only in the constructor. initDatabase reads it to choose between recopying the file with
     * data carried over and simply reopening it.
     */
    private boolean needsUpgrade = false;

    public DatabaseHelper(Context context) {
        // Passes version 11 to the superclass, with empty onCreate and onUpgrade, so the schema
        // comes from the copied asset file rather than from SQL run here.
        super(context, "vmblauncher.db", null, 11);

        dbPath = "/data/data/" + context.getPackageName() + "/databases/";

        this.context = context;
        // Preferences file named after the package, opened in private mode (0), and used only for
        // the stored version number.
        preferences = context.getSharedPreferences(context.getPackageName(), 0);
        // An older stored version means the bundled database must be copied again
        int lastVersion = preferences.getInt("version_nor", 0);
        // Example: a stored 35, or 0 on a first run, is below 36, so the flag is set and 36 is
        // stored at once. The next construction reads 36 and leaves the flag false.
        if (lastVersion < version) {
            needsUpgrade = true;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("version_nor", version);
            // commit writes synchronously, so the new number is already stored when the
            // constructor returns.
            editor.commit();
        }
    }

    /**
     * Reports whether the file at the database path opens as SQLite. Any failure to open,
     * including a missing file, is swallowed and reads as false, and a handle that does open is
     * closed straight away.
     */
    private boolean isDatabaseAvailable() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = dbPath + "vmblauncher.db";
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (Exception e) {

        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Overwrites the database file with the asset of the same name, creating the directory first
     * if needed. Errors are logged and not thrown, so callers can't tell whether the copy
     * finished.
     */
    private void copyDatabaseFromAssets() {
        try {
            InputStream is = context.getAssets().open("vmblauncher.db");
            String outFileName = dbPath + "vmblauncher.db";
            File f = new File(dbPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            OutputStream os = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes actually read.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
            os.close();
            is.close();
        } catch (Exception e) {
            Logger.exception("copy db", e);
        }
    }

    /**
     * Upsert by id. Existing rows get only status and type rewritten, and missing ids are inserted
     * with the same id.
     */
    public void saveWallpapers(ArrayList<WallpaperDBItem> list) {
        // One exception ends the whole loop, so items before the failing one stay saved and the
        // rest are skipped.
        try {
            for (WallpaperDBItem wallpaperDBItem : list) {
                // The id is embedded in quotes in the SQL text rather than bound as an argument,
                // and the same form is reused as the update filter.
                String query = "SELECT * FROM " + wallpapersTable + " WHERE " + wallpaperIdColumn + " = \"" + wallpaperDBItem.getId() + "\"";
                Cursor cur = db.rawQuery(query, null);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        ContentValues values = new ContentValues();
                        values.put(wallpaperStatusColumn, wallpaperDBItem.getStatus());
                        values.put(wallpaperTypeColumn, wallpaperDBItem.getLsWallpaperStyle().ordinal());
                        updateRow(wallpapersTable, values, wallpaperIdColumn + " = \"" + wallpaperDBItem.getId() + "\"");
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(wallpaperIdColumn, wallpaperDBItem.getId());
                        values.put(wallpaperStatusColumn, wallpaperDBItem.getStatus());
                        values.put(wallpaperTypeColumn, wallpaperDBItem.getLsWallpaperStyle().ordinal());
                        insertRow(wallpapersTable, values);
                        cur.close();
                    }
                    cur.close();
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Shared update path for saveWallpapers and saveLocationWeather. The filter is raw SQL with no
     * bound arguments, and with no open db the call does nothing.
     */
    public void updateRow(String table, ContentValues values, String filter) {
        try {
            if (db != null) {
                db.update(table, values, filter, null);
            }
        } catch (Exception e) {
            Logger.exception("update data sql: ", e);
        }

    }

    /**
     * Takes the first row with status 1. When there is none, or the query fails, it returns a
     * default item with id 1, status 1 and device photo mode, so callers never get null.
     */
    public WallpaperDBItem getActiveWallpaper() {
        WallpaperDBItem wallpaperDBItem = null;
        try {
            String query = "SELECT * FROM " + wallpapersTable + " WHERE " + wallpaperStatusColumn + " = 1";
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    int id = cur.getInt(cur.getColumnIndex(wallpaperIdColumn));
                    int status = cur.getInt(cur.getColumnIndex(wallpaperStatusColumn));
                    int style = cur.getInt(cur.getColumnIndex(wallpaperTypeColumn));
                    wallpaperDBItem = new WallpaperDBItem(id, status, style);
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }
        if (wallpaperDBItem == null) {
            wallpaperDBItem = new WallpaperDBItem(1L, 1, WidgetConfig.PhotoMode.DEVICE);
        }
        return wallpaperDBItem;
    }

    /**
     * Reads every wallpaper row in table order. With no rows, reading from the unpositioned cursor
     * throws and the catch returns the list empty.
     */
    public ArrayList<WallpaperDBItem> getAllWallpapers() {
        ArrayList<WallpaperDBItem> list = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + wallpapersTable;
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                cur.moveToFirst();
                do {
                    int id = cur.getInt(cur.getColumnIndex(wallpaperIdColumn));
                    int status = cur.getInt(cur.getColumnIndex(wallpaperStatusColumn));
                    int type = cur.getInt(cur.getColumnIndex(wallpaperTypeColumn));
                    list.add(new WallpaperDBItem(id, status, type));
                } while (cur.moveToNext());
                cur.close();
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Returns installed apps that have a status "1" row within the last seven days, one per
     * package. 604800000 ms is 7 × 24 × 3600 × 1000. Packages AppRepository can't resolve are
     * dropped, and the contains check keeps any app from appearing twice.
     */
    public ArrayList getRecentAddedApps() {
        ArrayList<App> list = new ArrayList<>();
        try {
            long oneWeek = System.currentTimeMillis() - 604800000L;
            String $query = "select * from " + recentTable + " where " + recentTimeColumn + " >= " + oneWeek + " and " + recentStatusColumn + " = \"1\" group by " + recentPackageColumn;
            Cursor cur = db.rawQuery($query, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    do {
                        App app = AppRepository.getInstance(context).getApp(cur.getString(cur.getColumnIndex(recentPackageColumn)));
                        if (app != null && !list.contains(app)) {
                            list.add(app);
                        }
                    } while (cur.moveToNext());
                }
                cur.close();
            }
        } catch (Exception e) {
            Logger.exception("getListRecentAdded ", e);
        }
        return list;
    }

    /**
     * SQLite assigns the id, and the returned row id is stored back on the item. There is no catch
     * here, and with no open db the item's id is left unchanged.
     */
    public void insertWallpaper(WallpaperDBItem item) {
        ContentValues values = new ContentValues();
        values.put(wallpaperStatusColumn, item.getStatus());
        values.put(wallpaperTypeColumn, item.getLsWallpaperStyle().ordinal());

        if (db != null)
            item.setId(db.insert(wallpapersTable, null, values));
    }

    /**
     * Ids 1 and 2 keep their rows and are only set to status 0; any other id is deleted. In both
     * cases the files under files/wallpaper/<id>/ are removed, and any failure is swallowed.
     */
    public void deleteWallpaper(WallpaperDBItem wallpaperDBItem) {
        try {
            if (wallpaperDBItem.getId() == 1 || wallpaperDBItem.getId() == 2) {
                updateWallpaperStatus(wallpaperDBItem, 0);
            } else {
                db.delete(wallpapersTable, wallpaperIdColumn + " = ?", new String[]{String.valueOf(wallpaperDBItem.getId())});
            }
            LauncherUtils.deleteRecursive(new File(context.getFilesDir() + "/wallpaper/" + wallpaperDBItem.getId() + "/"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Matches the row by numeric id embedded in the filter. Nothing happens when db is null or no
     * row has that id.
     */
    public void updateWallpaperStatus(WallpaperDBItem item, int status) {
        try {
            ContentValues values = new ContentValues();
            values.put(wallpaperStatusColumn, status);
            if (db != null)
                db.update(wallpapersTable, values, wallpaperIdColumn + "=" + item.getId(), null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks up one location by its bound id. If the row is missing or the query fails, a new
     * LocationWeather with id "1" is returned instead of null.
     */
    public LocationWeather getLocationWeather(String idLocation) {
        LocationWeather result = null;
        try {
            String query = "SELECT * FROM " + locationTable + " WHERE " + locationIdColumn + " = ?";
            Cursor cur = db.rawQuery(query, new String[]{String.valueOf(idLocation)});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    result = new LocationWeather(cur.getString(0), cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4));
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }
        if (result == null) result = new LocationWeather("1");
        return result;
    }

    /**
     * Reads every saved location by column index. An empty table makes the first read throw, and
     * the catch returns the empty list.
     */
    public ArrayList getAllLocationWeather() {
        ArrayList<LocationWeather> list = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + locationTable;
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                cur.moveToFirst();
                do {
                    String id = cur.getString(0);
                    String name = cur.getString(1);
                    String lat = cur.getString(2);
                    String lng = cur.getString(3);
                    String address = cur.getString(4);
                    list.add(new LocationWeather(id, name, lat, lng, address));
                } while (cur.moveToNext());
                cur.close();
            }
        } catch (Exception ignored) {
        }

        return list;
    }

    /**
     * Upserts by id. An existing row gets its name, coordinates and address rewritten, matched
     * through an escaped string literal; otherwise a row with the same id is inserted.
     */
    public void saveLocationWeather(LocationWeather locationWeather) {
        try {
            String query = "SELECT * FROM " + locationTable + " WHERE " + locationIdColumn + " = ?";
            Cursor cur = db.rawQuery(query, new String[]{String.valueOf(locationWeather.getId())});
            // A null cursor ends the call without saving anything.
            if (cur == null) return;
            if (cur.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put(locationNameColumn, locationWeather.getName());
                values.put(locationLatitudeColumn, locationWeather.getLatitude());
                values.put(locationLongitudeColumn, locationWeather.getLongitude());
                values.put(locationAddressColumn, locationWeather.getAddress());
                updateRow(locationTable, values, locationIdColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(locationWeather.getId())));
                cur.close();
            } else {
                ContentValues values = new ContentValues();
                values.put(locationIdColumn, locationWeather.getId());
                values.put(locationNameColumn, locationWeather.getName());
                values.put(locationLatitudeColumn, locationWeather.getLatitude());
                values.put(locationLongitudeColumn, locationWeather.getLongitude());
                values.put(locationAddressColumn, locationWeather.getAddress());
                insertRow(locationTable, values);
                cur.close();
            }
        } catch (Exception e) {
            Logger.exception("addLocationWeather", e);
        }

    }

    /**
     * Closes the handle opened by openDatabase and any the superclass opened through
     * getReadableDatabase. The db field keeps the closed handle until openDatabase replaces it.
     */
    @Override
    public synchronized void close() {
        if (db != null)
            db.close();
        super.close();
    }

    /**
     * Records an event with status "0"; callers that need another status call addRecent directly.
     */
    public void addRecentApp(String packageName) {
        addRecent(packageName, "0");
    }

    /**
     * Each call appends a new row, even for a package already logged, so the counts used by
     * getRecentPackageNames and countRecentUse grow by one per call.
     */
    public void addRecent(String packageName, String status) {
        try {
            ContentValues values = new ContentValues();
            values.put(recentPackageColumn, packageName);
            values.put(recentTimeColumn, System.currentTimeMillis());
            values.put(recentStatusColumn, status);
            insertRow(recentTable, values);
        } catch (Exception e) {
            Logger.exception("add recent: ", e);
        }
    }

    /**
     * Shared insert path. It does nothing when db is null, and insert errors are logged rather
     * than thrown.
     */
    public void insertRow(String table, ContentValues values) {
        try {
            if (db != null) {
                db.insert(table, null, values);
            }
        } catch (Exception e) {
            Logger.exception("insert data sql", e);
        }

    }

    /**
     * Left empty because the tables arrive with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    /**
     * Also empty. Upgrades are handled by initDatabase, which copies the asset again when
     * needsUpgrade is set.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

    /**
     * Chooses one of three paths. If the file exists and no upgrade is due, it is reopened. If the
     * file exists and an upgrade is due, data is saved, the file is recopied and the data
     * restored. If there is no file, it is copied and first-run defaults are applied. Each path
     * ends with db open.
     */
    public void initDatabase() {
        boolean dbExist = isDatabaseAvailable();

        if (dbExist) {
            if (needsUpgrade) {
                Logger.debug("--------------- UPDATE DBHelper");
                // Keep user data while the bundled database is copied again
                openDatabase();
                // Enabled control-center items are carried over first, then disabled ones, so
                // positions follow that order.
                ArrayList<ControlCenterItem> listControl = new ArrayList<>();
                listControl.addAll(getControlCenterEnabled());
                listControl.addAll(getControlCenterDisabled());
                ArrayList<LocationWeather> listLocationWeather = new ArrayList<>();
                // Locations and wallpapers are buffered in memory as well, since the copy below
                // replaces the whole file.
                listLocationWeather.addAll(getAllLocationWeather());
                ArrayList<WallpaperDBItem> listWallpaper = new ArrayList<>();
                listWallpaper.addAll(getAllWallpapers());

                // getReadableDatabase lets the superclass open the file, creating it if needed,
                // and close then shuts both that handle and db before the file is overwritten.
                this.getReadableDatabase();
                close();
                copyDatabaseFromAssets();

                // Only control-center items, locations and wallpapers are restored. Recent events,
                // categories and the wallpapers_new table come from the fresh copy. Control-center
                // positions follow the buffered list's order, and locations and wallpapers are
                // upserted by id.
                openDatabase();
                updateControlCenter(listControl);
                for (LocationWeather location : listLocationWeather) {
                    saveLocationWeather(location);
                }
                saveWallpapers(listWallpaper);

            } else {
                // Same open and close sequence as the other paths, but the existing file is kept
                // as it is.
                this.getReadableDatabase();
                close();
                openDatabase();
            }
        } else {
            // First run: no file opens, so the asset is copied in before the defaults below are
            // applied.
            this.getReadableDatabase();
            close();

            copyDatabaseFromAssets();

            openDatabase();

            // On tablets, control-center item 17 is set to position 0 and disabled, and item 20 is
            // set to position 5 and enabled.
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                ContentValues values = new ContentValues();
                values.put(controlCenterPositionColumn, 0);
                values.put(controlCenterStatusColumn, 0);
                if (db != null)
                    db.update(controlCenterTable, values, controlCenterIdColumn + "=17", null);

                values = new ContentValues();
                values.put(controlCenterPositionColumn, 5);
                values.put(controlCenterStatusColumn, 1);
                if (db != null)
                    db.update(controlCenterTable, values, controlCenterIdColumn + "=20", null);
            }

            try {
                // The list index becomes the stored position, so 101 gets 0, 100 gets 1, and 9
                // ends at 11. Names come from string resources, so they follow the device language
                // at the time of the write. The same list is rebuilt by resetAppLibrary.
                ArrayList<CategoryItem> arr = new ArrayList<>();
                arr.add(new CategoryItem(101, context.getString(R.string.app_library_suggestion)));
                arr.add(new CategoryItem(100, context.getString(R.string.app_library_recent_add)));
                arr.add(new CategoryItem(4, context.getString(R.string.app_library_social)));
                arr.add(new CategoryItem(8, context.getString(R.string.app_library_utilities_title)));
                arr.add(new CategoryItem(3, context.getString(R.string.app_library_creati)));
                arr.add(new CategoryItem(7, context.getString(R.string.app_library_produc)));
                arr.add(new CategoryItem(2, context.getString(R.string.app_library_enter)));
                arr.add(new CategoryItem(6, context.getString(R.string.app_library_travel)));
                arr.add(new CategoryItem(5, context.getString(R.string.app_library_infor)));
                arr.add(new CategoryItem(1, context.getString(R.string.app_library_music)));
                arr.add(new CategoryItem(0, context.getString(R.string.app_library_games)));
                arr.add(new CategoryItem(9, context.getString(R.string.app_library_other_title)));

                updateCategories(arr);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns categories in position order, each built from its categoryId only; names are fetched
     * separately through getCategoryName. An empty table leaves the list empty through the catch.
     */
    public ArrayList getCategories() {
        ArrayList<CategoryItem> list = new ArrayList<>();

        try {
            String query = "SELECT * FROM " + categoryTable + " order by " + categoryPositionColumn + " asc";
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                cur.moveToFirst();
                do {
                    int position = cur.getInt(cur.getColumnIndex(categoryIdRefColumn));
                    CategoryItem item = new CategoryItem(position);
                    list.add(item);
                } while (cur.moveToNext());
                cur.close();
            }
        } catch (Exception ignored) {
        }

        return list;
    }

    /**
     * Returns "" when no category has that id or the query fails.
     */
    public String getCategoryName(int idCategory) {
        String result = "";

        try {
            String query = "SELECT * FROM " + categoryTable + " WHERE " + categoryIdRefColumn + " = " + idCategory;
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    result = cur.getString(cur.getColumnIndex(categoryNameColumn));
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * Writes every field except the id, which SQLite assigns and which is stored back on the item
     * before logging.
     */
    public void insertNewWallpaper(WallpaperNewItem item) {
        try {
            ContentValues values = new ContentValues();
            values.put(headerColorColumn, item.getHeaderColor());
            values.put(headerTypefacePositionColumn, item.getHeaderTypefacePosition());
            values.put(headerTypefaceIntColumn, item.getHeaderTypefaceInt());
            values.put(lsStyleColumn, item.getLsStyle());
            values.put(lsColorColumn, item.getLsColor());
            values.put(lsEmojiColumn, item.getLsEmojiString());
            values.put(homeStyleColumn, item.getHomeStyle());
            values.put(homeBlurColumn, item.isHomeBlur() ? 1 : 0);
            values.put(homeColorColumn, item.getHomeColor());
            values.put(homeGradientColorColumn, item.getHomeGradientColor());

            item.setId(db.insert(newWallpapersTable, null, values));

            Logger.debug("newWallpaperInsert " + item.getId());
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns -1 when no category has that id or the query fails.
     */
    public int getCategoryPosition(int idCategory) {
        int result = -1;

        try {
            String query = "SELECT * FROM " + categoryTable + " WHERE " + categoryIdRefColumn + " = " + idCategory;
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    result = cur.getInt(cur.getColumnIndex(categoryPositionColumn));
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    /**
     * The loop tests the size after each add, so it stops once 13 items are collected: with 13
     * items, tmp.size() <= 12 is false. With no enabled rows, the first read throws and the list
     * stays empty.
     */
    public ArrayList getControlCenterEnabled() {
        ArrayList<ControlCenterItem> tmp = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + controlCenterTable + " WHERE " + controlCenterStatusColumn + " = 1 order by " + controlCenterPositionColumn + " asc";
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                cur.moveToFirst();
                do {
                    int id = cur.getInt(0);
                    String name = cur.getString(1);
                    int position = cur.getInt(2);
                    int status = cur.getInt(3);
                    ControlCenterItem c = new ControlCenterItem(id, position, status, name);
                    tmp.add(c);
                } while (cur.moveToNext() && tmp.size() <= 12);
                cur.close();
            }
        } catch (Exception ignored) {
        }

        return tmp;
    }

    /**
     * Rewrites every column of the row whose id matches the item's, keyed by the numeric id in the
     * filter.
     */
    public void updateNewWallpaper(WallpaperNewItem item) {
        try {
            ContentValues values = new ContentValues();
            values.put(headerColorColumn, item.getHeaderColor());
            values.put(headerTypefacePositionColumn, item.getHeaderTypefacePosition());
            values.put(headerTypefaceIntColumn, item.getHeaderTypefaceInt());
            values.put(lsStyleColumn, item.getLsStyle());
            values.put(lsColorColumn, item.getLsColor());
            values.put(lsEmojiColumn, item.getLsEmojiString());
            values.put(homeStyleColumn, item.getHomeStyle());
            values.put(homeBlurColumn, item.isHomeBlur() ? 1 : 0);
            values.put(homeColorColumn, item.getHomeColor());
            values.put(homeGradientColorColumn, item.getHomeGradientColor());
            if (db != null)
                db.update(newWallpapersTable, values, newWallpaperIdColumn + "=" + item.getId(), null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Same column layout as getControlCenterEnabled, with no size cap. An empty result returns an
     * empty list.
     */
    public ArrayList getControlCenterDisabled() {
        ArrayList<ControlCenterItem> tmp = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + controlCenterTable + " WHERE " + controlCenterStatusColumn + " = 0 order by " + controlCenterPositionColumn + " asc";
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    do {
                        int id = cur.getInt(0);
                        String name = cur.getString(1);
                        int position = cur.getInt(2);
                        int status = cur.getInt(3);
                        ControlCenterItem c = new ControlCenterItem(id, position, status, name);
                        tmp.add(c);
                    } while (cur.moveToNext());
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }

        return tmp;
    }

    /**
     * Reads every wallpapers_new row by column name. Checking moveToFirst first means an empty
     * table gives an empty list without throwing.
     */
    public ArrayList getNewWallpapers() {
        ArrayList<WallpaperNewItem> list = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + newWallpapersTable;
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                do {
                    int id = cur.getInt(cur.getColumnIndex(newWallpaperIdColumn));
                    int headerColor = cur.getInt(cur.getColumnIndex(headerColorColumn));
                    int headerTypefacePosition = cur.getInt(cur.getColumnIndex(headerTypefacePositionColumn));
                    int headerTypefaceInt = cur.getInt(cur.getColumnIndex(headerTypefaceIntColumn));
                    int lsStyle = cur.getInt(cur.getColumnIndex(lsStyleColumn));
                    int lsColor = cur.getInt(cur.getColumnIndex(lsColorColumn));
                    String lsEmoji = cur.getString(cur.getColumnIndex(lsEmojiColumn));
                    int homeStyle = cur.getInt(cur.getColumnIndex(homeStyleColumn));
                    int homeBlur = cur.getInt(cur.getColumnIndex(homeBlurColumn));
                    int homeColor = cur.getInt(cur.getColumnIndex(homeColorColumn));
                    int homeGradientColor = cur.getInt(cur.getColumnIndex(homeGradientColorColumn));

                    list.add(new WallpaperNewItem(id, headerColor, headerTypefacePosition, headerTypefaceInt,
                            lsStyle, lsColor, lsEmoji, homeStyle, homeBlur, homeColor, homeGradientColor));
                } while (cur.moveToNext());
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Groups all recent rows by package, whatever their status or age, and orders them by row
     * count, most frequent first. Returns an empty list when db is null.
     */
    public ArrayList getRecentPackageNames() {
        ArrayList<String> listString = new ArrayList<>();
        try {
            if (db != null) {
                String query = "select *, count(*) from " + recentTable + " group by " + recentPackageColumn + " order by count(*) desc";
                Cursor cur = db.rawQuery(query, null);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        do {
                            String s = cur.getString(cur.getColumnIndex(recentPackageColumn));
                            listString.add(s);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
            }
        } catch (Exception e) {
            Logger.exception("getTimeRecent", e);
        }
        return listString;
    }

    /**
     * Opens the file read-write, since NO_LOCALIZED_COLLATORS is the only flag, and replaces db.
     * Only SQLException is caught, and on failure db keeps its previous value.
     */
    public void openDatabase() {
        try {
            db = SQLiteDatabase.openDatabase(dbPath + "vmblauncher.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLException e) {
            Logger.exception("open db", e);
        }
    }

    /**
     * Counts only status "2" rows for the bound package name, with no time limit; 0 is returned if
     * db is null or the query fails.
     */
    public int countRecentUse(String packageName) {
        int count = 0;
        try {
            if (db != null) {
                String query = "select count(*) from " + recentTable + " WHERE " + recentPackageColumn + " = ? and " + recentStatusColumn + " = \"2\"";
                Cursor cur = db.rawQuery(query, new String[]{String.valueOf(packageName)});
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        count = cur.getInt(0);
                    }
                    cur.close();
                }
            }
        } catch (Exception e) {
            Logger.exception("getTimeRecent", e);
        }
        return count;
    }

    /**
     * Deletes by bound id; an id with no row changes nothing.
     */
    public void deleteLocationWeather(LocationWeather location) {
        try {
            db.delete(locationTable, locationIdColumn + " = ?", new String[]{String.valueOf(location.getId())});
        } catch (Exception ignored) {
        }
    }

    /**
     * Walks status "1" rows newest first and puts each new app at index 0, so the result ends
     * oldest-first among those taken. Example: rows A (newest), B, A give [A], then [B, A]; the
     * second A is skipped. Collection stops at 16 apps.
     */
    public ArrayList getRecentAppsList() {
        ArrayList<App> list = new ArrayList<>();
        String query;
        try {
            query = "select " + recentPackageColumn + " from " + recentTable + " where " + recentStatusColumn + " = \"1\" order by " + recentTimeColumn + " desc";
            Cursor cur = db.rawQuery(query, null);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    do {
                        App app = AppRepository.getInstance(Application.getInstance2()).getApp(cur.getString(0));
                        if (app != null && !list.contains(app)) {
                            list.add(0, app);
                        }
                    } while (cur.moveToNext() && list.size() < 16);
                }
                cur.close();
            }
        } catch (Exception e) {
            Logger.error("getListRecentAdd " + e.getMessage());
        }
        return list;
    }

    /**
     * An empty where clause makes delete remove every recent row. The default category order is
     * then written back, with names taken again from resources.
     */
    public void resetAppLibrary() {
        try {
            if (db != null) {
                db.delete(recentTable, "", null);
            }
        } catch (Exception e) {
            Logger.exception("delete data sql", e);
        }
        try {
            ArrayList<CategoryItem> arr = new ArrayList<>();
            arr.add(new CategoryItem(101, context.getString(R.string.app_library_suggestion)));
            arr.add(new CategoryItem(100, context.getString(R.string.app_library_recent_add)));
            arr.add(new CategoryItem(4, context.getString(R.string.app_library_social)));
            arr.add(new CategoryItem(8, context.getString(R.string.app_library_utilities_title)));
            arr.add(new CategoryItem(3, context.getString(R.string.app_library_creati)));
            arr.add(new CategoryItem(7, context.getString(R.string.app_library_produc)));
            arr.add(new CategoryItem(2, context.getString(R.string.app_library_enter)));
            arr.add(new CategoryItem(6, context.getString(R.string.app_library_travel)));
            arr.add(new CategoryItem(5, context.getString(R.string.app_library_infor)));
            arr.add(new CategoryItem(1, context.getString(R.string.app_library_music)));
            arr.add(new CategoryItem(0, context.getString(R.string.app_library_games)));
            arr.add(new CategoryItem(9, context.getString(R.string.app_library_other_title)));

            updateCategories(arr);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills up to 4 apps from the past week whose grouped row falls within one hour of
     * currentTime's hour on either side, then tops the list up to 8 from all packages. A non-empty
     * filterCategory is bound against the status column in both queries.
     */
    public ArrayList getRecentAppsAtHour(long currentTime, String filterCategory) {
        ArrayList<App> listString = new ArrayList<>();
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTime);
        int hourCurrent = calendarCurrent.get(Calendar.HOUR_OF_DAY);
        // Example: at 14:20 the window is 13 to 15 inclusive; at 00:30 it is -1 to 1, which
        // matches hours 0 and 1.
        int hourStart = hourCurrent - 1;
        int hourEnd = hourCurrent + 1;

        try {
            String query;
            String[] args = null;
            long oneWeek = System.currentTimeMillis() - 604800000L;
            query = "select *, count(*) from " + recentTable + " where " + recentTimeColumn + " >= " + oneWeek + " group by " + recentPackageColumn + " order by count(*) desc";
            if (!TextUtils.isEmpty(filterCategory)) {
                query = "select *, count(*) from " + recentTable + " where " + recentTimeColumn + " >= " + oneWeek + " and " + recentStatusColumn + " = ? " +
                        "group by " + recentPackageColumn + " order by count(*) desc";
                args = new String[]{filterCategory};
            }
            Cursor cur = db.rawQuery(query, args);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    do {
                        // The time comes from whichever row SQLite returns for the grouped
                        // package, so only that one event is tested against the window.
                        long time = cur.getLong(cur.getColumnIndex(recentTimeColumn));
                        Calendar calendarResult = Calendar.getInstance();
                        calendarResult.setTimeInMillis(time);
                        int resultCurrent = calendarResult.get(Calendar.HOUR_OF_DAY);
                        // continue in a do-while jumps to the loop condition, so skipped rows
                        // still advance the cursor and the size check.
                        if (resultCurrent < hourStart || resultCurrent > hourEnd) continue;

                        String s = cur.getString(cur.getColumnIndex(recentPackageColumn));
                        App app = AppRepository.getInstance(context).getApp(s);
                        if (app != null && !listString.contains(app)) {
                            listString.add(app);
                        }
                    } while (cur.moveToNext() && listString.size() < 4);
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }
        try {
            String[] args = null;
            // Second pass with no time limit, one row per package, ordered by the grouped row's
            // time. The contains check skips apps already taken in the first pass.
            String query = "select " + recentPackageColumn + " from " + this.recentTable + " GROUP BY " + recentPackageColumn + " order by " + recentTimeColumn + " desc";
            if (!TextUtils.isEmpty(filterCategory)) {
                query = "select " + recentPackageColumn + " from " + this.recentTable + " where " + recentStatusColumn + " = ?" + " GROUP BY " + recentPackageColumn + " order by " + recentTimeColumn + " desc";
                args = new String[]{filterCategory};
            }
            Cursor cur = db.rawQuery(query, args);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    do {
                        String s = cur.getString(cur.getColumnIndex(recentPackageColumn));
                        App app = AppRepository.getInstance(context).getApp(s);
                        if (app != null && !listString.contains(app)) {
                            listString.add(app);
                        }
                    } while (cur.moveToNext() && listString.size() < 8);
                }
                cur.close();
            }
        } catch (Exception ignored) {
        }
        return listString;
    }

    /**
     * Position is the list index, and rows are matched by categoryId, so ids absent from the table
     * change nothing and no rows are inserted. There is no catch here.
     */
    public void updateCategories(ArrayList categories) {
        for (int i = 0; i < categories.size(); i++) {
            CategoryItem c = (CategoryItem) categories.get(i);
            ContentValues values = new ContentValues();
            values.put(categoryNameColumn, c.getName());
            values.put(categoryPositionColumn, i);
            if (db != null)
                db.update(categoryTable, values, categoryIdRefColumn + "=" + c.getId(), null);
        }
    }

    /**
     * indexOf returns the first matching index, so when each item appears once its position is
     * simply its list index: 0, 1, 2 and so on. Name and status are rewritten as well, matched by
     * id.
     */
    public void updateControlCenter(ArrayList list) {
        for (Object i : list) {
            ControlCenterItem c = (ControlCenterItem) i;
            ContentValues values = new ContentValues();
            values.put(controlCenterNameColumn, c.getName());
            values.put(controlCenterPositionColumn, list.indexOf(c));
            values.put(controlCenterStatusColumn, c.getStatus());
            if (db != null)
                db.update(controlCenterTable, values, controlCenterIdColumn + "=" + c.getId(), null);
        }
    }

    /**
     * Empties the location table, then saves each location given. With the table just emptied,
     * every save takes the insert branch. An empty list leaves no locations.
     */
    public void replaceLocationWeathers(ArrayList<LocationWeather> locationWeathers) {
        if (db != null)
            db.delete(locationTable, "", null);
        for (LocationWeather location : locationWeathers) {
            saveLocationWeather(location);
        }
    }
}
