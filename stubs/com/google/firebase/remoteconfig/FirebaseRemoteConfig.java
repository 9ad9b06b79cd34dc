// Stand-in for Firebase Remote Config: not served on Maven Central; a local store serving the defaults the app sets, whose fetch finds nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.config.ConfigSettings;
import app.config.RemoteConfigCallback;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;
    private volatile Map<String, String> defaults = Collections.emptyMap();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    // Nothing is ever fetched, so fetch settings change nothing.
    public Task<Void> setConfigSettingsAsync(ConfigSettings settings) {
        return Tasks.forResult(null);
    }

    // Reads <defaultsMap><entry><key/><value/></entry>… from an xml resource of the running app.
    public Task<Void> setDefaultsAsync(int xmlResId) {
        try {
            // This stub finds the app through the hidden ActivityThread.currentApplication, where
            // the SDK reads the resource with the context of its FirebaseApp.
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Map<String, String> map = new HashMap<>();
            XmlResourceParser parser = context.getResources().getXml(xmlResId);
            try {
                String tag = null, key = null, value = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlPullParser.TEXT) {
                        if ("key".equals(tag)) key = parser.getText().trim();
                        else if ("value".equals(tag)) value = parser.getText();
                    } else if (event == XmlPullParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null) {
                            map.put(key, value == null ? "" : value);
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
            } finally {
                parser.close();
            }
            defaults = Collections.unmodifiableMap(map);
            return Tasks.forResult(null);
        } catch (Exception e) {
            Log.w("FirebaseRemoteConfig", "defaults not read: " + e);
            return Tasks.forException(e);
        }
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> map) {
        Map<String, String> copy = new HashMap<>();
        // In this stub String.valueOf turns a byte[] value into array text, [B@ and a hash, while
        // the SDK decodes byte[] defaults with new String(bytes).
        for (Map.Entry<String, Object> e : map.entrySet()) copy.put(e.getKey(), String.valueOf(e.getValue()));
        defaults = Collections.unmodifiableMap(copy);
        return Tasks.forResult(null);
    }

    // There is no server: a fetch brings nothing new, so nothing is activated.
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    // Real-time updates come only from a server, so this listener is never called.
    public void addOnConfigUpdateListener(RemoteConfigCallback listener) {
    }

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && TRUE.matcher(value.trim()).matches();
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
