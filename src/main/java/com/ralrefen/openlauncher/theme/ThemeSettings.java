/*
 * Stores theme settings in a SharedPreferences file named theme_settings, reached through the
 * lazily created singleton from get(). The typed put and get pick the editor or reader method from
 * the runtime type of the value or the fallback. Any other type goes through Gson as JSON text.
 * The back position and using-back flag are thin wrappers over fixed keys.
 */
package com.ralrefen.openlauncher.theme;

import android.content.SharedPreferences;

import androidx.annotation.StringRes;

import util.Logger;

import com.google.gson.Gson;

import app.BaseApplication;

public class ThemeSettings {
    /**
     * Static and filled by the first constructor call only, so every instance shares one
     * preferences file.
     */
    private static SharedPreferences sharedPreferences = null;
    private static ThemeSettings instance;

    public ThemeSettings() {
        if (sharedPreferences == null) {
            sharedPreferences = BaseApplication.getInstance().getSharedPreferences(this.getPrefName(), this.getPrefMode());
        }
    }

    public static ThemeSettings get() {
        if (instance == null) {
            instance = new ThemeSettings();
        }
        return instance;
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    public int getPrefMode() {
        // 0 is Context.MODE_PRIVATE.
        return 0;
    }

    public String getPrefName() {
        return "theme_settings";
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public int positionBack(String from) {
        // The key is back_ plus the caller's name; -1 means no position has been saved.
        return this.get("back_" + from, -1);
    }

    public <T> void put(String key, T data) {
        try {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (data instanceof String) {
                editor.putString(key, (String) data);
            } else if (data instanceof Boolean) {
                editor.putBoolean(key, (Boolean) data);
            } else if (data instanceof Integer) {
                editor.putInt(key, (Integer) data);
            } else if (data instanceof Long) {
                editor.putLong(key, (Long) data);
            } else if (data instanceof Float) {
                editor.putFloat(key, (Float) data);
            } else {
                // Other types are stored as Gson JSON text, and get reads them back using the
                // fallback's class.
                editor.putString(key, (new Gson()).toJson(data));
            }
            editor.apply();
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal that the value wasn't saved.
            Logger.log("theme settings put " + e.getMessage());
        }
    }

    public <T> void put(@StringRes int key, T data) {
        this.put(BaseApplication.getInstance().getString(key), data);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public boolean usingBack() {
        return get("theme_using_back", true);
    }

    public <T> T get(String key, T fallback) {
        Object value;
        try {
            // The fallback's runtime class chooses the reader, so it must match how the key was
            // written. Reading an int key as a String throws ClassCastException, which is caught
            // below and yields the fallback.
            if (fallback.getClass() == String.class) {
                return (T) sharedPreferences.getString(key, (String) fallback);
            }
            if (fallback.getClass() == Boolean.class) {
                return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, (Boolean) fallback));
            }
            if (fallback.getClass() == Float.class) {
                return (T) Float.valueOf(sharedPreferences.getFloat(key, (Float) fallback));
            }
            if (fallback.getClass() == Integer.class) {
                return (T) Integer.valueOf(sharedPreferences.getInt(key, (Integer) fallback));
            }
            if (fallback.getClass() == Long.class) {
                return (T) Long.valueOf(sharedPreferences.getLong(key, (Long) fallback));
            }
            // A missing key reads as an empty string, which Gson parses to null, so the fallback
            // is returned.
            value = (new Gson()).fromJson(sharedPreferences.getString(key, ""), fallback.getClass());
        } catch (Exception e) {
            Logger.log("theme settings get " + e.getMessage());
            // A null fallback also ends up here through its getClass call, and null is returned.
            return fallback;
        }
        return value == null ? fallback : (T) value;
    }

    public <T> T get(@StringRes int key, T fallback) {
        return this.get(BaseApplication.getInstance().getString(key), fallback);
    }

    public void positionBack(String from, int position) {
        this.put("back_" + from, position);
    }

    public void usingBack(boolean usingBack) {
        this.put("theme_using_back", usingBack);
    }
}
