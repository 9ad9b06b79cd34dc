package compat;

/**
 * Called before each bold span in SettingsHelpDisableLS. Those spans are only built from API 28,
 * where TypefaceSpan takes a Typeface directly, so there is nothing to load first.
 */
public final class FontLoader {

    private FontLoader() {
    }

    public static void prepare() {
    }
}
