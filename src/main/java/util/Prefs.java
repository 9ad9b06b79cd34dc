package util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import app.BaseApplication;
import app.ads.RemoteConfigManager;
import prefs.BasePrefs;

/**
 * App-wide settings outside the launcher's own (LauncherPrefs): premium, language, font, the
 * first-run steps, system bar sizes and the ad timers. Kept in a file of its own, so resetting
 * the launcher settings leaves them alone.
 */
public class Prefs extends BasePrefs {
    private static Prefs instance;

    private static final String KEY_PURCHASED = "purchased";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_FONT_STYLE = "font_style";
    private static final String KEY_FONT_FAVORITE = "font_favorite_";
    private static final String KEY_ENABLE_TOUCH = "enable_touch";
    private static final String KEY_LANGUAGE_SHOWN = "language_shown";
    private static final String KEY_START_SHOWN = "start_shown";
    private static final String KEY_WALLPAPER_SHOWN = "wallpaper_shown";
    private static final String KEY_PERMISSION_SHOWN = "permission_shown";
    private static final String KEY_SHOW_SETTING_UP = "show_setting_up";
    private static final String KEY_STATUS_BAR_HEIGHT = "status_bar_height";
    private static final String KEY_NAVIGATION_BAR_HEIGHT = "navigation_bar_height";
    private static final String KEY_LAST_INTER_TIME = "last_inter_time";
    private static final String KEY_LAST_COLLAPS_TIME = "last_collaps_time";
    private static final String KEY_LAST_RATE_TIME = "last_rate_time";
    private static final String KEY_LAST_RESET_TIME = "last_reset_time";

    private Prefs(Context context) {
        super(context, "app_settings");
    }

    public static synchronized Prefs getInstance() {
        if (instance == null) instance = new Prefs(BaseApplication.getInstance());
        return instance;
    }

    public static Prefs get() {
        return getInstance();
    }

    public static Prefs getSettings() {
        return getInstance();
    }

    public void putBoolean(String key, boolean value) {
        putBooleanByKey(key, value);
    }

    // ================================== PREMIUM ==================================
    /**
     * The one premium flag. Only setPurchased, called by the billing listeners for a bought
     * product, sets it; the other three names read it.
     */
    public boolean isPremium() {
        return getBooleanByKey(KEY_PURCHASED, false);
    }

    public boolean isPurchased() {
        return isPremium();
    }

    public boolean isAdFree() {
        return isPremium();
    }

    public boolean isAdsRemoved() {
        return isPremium();
    }

    public void setPurchased(String sku, boolean purchased) {
        Logger.info("setPurchased " + sku + " " + purchased);
        putBooleanByKey(KEY_PURCHASED, purchased);
    }

    // ================================== LANGUAGE ==================================
    /**
     * The language chosen in the app, or the system's until one is chosen.
     */
    public Locale getLocale() {
        String tag = getStringByKey(KEY_LANGUAGE, "");
        return TextUtils.isEmpty(tag) ? systemLocale() : Locale.forLanguageTag(tag);
    }

    public void setLocale(Locale locale) {
        putStringByKey(KEY_LANGUAGE, locale.toLanguageTag());
    }

    public String getLanguage() {
        return getLocale().getLanguage();
    }

    public String getLanguageCode() {
        return getLanguage();
    }

    /**
     * The device's region, which the app's language choice does not change.
     */
    public String getCountry() {
        return systemLocale().getCountry();
    }

    private static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    // ================================== FONT ==================================
    /**
     * A BaseTypeface.STYLE constant name.
     */
    public String getFontStyle() {
        return getStringByKey(KEY_FONT_STYLE, "SF_Pro");
    }

    public void setFontStyle(String style) {
        putStringByKey(KEY_FONT_STYLE, style);
    }

    public String getFontName() {
        return getFontStyle();
    }

    public void setFontName(String style) {
        setFontStyle(style);
    }

    public String getCurrentFont() {
        return getFontStyle();
    }

    public boolean isFavoriteFont(String style) {
        return getBooleanByKey(KEY_FONT_FAVORITE + style, false);
    }

    public boolean isFavorite(String style) {
        return isFavoriteFont(style);
    }

    public void setFavorite(String style, boolean favorite) {
        putBooleanByKey(KEY_FONT_FAVORITE + style, favorite);
    }

    // ================================== TOUCH ==================================
    public boolean isEnableTouch() {
        return getBooleanByKey(KEY_ENABLE_TOUCH, false);
    }

    public boolean isTouchEnabled() {
        return isEnableTouch();
    }

    public void setEnableTouch(boolean enable) {
        putBooleanByKey(KEY_ENABLE_TOUCH, enable);
    }

    // ================================== FIRST RUN ==================================
    // Each start screen is a step until it has been passed once.
    public boolean isLanguageStep() {
        return !getBooleanByKey(KEY_LANGUAGE_SHOWN, false);
    }

