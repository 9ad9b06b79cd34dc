/*
 * Wraps one SharedPreferences file. Each resource-key method first turns its id into key text with
 * getKey, then reads or writes under that text; the ByKey methods take the text directly, so both
 * kinds reach the same entries. Every write goes through apply, which updates the in-memory values
 * at once and saves to disk later. Subclasses can pick another file through the protected
 * constructor and use both fields.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences with string-resource keys: get/put(R.string.pref_key_x, value) stores under
 * the text of that string. The ByKey forms take the key text itself, for keys built at runtime.
 */
public class BasePrefs {
    protected final Context context;
    protected final SharedPreferences preferences;

    /**
     * The app's default preferences file.
     */
    public BasePrefs(Context context) {
        // The package name plus "_preferences" is the file the framework's default preferences
        // use, so values written through the default preferences show up here too.
        this(context, context.getPackageName() + "_preferences");
    }

    protected BasePrefs(Context context, String fileName) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable by this app only.
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getKey(int resKey) {
        // The id has to name a string resource; otherwise getString throws
        // Resources.NotFoundException, and every get or put given that id fails the same way.
        return context.getString(resKey);
    }

    /**
     * Clears every key of this file.
     */
    public void reset() {
        // Like the puts, the in-memory values clear at once and the file is written
        // asynchronously.
        preferences.edit().clear().apply();
    }

    public boolean getBoolean(int resKey, boolean defValue) {
        // Returns the default when the key is missing; a key stored with another type makes the
        // typed getter throw ClassCastException, and the same holds for every getter here.
        return preferences.getBoolean(getKey(resKey), defValue);
    }

    public void putBoolean(int resKey, boolean value) {
        preferences.edit().putBoolean(getKey(resKey), value).apply();
    }

    public int getInt(int resKey, int defValue) {
        return preferences.getInt(getKey(resKey), defValue);
    }

    public void putInt(int resKey, int value) {
        preferences.edit().putInt(getKey(resKey), value).apply();
    }

    public long getLong(int resKey, long defValue) {
        return preferences.getLong(getKey(resKey), defValue);
    }

    public void putLong(int resKey, long value) {
        preferences.edit().putLong(getKey(resKey), value).apply();
    }

    public float getFloat(int resKey, float defValue) {
        return preferences.getFloat(getKey(resKey), defValue);
    }

    public String getString(int resKey, String defValue) {
        return preferences.getString(getKey(resKey), defValue);
    }

    public void putString(int resKey, String value) {
        preferences.edit().putString(getKey(resKey), value).apply();
    }

    public boolean getBooleanByKey(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBooleanByKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getIntByKey(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putIntByKey(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLongByKey(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLongByKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getStringByKey(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putStringByKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
