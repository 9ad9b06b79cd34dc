/*
 * Manages a SQLite file of app-to-category mappings that ships prebuilt in the app's assets and is
 * copied into the app's databases directory. The constructor reads a shared-preferences flag to
 * decide whether the shipped copy must replace the installed one. checkAndUpdate does the copy
 * when needed, and openDatabase must have run before the query and write methods, which all use
 * the single database field. updateCategory looks a package up and then either changes its
 * category id or inserts a new row. Errors are logged and swallowed rather than thrown.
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
import android.widget.Toast;

import util.Logger;

import com.ralrefen.openlauncher.model.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AppCategoryDb extends SQLiteOpenHelper {
    private final Context context;
    private final int version = 1;
    private String dbPath = "";
    /**
     * Null until openDatabase succeeds; insertRow and updateRow show a toast when it is null,
     * while getCategoryId then returns -1 through its catch block.
     */
    private SQLiteDatabase database;
    private SharedPreferences prefs;
    /**
     * Set only in the constructor, when the stored "version_final" value is below 1.
     */
    private boolean needsUpdate;
    private String table = "app_cat";
    private String nameColumn = "name";
    private String packageColumn = "package";
    private String idColumn = "id_category";

    public AppCategoryDb(Context context) {
        super(context, "app_category" + ".db", null, 11);
        this.dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getPackageName(), 0);
        // The flag is written back as 1 at once, so only the first instance after install or after
        // resetVersionFlag sees needsUpdate true.
        if (this.prefs.getInt("version_final", 0) < 1) {
            this.needsUpdate = true;
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt("version_final", 1);
            editor.commit();
        }
    }

    /**
     * Probes by trying to open the file; any exception leaves checkDb null and means absent, and a
     * successful handle is closed at once.
     */
    private boolean checkDatabaseExists() {
        SQLiteDatabase checkDb = null;
        try {
            checkDb = SQLiteDatabase.openDatabase(this.dbPath + "app_category" + ".db", null, 16);
        } catch (Exception e) {
        }
        if (checkDb != null) {
            checkDb.close();
        }
        if (checkDb != null) {
            return true;
        }
        return false;
    }

    /**
     * Copies the asset in 1 KB chunks over any file at the same path, creating the directory
     * first; the finally block still closes both streams if the copy throws midway, ignoring close
     * errors.
     */
    private void copyFromAssets() {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = this.context.getAssets().open("app_category" + ".db");
            String outFileName = this.dbPath + "app_category" + ".db";
            File f = new File(this.dbPath);
            if (!f.exists()) {
                f.mkdirs();
            }
            os = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            while (true) {
                int k = is.read(buffer);
                // read returns -1 at end of stream; a count of 0 also ends the loop.
                if (k <= 0) {
                    break;
                }
                os.write(buffer, 0, k);
            }
            os.flush();
            os.close();
            is.close();
        } catch (Exception e) {
            Logger.error("copy db", e);
            Toast.makeText(this.context, "Có lỗi copy dữ liệu!", Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Left empty because the tables come from the copied asset file, not from SQL here.
     */
    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the handle opened by openDatabase as well as any handle the helper opened through
     * getReadableDatabase.
     */
    public synchronized void close() {
        if (this.database != null) {
            this.database.close();
        }
        super.close();
    }

    /**
     * Only the update case leaves the database field open; when the file already exists without an
     * update, or when it was missing and got copied, callers still need openDatabase.
     */
    public void checkAndUpdate() {
        if (checkDatabaseExists()) {
            if (this.needsUpdate) {
                Logger.debug("--------------- UPDATE DBFinalHelper");
                // Opening through the helper lets it create the databases directory and file;
                // closing before the copy keeps no helper handle on the file being overwritten.
                getReadableDatabase();
                close();
                copyFromAssets();
                openDatabase();
                return;
            }
            getReadableDatabase();
            close();
            return;
        }
        getReadableDatabase();
        close();
        copyFromAssets();
    }

    /**
     * Returns id_category of the first row for the package, or -1 when none matches or the query
     * throws; a null package is turned into the text "null" by String.valueOf and searched as
     * such.
     */
    public int getCategoryId(String packagename) {
        int count = -1;
        try {
            String sql = "SELECT * FROM " + this.table + " WHERE " + this.packageColumn + " = ?";
            Cursor cur = this.database.rawQuery(sql, new String[]{String.valueOf(packagename)});
            if (cur != null) {
                if (cur.moveToFirst()) {
                    count = cur.getInt(cur.getColumnIndex(this.idColumn));
                }
                cur.close();
            }
        } catch (Exception ex) {
            Logger.error("getCategoryId", ex);
        }
        return count;
    }

    /**
     * The database parameter is used as the table name; errors are only logged, so callers get no
     * result.
     */
    public void insertRow(String database, ContentValues con) {
        try {
            if (this.database != null) {
                this.database.insert(database, null, con);
            } else {
                Toast.makeText(this.context, "Lỗi thêm dữ liệu", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Logger.error("insert data sql", ex);
        }
    }

    /**
     * whereClause goes in as literal SQL with no bound arguments, so any values in it must already
     * be escaped, as updateCategory does.
     */
    public void updateRow(String database, ContentValues con, String whereClause) {
        try {
            if (this.database != null) {
                this.database.update(database, con, whereClause, null);
            } else {
                Toast.makeText(this.context, "Lỗi cập nhật dữ liệu", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Logger.error("update data sql: ", ex);
        }
    }

    public void updateCategory(App app) {
        try {
            String sql = "SELECT * FROM " + this.table + " WHERE " + this.packageColumn + " = ?";
            Cursor cur = this.database.rawQuery(sql, new String[]{String.valueOf(app.getPackageName())});
            if (cur.moveToFirst()) {
                ContentValues con = new ContentValues();
                con.put(this.idColumn, Integer.valueOf(app.getCategoryId()));
                // sqlEscapeString quotes the package and doubles inner quotes, so a'b becomes
                // 'a''b' in the clause.
                updateRow(this.table, con, this.packageColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(app.getPackageName())));
            } else {
                ContentValues con = new ContentValues();
                con.put(this.nameColumn, app.getLabel());
                con.put(this.packageColumn, app.getPackageName());
                con.put(this.idColumn, Integer.valueOf(app.getCategoryId()));
                insertRow(this.table, con);
            }
            cur.close();
        } catch (Exception ex) {
            Logger.error("add updateCategoryId", ex);
        }
    }

    /**
     * On failure the field keeps its previous value and the error is only logged.
     */
    public void openDatabase() {
        try {
            this.database = SQLiteDatabase.openDatabase(this.dbPath + "app_category" + ".db", null, 16);
        } catch (SQLException e) {
            Logger.error("open db", e);
        }
    }

    /**
     * Resetting to 0 makes the next constructed instance set needsUpdate, so its checkAndUpdate
     * copies the asset again.
     */
    public void resetVersionFlag() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("version_final", 0);
        editor.commit();
    }
}
