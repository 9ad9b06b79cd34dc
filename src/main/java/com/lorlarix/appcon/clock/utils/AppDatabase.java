/*
 * Opens alarm.db through SQLiteOpenHelper as one instance per process and hands out the single
 * AlarmDao bound to it. The alarms table is created on first open and rebuilt when the version
 * changes.
 */
package com.lorlarix.appcon.clock.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The clock's alarm store, one table in alarm.db. Callers query on the main thread.
 */
public class AppDatabase extends SQLiteOpenHelper {
    static final String NAME = "alarm.db";
    private static AppDatabase instance;
    private final AlarmDao alarmDao = new AlarmDao(this);

    private AppDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    /**
     * Synchronized so concurrent first calls build one instance; the static field keeps the
     * application context, so it holds no activity.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Checks for the file only; opening the helper would create the database.
     */
    public static boolean databaseExists(Context context) {
        return context.getDatabasePath(NAME).exists();
    }

    public AlarmDao alarmDao() {
        return alarmDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarms (id INTEGER PRIMARY KEY AUTOINCREMENT, minutes INTEGER, repeat_days INTEGER,"
                + " enabled INTEGER, vibrate INTEGER, ringtone_name TEXT, ringtone_uri TEXT, code TEXT,"
                + " snooze_minutes INTEGER, label TEXT, no_repeat INTEGER, triggered INTEGER, snooze_count INTEGER,"
                + " reset_on_open INTEGER, sound_switch INTEGER, extra1 TEXT, extra2 TEXT, extra3 TEXT,"
                + " snooze_enabled INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all stored alarms before the empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS alarms");
        onCreate(db);
    }
}
