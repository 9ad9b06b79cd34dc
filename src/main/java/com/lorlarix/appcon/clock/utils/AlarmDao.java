/*
 * Maps alarm rows to and from AlarmEntity objects over the shared AppDatabase. values builds the
 * column set for insert and update, and query turns cursor rows back into entities sorted by
 * minutes. Every read, single lookups included, goes through query, so the column positions it
 * reads must match the table created in AppDatabase.onCreate.
 */
package com.lorlarix.appcon.clock.utils;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import model.AlarmEntity;

/**
 * Reads and writes AlarmEntity rows of the alarms table.
 */
public class AlarmDao {
    private final AppDatabase db;

    AlarmDao(AppDatabase db) {
        this.db = db;
    }

    /**
     * values leaves out id, so AUTOINCREMENT assigns a fresh one, and the new row id is written
     * back into the entity. If SQLite fails the insert it returns -1, which is then stored and
     * returned as the id.
     */
    public long insert(AlarmEntity a) {
        a.id = (int) db.getWritableDatabase().insert("alarms", null, values(a));
        return a.id;
    }

    /**
     * Matches on the entity's id, so an entity that was never inserted, or whose insert failed,
     * updates no row.
     */
    public void update(AlarmEntity a) {
        db.getWritableDatabase().update("alarms", values(a), "id = ?", new String[]{String.valueOf(a.id)});
    }

    public List<AlarmEntity> getAll() {
        return query(null, null);
    }

    /**
     * With no match the result is null; id is the primary key, so at most one row can match.
     */
    public AlarmEntity getById(int id) {
        List<AlarmEntity> list = query("id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public AlarmEntity findById(int id) {
        return getById(id);
    }

    public AlarmEntity getAlarmById(int id) {
        return getById(id);
    }

    // The alarm set at the given minute of the day.
    public AlarmEntity getByOffset(int minutes) {
        // Several alarms may share a minute; the first in query order is returned, and null when
        // none matches.
        List<AlarmEntity> list = query("minutes = ?", new String[]{String.valueOf(minutes)});
        return list.isEmpty() ? null : list.get(0);
    }

    public void deleteById(int id) {
        db.getWritableDatabase().delete("alarms", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes every alarm at that minute, not just one.
     */
    public void deleteByTime(int minutes) {
        db.getWritableDatabase().delete("alarms", "minutes = ?", new String[]{String.valueOf(minutes)});
    }

    private List<AlarmEntity> query(String selection, String[] args) {
        List<AlarmEntity> list = new ArrayList<>();
        // Reads all columns in table order, sorted by minutes ascending; try-with-resources closes
        // the cursor even if reading a row throws.
        try (Cursor c = db.getReadableDatabase().query("alarms", null, selection, args, null, null, "minutes")) {
            while (c.moveToNext()) {
                // Positions follow the CREATE TABLE order: 0 is id, 1 is minutes, 2 is
                // repeat_days, through 18 for snooze_enabled. INTEGER flags read as true when
                // nonzero.
                AlarmEntity a = new AlarmEntity(c.getInt(1), c.getInt(2), c.getInt(3) != 0, c.getInt(4) != 0,
                        c.getString(5), c.getString(6), c.getString(7), c.getInt(8), c.getString(9),
                        c.getInt(10) != 0, c.getInt(11) != 0, c.getInt(12), c.getInt(13) != 0, c.getInt(14) != 0,
                        c.getString(15), c.getString(16), c.getString(17), c.getInt(18) != 0);
                a.id = c.getInt(0);
                list.add(a);
            }
        }
        return list;
    }

    /**
     * ContentValues stores the boolean fields as 1 or 0, which query reads back with != 0.
     */
    private static ContentValues values(AlarmEntity a) {
        ContentValues v = new ContentValues();
        v.put("minutes", a.minutes);
        v.put("repeat_days", a.repeatDays);
        v.put("enabled", a.enabled);
        v.put("vibrate", a.vibrate);
        v.put("ringtone_name", a.ringtoneName);
        v.put("ringtone_uri", a.ringtoneUri);
        v.put("code", a.code);
        v.put("snooze_minutes", a.snoozeMinutes);
        v.put("label", a.label);
        v.put("no_repeat", a.noRepeat);
        v.put("triggered", a.triggered);
        v.put("snooze_count", a.snoozeCount);
        v.put("reset_on_open", a.resetOnOpen);
        v.put("sound_switch", a.soundSwitch);
        v.put("extra1", a.extra1);
        v.put("extra2", a.extra2);
        v.put("extra3", a.extra3);
        v.put("snooze_enabled", a.snoozeEnabled);
        return v;
    }
}