    public void markLanguageShown() {
        putBooleanByKey(KEY_LANGUAGE_SHOWN, true);
    }

    public boolean isOnboardingStep() {
        return !getBooleanByKey(KEY_START_SHOWN, false);
    }

    public void markStartShown() {
        putBooleanByKey(KEY_START_SHOWN, true);
    }

    public boolean isWallpaperStep() {
        return !getBooleanByKey(KEY_WALLPAPER_SHOWN, false);
    }

    public void markWallpaperShown() {
        putBooleanByKey(KEY_WALLPAPER_SHOWN, true);
    }

    public boolean isPermissionStep() {
        return !getBooleanByKey(KEY_PERMISSION_SHOWN, false);
    }

    public void markPermissionShown() {
        putBooleanByKey(KEY_PERMISSION_SHOWN, true);
    }

    public boolean isShowSettingUp() {
        return getBooleanByKey(KEY_SHOW_SETTING_UP, true);
    }

    public void setShowSettingUp(boolean show) {
        putBooleanByKey(KEY_SHOW_SETTING_UP, show);
    }

    /**
     * The calculator's splash covers the screen while an ad may show, so premium users skip it.
     */
    public boolean shouldHideSplash() {
        return isPremium();
    }

    // ================================== SYSTEM BARS ==================================
    /**
     * The largest top inset seen so far (StatusBar stores it), or the system's status bar height
     * before any.
     */
    public int getStatusBarHeight() {
        return getIntByKey(KEY_STATUS_BAR_HEIGHT, calculateStatusBarHeight(true));
    }

    public void setStatusBarHeight(int height) {
        putIntByKey(KEY_STATUS_BAR_HEIGHT, height);
    }

    /**
     * The status bar height the system declares for the given orientation.
     */
    public int calculateStatusBarHeight(boolean portrait) {
        int id = systemDimen(portrait ? "status_bar_height_portrait" : "status_bar_height_landscape");
        if (id == 0) id = systemDimen("status_bar_height");
        return id == 0 ? 0 : Resources.getSystem().getDimensionPixelSize(id);
    }

    public int getStatusBarHeight(boolean portrait) {
        return calculateStatusBarHeight(portrait);
    }

    public int getTopInset() {
        return getStatusBarHeight();
    }

    public int getTopOffset() {
        return getStatusBarHeight();
    }

    public int getCenterExtHeight() {
        return getStatusBarHeight();
    }

    public int getNavigationBarHeight() {
        int id = systemDimen("navigation_bar_height");
        return getIntByKey(KEY_NAVIGATION_BAR_HEIGHT, id == 0 ? 0 : Resources.getSystem().getDimensionPixelSize(id));
    }

    public int getNavHeight() {
        return getNavigationBarHeight();
    }

    public void setNavigationBarHeight(int height) {
        putIntByKey(KEY_NAVIGATION_BAR_HEIGHT, height);
    }

    private static int systemDimen(String name) {
        return Resources.getSystem().getIdentifier(name, "dimen", "android");
    }

    public static Insets getInsets() {
        return new Insets(getInstance().getStatusBarHeight(), getInstance().getNavigationBarHeight());
    }

    /**
     * The system bars' heights: status bar on top, navigation bar at the bottom.
     */
    public static class Insets {
        private final int top, bottom;

        Insets(int top, int bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        public int getTop() {
            return top;
        }

        public int getBottom() {
            return bottom;
        }
    }

    // ================================== TIMERS ==================================
    /**
     * True once the remote ads_interval (seconds) has passed since the last interstitial.
     */
    public boolean isAdsIntervalReady() {
        return System.currentTimeMillis() - getLongByKey(KEY_LAST_INTER_TIME, 0L) >= RemoteConfigManager.getInstance().getAdsInterval() * 1000L;
    }

    public void resetAdsInterval() {
        putLongByKey(KEY_LAST_INTER_TIME, System.currentTimeMillis());
    }

    /**
     * True once the remote collaps_interval (seconds) has passed since the last collapsible banner.
     */
    public boolean isCollapsTimeReached() {
        return System.currentTimeMillis() - getLastShowTime() >= RemoteConfigManager.getInstance().getCollapsInterval() * 1000L;
    }

    public long getLastShowTime() {
        return getLongByKey(KEY_LAST_COLLAPS_TIME, 0L);
    }

    public void setLastShowTime(long time) {
        putLongByKey(KEY_LAST_COLLAPS_TIME, time);
    }

    public long getLastRateDialogTime() {
        return getLongByKey(KEY_LAST_RATE_TIME, 0L);
    }

    public void setLastRateDialogTime(long time) {
        putLongByKey(KEY_LAST_RATE_TIME, time);
    }

    public void setLastResetTime(long time) {
        putLongByKey(KEY_LAST_RESET_TIME, time);
    }
}
