/*
 * Process-wide cache of typefaces loaded by file name from the fonts folder in assets; a lock on
 * the map means concurrent callers load each font only once.
 */
package app.theme;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public abstract class TypefaceCache {
    private static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, String str) {
        synchronized (cache) {
            if (cache.containsKey(str)) {
                return cache.get(str);
            }
            try {
                // A name such as x.ttf loads fonts/x.ttf; a failure returns null and is not
                // cached, so later calls try again.
                Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", str));
                cache.put(str, createFromAsset);
                return createFromAsset;
            } catch (RuntimeException unused) {
                return null;
            }
        }
    }
}
