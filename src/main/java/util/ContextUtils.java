package util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Applies the language chosen in the app (Prefs) to a context, and lists the languages offered.
 */
public final class ContextUtils {
    private static final String[] LANGUAGES = {"en", "vi", "es", "pt", "fr", "de", "it", "ru", "id", "hi", "ja", "ko", "zh", "th", "tr", "ar"};

    private ContextUtils() {
    }

    /**
     * For attachBaseContext: a context whose resources use Prefs' locale.
     */
    public static Context wrap(Context base) {
        Locale locale = Prefs.getInstance().getLocale();
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        return base.createConfigurationContext(config);
    }

    public static List<Locale> getLocales() {
        List<Locale> locales = new ArrayList<>();
        for (String tag : Arrays.asList(LANGUAGES)) locales.add(Locale.forLanguageTag(tag));
        return locales;
    }

    public static List<Locale> getSupportedLocales() {
        return getLocales();
    }
}
