/*
 * Stores the launcher's user settings in the key-value store provided by BasePrefs, through one
 * shared instance that is created on first use. Typed getters and setters use keys taken from
 * string resources, and their defaults are fixed values, resources or device state read at call
 * time. Some keys are a resource string with a suffix appended, such as a slot position, widget
 * id, app id or day of month, so one resource covers many stored values. Several methods read and
 * bump a flag or counter in one call so a hint shows a limited number of times. Layout sizes are
 * computed rather than stored: calculateIconSize turns screen width and a stored percentage into
 * the icon size, and spacing, insets, row height and label metrics build on it.
 */
package app.launcher;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.format.DateFormat;

import androidx.core.content.ContextCompat;

import app.BaseApplication;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import prefs.BasePrefs;
import util.DimensionUtils;
import util.Prefs;

public class LauncherPrefs extends BasePrefs {
    /**
     * In-memory flag only, never persisted. When set, the next consumeHelpCc call returns false
     * and clears it without reading or clearing the stored help flag, so that one-time help is
     * still pending for a later call.
     */
    public boolean skipNextCcHelp = false;
    public static LauncherPrefs instance;

    /**
     * On the first call this creates the instance with the context from
     * Application.getInstance2(). Later calls return that same object. The instance field is
     * public, so code can also assign it directly.
     */
    public static LauncherPrefs getInstance() {
        if (instance == null) instance = new LauncherPrefs(Application.getInstance2());
        return instance;
    }


    private LauncherPrefs(Context context) {
        super(context);
    }

    /**
     * Default for isDesktopStatusBar: true when either center is enabled. Each center in turn
     * defaults to whether the app may draw overlays, so with no stored values this follows the
     * overlay permission.
     */
    private boolean needsOverlayPermission() {
        return isNotificationCenterEnabled() || isControlCenterEnabled();
    }

    // ================================== ACCESSIBILITY CC ==================================
    public void setEnableAccessibilityCc(boolean set) {
        putBoolean(R.string.pref_key__enable_accessibility_cc, set);
    }

    public boolean isEnableAccessibilityCc() {
        return getBoolean(R.string.pref_key__enable_accessibility_cc, true);
    }

    /**
     * Returns the stored help flag, which is true until first consumed, and then stores false, so
     * the help shows once. The skip branch returns before the read and leaves the stored flag
     * untouched.
     */
    public boolean consumeHelpCc() {
        if (skipNextCcHelp) {
            skipNextCcHelp = false;
            return false;
        } else {
            boolean list = getBoolean(R.string.pref_key_help_cc, true);
            putBoolean(R.string.pref_key_help_cc, false);
            return list;
        }
    }

    public void setEnableCenterExtAcc(boolean setList) {
        putBoolean(R.string.pref_key_enable_center_ext_acc, setList);
    }

    public boolean isEnableCenterExtAcc() {
        return getBoolean(R.string.pref_key_enable_center_ext_acc, true);
    }

    /**
     * Same read-then-clear pattern as consumeHelpCc but with no in-memory skip: the first call
     * returns true and later calls return false.
     */
    public boolean consumeHelpCenterExtAcc() {
        boolean help = getBoolean(R.string.pref_key_help_center_ext_acc, true);
        putBoolean(R.string.pref_key_help_center_ext_acc, false);
        return help;
    }

    // ================================== NOTIFICATION MANAGER ==================================
    public void setEnableNotificationManager(boolean set) {
        putBoolean(R.string.pref_key__enable_notification_manager, set);
    }

    public boolean isEnableNotificationManager() {
        return getBoolean(R.string.pref_key__enable_notification_manager, true);
    }

    /**
     * Lấy chế độ dark mode được ch
     * 0: light
     * 1: dark_mode
     * 2: system
     */
    public int getDarkModeSetting() {
        // 0 = light
        // 1 = dark_mode
        // 2 = system
        return getInt(R.string.pref_key_dark_mode, 2);
    }

    /**
     * Setting 2 follows the current resource configuration: night yes gives true and night no
     * gives false. An undefined night mode falls through to setting == 1, which is false for 2.
     * Settings 0 and 1 map directly, and any other stored value yields false.
     */
    public boolean isDarkMode() {
        int setting = getDarkModeSetting();
        if (setting == 2) {
            //mode = 2 thì get theo mặc định của hệ thống
            int systemMode = BaseApplication.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (systemMode == Configuration.UI_MODE_NIGHT_YES) {
                return true;
            } else if (systemMode == Configuration.UI_MODE_NIGHT_NO) {
                return false;
            }
        }
        return setting == 1;
    }

    public void setDarkMode(int mode) {
        putInt(R.string.pref_key_dark_mode, mode);
    }

    /**
     * Writes only 0 or 1, so calling it replaces a stored follow-system choice (2).
     */
    public void setDarkModeFlag(boolean isDarkMode) {
        setDarkMode(isDarkMode ? 1 : 0);
    }

    public int getSafeInsetLeft() {
        return getInt(R.string.pref_key__safe_inset_left, 0);
    }

    public int getSafeInsetRight() {
        return getInt(R.string.pref_key__safe_inset_right, 0);
    }

    public void setSafeInsetLeft(int safe_inset_left) {
        putInt(R.string.pref_key__safe_inset_left, safe_inset_left);
    }

    public void setSafeInsetRight(int safe_inset_right) {
        putInt(R.string.pref_key__safe_inset_right, safe_inset_right);
    }

    // ================= NEW THEME =================
    public boolean isIos26() {
        return getBoolean(R.string.pref_key__ios_26, true);
    }

    public void setIos26(boolean enable) {
        putBoolean(R.string.pref_key__ios_26, enable);
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isShowPositionIndicator() {
        return getBoolean(R.string.pref_key__desktop_show_position_indicator, true);
    }

    public boolean isDockViewPager() {
        return getBoolean(R.string.pref_key__dock_view_pager, true);
    }

    public boolean isShowBatteryPercent() {
        return getBoolean(R.string.pref_key__show_battery_percent, true);
    }

    public int getDesktopHeight() {
        // Uses the measured height of the live desktop view once it is laid out (more than 1 px).
        // Before that, or with no Home instance, it estimates the height from the screen height.
        // It subtracts the top inset (unless fullscreen), the dock's bottom margin, the dock row,
        // the page indicator's margin and height, the desktop's top and bottom margins, and the
        // bottom inset.
        if (Home.instance != null && Home.instance.binding != null && Home.instance.binding.desktop.getHeight() > 1) {
            return Home.instance.binding.desktop.getHeight();
        }
        float result = BaseApplication.getInstance().getScreenHeight();
        if (!getInstance().isDesktopFullscreen()) {
            result -= Prefs.getInsets().getTop();
        }
        result -= BaseApplication.getInstance().getResources().getDimension(R.dimen.dock_margin_bottom);
        // The dock row is one icon tall plus dock padding above and below, e.g. 166 + 2 * 12 = 190
        // px with a 12 px padding.
        result -= (float) (getIconSize() + getDockPadding() * 2);
        result -= BaseApplication.getInstance().getResources().getDimension(R.dimen.pager_indicator_margin_bottom);
        result -= BaseApplication.getInstance().getResources().getDimension(R.dimen.pager_indicator_height_home);
        result -= BaseApplication.getInstance().getResources().getDimension(R.dimen.desktop_margin_bottom);
        result -= BaseApplication.getInstance().getResources().getDimension(R.dimen.cl_desktop_margin_top);
        result -= Prefs.getInsets().getBottom();
        return (int) result;
    }

    public int getDesktopScaledSize() {
        // Example: an icon size of 166 gives 166 * 0.93 = 154.38, which is truncated to 154.
        return (int) (getIconSize() * 0.93f);
    }

    public int getAppLockFingerprintState() {
        // -1 is returned when nothing was stored; callers of setAppLockFingerprint decide what
        // other values mean.
        return getInt(R.string.pref_key__app_lock_using_fingerprint, -1);
    }

    public void setAppLockFingerprint(int on) {
        putInt(R.string.pref_key__app_lock_using_fingerprint, on);
    }

    public void setTabletOrientation(int orientation) {
        putInt(R.string.pref_key__tablet_orientation, orientation);
    }

    public int getTabletOrientation() {
        return getInt(R.string.pref_key__tablet_orientation, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public boolean isTabletPortrait() {
        // Only the two portrait constants count. Landscape, sensor and unspecified orientations
        // all return false.
        int orientation = getTabletOrientation();
        return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    public boolean isTouchMoveToEdge() {
        return getBoolean(R.string.pref_key__touch_move_to_edge, true);
    }

    public void setTouchMoveToEdge(boolean pref) {
        putBoolean(R.string.pref_key__touch_move_to_edge, pref);
    }

    public boolean isTouchSavePosition() {
        return getBoolean(R.string.pref_key__touch_save_position, true);
    }

    public void setTouchSavePosition(boolean pref) {
        putBoolean(R.string.pref_key__touch_save_position, pref);
    }

    public int getTouchPositionX() {
        return getInt(R.string.pref_key__touch_position_x, 0);
    }

    public void setTouchPositionX(int position) {
        putInt(R.string.pref_key__touch_position_x, position);
    }

    public int getTouchPositionY() {
        // An unset touch position starts at x 0, y 400.
        return getInt(R.string.pref_key__touch_position_y, 400);
    }

    public void setTouchPositionY(int position) {
        putInt(R.string.pref_key__touch_position_y, position);
    }

    public long getWeatherUpdateTime() {
        return getLong(R.string.pref_key__last_time_update_weather, 0L);
    }

    public void setWeatherUpdateTime(long time) {
        putLong(R.string.pref_key__last_time_update_weather, time);
    }

    public int getWeatherUpdateDelayTime() {
        return getInt(R.string.pref_key__weather_delay_time, 60);
    }

    public void setWeatherUpdateDelayTime(int time) {
        putInt(R.string.pref_key__weather_delay_time, time);
    }

    public int getWeatherUnit() {
        return getInt(R.string.pref_key__weather_units, 0);
    }

    public void setWeatherUnit(int unit) {
        putInt(R.string.pref_key__weather_units, unit);
    }

    public String getWeatherSummary() {
        // Builds "<weekday>, <day> <month>" from the three LauncherHelper parts. The comma and
        // spaces are fixed here.
        String weekName = LauncherHelper.getWeekdayName();
        String dayOfMonth = LauncherHelper.getDayOfMonth();
        String monthName = LauncherHelper.getMonthName();
        String summary = weekName + ", " + dayOfMonth + " " + monthName;
        return summary;
    }

    public boolean isWeatherForceUpdate() {
        return getBoolean(R.string.pref_key__weather_force_update, false);
    }

    public void setWeatherForceUpdate(boolean isForceUpdate) {
        putBoolean(R.string.pref_key__weather_force_update, isForceUpdate);
    }

    public String getTouchPackageName(int position) {
        // The key is the resource prefix followed by the slot number as text, so slot 3 uses
        // prefix + "3". An unset slot returns an empty string.
        return getStringByKey(context.getString(R.string.pref_key__touch_package_name_child_) + position, "");
    }

    public void setTouchPackageName(int position, String value) {
        putStringByKey(context.getString(R.string.pref_key__touch_package_name_child_) + position, value);
    }

    /**
     * Reads the per-slot action code from the prefix + position key. The codes are the ones that
     * getTouchActionName turns into labels.
     */
    public int getTouchCustomAction(int position) {
        if (position == 0) {
            // the first slot defaults to the open-menu action
            return getIntByKey(context.getString(R.string.pref_key__touch_custom_action_) + position, 1);
        } else {
            return getIntByKey(context.getString(R.string.pref_key__touch_custom_action_) + position, 0);
        }
    }

    public String getTouchActionName(int position) {
        int touch_custom_action = getTouchCustomAction(position);
        String name = "";
        // Maps stored action codes 0 through 9 to their label strings. Any other code leaves the
        // name empty, so an unknown code shows as a blank label instead of failing.
        switch (touch_custom_action) {
            case 0: {
                name = Application.getInstance2().getString(R.string.settings_touch_custom_action_none);
                break;
            }
            case 1: {
                name = Application.getInstance2().getString(R.string.settings_touch_custom_action_open_menu);
                break;
            }
            case 2: {
                name = Application.getInstance2().getString(R.string.touch_panel_home);
                break;
            }
            case 3: {
                name = Application.getInstance2().getString(R.string.settings_touch_custom_action_back);
                break;
            }
            case 4: {
                name = Application.getInstance2().getString(R.string.touch_panel_recent);
                break;
            }
            case 5: {
                name = Application.getInstance2().getString(R.string.touch_panel_notification);
                break;
            }
            case 6: {
                name = Application.getInstance2().getString(R.string.settings_title_cc);
                break;
            }
            case 7: {
                name = Application.getInstance2().getString(R.string.touch_panel_devices_power);
                break;
            }
            case 8: {
                name = Application.getInstance2().getString(R.string.touch_panel_devices_screenshot);
                break;
            }
            case 9: {
                name = Application.getInstance2().getString(R.string.touch_panel_devices_lock);
                break;
            }
        }
        return name;
    }

    public void setTouchCustomAction(int position, int value) {
        putIntByKey(context.getString(R.string.pref_key__touch_custom_action_) + position, value);
    }

    public float getTouchAlpha() {
        return getFloat(R.string.pref_key__touch_alpha, 100.0F);
    }

    public float getTouchPanelAlpha() {
        return getFloat(R.string.pref_key__touch_panel_alpha, 100.0F);
    }

    public boolean isShowFirstHomeBar() {
        return getBoolean(R.string.pref_key__first_show_home_bar, true);
    }

    public void setFirstShowHomeBar(boolean isFirst) {
        putBoolean(R.string.pref_key__first_show_home_bar, isFirst);
    }

    public boolean isShowMore() {
        // With nothing stored, the default comes from the R.bool.isTablet resource of the current
        // configuration.
        return getBoolean(R.string.pref_key_sh_show_more, Application.getInstance2().getResources().getBoolean(R.bool.isTablet));
    }

    public void setShowMore(boolean isFirst) {
        putBoolean(R.string.pref_key_sh_show_more, isFirst);
    }

    public boolean isCcExtHome() {
        return getBoolean(R.string.pref_key_cc_ext_home, true);
    }

    public void setCcExtHome(boolean isFirst) {
        putBoolean(R.string.pref_key_cc_ext_home, isFirst);
    }

    public boolean isUse24hTimeFormat() {
        // Until a value is stored, this follows the system 24-hour setting on each call, so
        // changes to the system setting still apply. Once a value is stored, the stored value
        // wins.
        return getBoolean(R.string.pref_key__use_24h_time_format, DateFormat.is24HourFormat(Application.getInstance2()));
    }

    public void setUse24hTimeFormat(boolean value) {
        putBoolean(R.string.pref_key__use_24h_time_format, value);
    }

    public void setLockScreenSecurityEnabled(boolean enabled) {
        putBoolean(R.string.pref_key__lock_screen_security_enable, enabled);
    }

    public boolean isLockScreenSecurityEnabled() {
        return getBoolean(R.string.pref_key__lock_screen_security_enable, false);
    }

    public int getLockScreenSecurityStyle() {
        // Normalizes the stored style: only 0 and 1 pass through. Anything else, including a
        // missing key, comes back as -1.
        int style = getInt(R.string.pref_key__lock_screen_security_style, -1);
        if (style == 0 || style == 1) {
            return style;
        }
        return -1;
    }

    public void setLockScreenSecurityStyle(int style) {
        putInt(R.string.pref_key__lock_screen_security_style, style);
    }

    public void setAnnoyingEnabled(boolean enabled) {
        putBoolean(R.string.pref_key__on_off_annoying, enabled);
    }

    public boolean isOnOffAnnoying() {
        return getBoolean(R.string.pref_key__on_off_annoying, false);
    }

    public void setLockScreenEnabled(boolean enabled) {
        putBoolean(R.string.pref_key__lock_screen_enable, enabled);
    }

    public boolean isLockScreenEnabled() {
        // The default is the overlay permission checked at read time. Before the user sets a
        // value, the lock screen counts as enabled exactly when the app can draw overlays.
        return getBoolean(R.string.pref_key__lock_screen_enable, Settings.canDrawOverlays(Application.getInstance2()));
    }

    public int getDesktopBackgroundIconColor() {
        return getInt(R.string.pref_key__desktop_background_icon_color, ContextCompat.getColor(context, R.color.default_background_icon));
    }

    public int getWhite30Color() {
        return ContextCompat.getColor(BaseApplication.getInstance(), R.color.white30);
    }

    public void setGridRows(int value) {
        // Rows and columns share two keys and swap them by orientation. In landscape this writes
        // the desktop_rows key; otherwise, including when Home.instance is null, it writes
        // desktop_columns. getGridRows reads the same key under the same condition.
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            putInt(R.string.pref_key__desktop_rows, value);
        } else {
            putInt(R.string.pref_key__desktop_columns, value);
        }
    }

    public int getGridRows() {
        // The fallbacks differ by key: the rows key falls back to 6, and the columns key to the
        // columnCountDefault integer resource.
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getInt(R.string.pref_key__desktop_rows, 6);
        } else {
            return getInt(R.string.pref_key__desktop_columns, BaseApplication.getInstance().getResources().getInteger(R.integer.columnCountDefault));
        }
    }

    public void setGridColumns(int value) {
        // Mirror of setGridRows: landscape writes desktop_columns and portrait writes
        // desktop_rows. A value set as columns in one orientation is therefore read as rows in the
        // other.
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            putInt(R.string.pref_key__desktop_columns, value);
        } else {
            putInt(R.string.pref_key__desktop_rows, value);
        }
    }

    public int getGridColumns() {
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getInt(R.string.pref_key__desktop_columns, BaseApplication.getInstance().getResources().getInteger(R.integer.columnCountDefault));
        } else {
            return getInt(R.string.pref_key__desktop_rows, 6);
        }
    }

    public int getDockSize() {
        // Same key as getDockSizeOrDefault; only the fallback differs. Here it comes from the
        // dockSizeDefault integer resource.
        return getInt(R.string.pref_key__dock_size, BaseApplication.getInstance().getResources().getInteger(R.integer.dockSizeDefault));
    }

    public int getDockSizeOrDefault(int defaultSize) {
        return getInt(R.string.pref_key__dock_size, defaultSize);
    }

    public void setDockSize(int value) {
        putInt(R.string.pref_key__dock_size, value);
    }

    public int getCellSpacing() {
        // The local named screenWidth holds the width left after getGridRows icons. That leftover
        // is spread over getGridRows + 1 gaps and halved. Example: width 1080 and 4 icons of 166
        // give 1080 - 664 = 416, 416 / 5 = 83 and 83 / 2 = 41 with integer division.
        int screenWidth = BaseApplication.getInstance().getScreenWidth() - (getGridRows() * getIconSize());
        return screenWidth / (getGridRows() + 1) / 2;
    }

    public int getPageInset() {
        // Same formula as getCellSpacing, but with the fixed default column count and
        // calculateIconSize, so the user's grid setting does not affect it. With 4 columns and 166
        // px icons on a 1080 px screen it gives 41.
        int columnCount = BaseApplication.getInstance().getResources().getInteger(R.integer.columnCountDefault);
        return (BaseApplication.getInstance().getScreenWidth() - columnCount * calculateIconSize()) / (columnCount + 1) / 2;
    }

    public int getScaledSpacing() {
        // Five sixths of the page inset, e.g. 41 * 5 = 205 and 205 / 6 = 34. Multiplying before
        // dividing loses less to integer truncation.
        return getPageInset() * 5 / 6;
    }

    public int getDesktopItemSpan() {
        // One icon plus cell spacing on both sides, e.g. 166 + 2 * 41 = 248.
        return getIconSize() + (getCellSpacing() * 2);
    }

    public int getRowHeight() {
        // Divides by getGridColumns, which in portrait reads the desktop_rows key, e.g. 1800 / 6 =
        // 300 with the remainder dropped. A stored count of 0 makes this integer division throw
        // ArithmeticException.
        return getDesktopHeight() / getGridColumns();
    }

    // space left above and below icon and label inside one desktop row
    public int getItemVerticalPadding() {
        // Example: a 300 px row, a 166 px icon and a label of 33.2 plus an 8 px margin give (300 -
        // 166 - 41.2) / 2 = 46.4, cast to 46. The result goes negative when icon and label are
        // taller than the row.
        return (int) ((getRowHeight() - getIconSize() - getLabelHeight()) / 2.0F);
    }

    public String getDefaultAppPackage(int position) {
        // Each slot has its own key, built from the prefix plus the position; an unset slot reads
        // as an empty string.
        String KEY = context.getString(R.string.pref_key__app_default_) + position;
        return getStringByKey(KEY, "");
    }

    public void setDefaultAppPackage(int position, String packageName) {
        String KEY = context.getString(R.string.pref_key__app_default_) + position;
        putStringByKey(KEY, packageName);
    }

    public String getDataWidgetPhoto(int position) {
        String KEY = BaseApplication.getInstance().getString(R.string.pref_key_data_widget_photo_) + position;
        return getStringByKey(KEY, "");
    }

    public void setDataWidgetPhoto(int position, String packageName) {
        String KEY = BaseApplication.getInstance().getString(R.string.pref_key_data_widget_photo_) + position;
        putStringByKey(KEY, packageName);
    }

    /**
     * The position is a long here but an int in the setter. Both are appended as decimal text, so
     * getDataWidgetPhotoNew(5L) reads the key written by setDataWidgetPhotoNew(5, ...). -1 means
     * nothing is stored.
     */
    public long getDataWidgetPhotoNew(long position) {
        String KEY = BaseApplication.getInstance().getString(R.string.pref_key_data_widget_photo_new_) + position;
        return getLongByKey(KEY, -1L);
    }

    public void setDataWidgetPhotoNew(int position, long packageName) {
        String KEY = BaseApplication.getInstance().getString(R.string.pref_key_data_widget_photo_new_) + position;
        putLongByKey(KEY, packageName);
    }

    public long getNewWallpaperCurrentId() {
        return getLong(R.string.pref_key__new_wallpaper_current_id, -1L);
    }

    public void setNewWallpaperCurrentId(long id) {
        putLong(R.string.pref_key__new_wallpaper_current_id, id);
    }

    public void setLastTimeSetWallpaper(long time) {
        putLong(R.string.pref_key__last_time_set_wallpaper, time);
    }

    // true while the wallpaper was set less than 10 seconds ago
    public boolean isWallpaperJustSet() {
        // With no stored time the default 0 makes the difference very large, so the result is
        // false until setLastTimeSetWallpaper runs. The check is <= 10000 ms, so exactly ten
        // seconds still counts.
        long lastTime = getLong(R.string.pref_key__last_time_set_wallpaper, 0L);
        return System.currentTimeMillis() - lastTime <= 10000L;
    }

    public boolean isDesktopStatusBar() {
        // With nothing stored, the status bar defaults to on whenever the control or notification
        // center is enabled. A stored value overrides this.
        boolean defaultValue = needsOverlayPermission();
        return getBoolean(R.string.pref_key__desktop_status_bar, defaultValue);
    }

    public void setDesktopStatusBar(boolean value) {
        putBoolean(R.string.pref_key__desktop_status_bar, value);
    }

    public boolean isDesktopFullscreen() {
        return getBoolean(R.string.pref_key__desktop_fullscreen, false);
    }

    public void setDesktopFullscreen(boolean value) {
        putBoolean(R.string.pref_key__desktop_fullscreen, value);
    }

    public void setToastPopupAppItem(int value) {
        putInt(R.string.pref_key__toast_popup_app_item, value);
    }

    public int getToastPopupAppItem() {
        return getInt(R.string.pref_key__toast_popup_app_item, 0);
    }

    public String getContentPasscode() {
        return getString(R.string.pref_key__content_passcode, "");
    }

    public void setRotate(boolean isRotate) {
        putBoolean(R.string.pref_key__rotate, isRotate);
    }

    public boolean isRotate() {
        return getBoolean(R.string.pref_key__rotate, false);
    }

    public void setContentPasscode(String passcode) {
        putString(R.string.pref_key__content_passcode, passcode);
    }

    public boolean isControlCenterEnabled() {
        boolean defaultValue = Settings.canDrawOverlays(Application.getInstance2());
        return getBoolean(R.string.pref_key__enable_control_center, defaultValue);
    }

    public void setControlCenterEnabled(boolean value) {
        // Reads the effective status-bar value before and after the write, because while the
        // status-bar key is unset its default depends on this flag. Example: with no stored
        // status-bar value and the notification center off, turning the control center from on to
        // off changes the status bar from true to false, so a restart is queued. If the status-bar
        // key is stored, nothing changes and no restart is queued.
        boolean isStatusBar = isDesktopStatusBar();
        putBoolean(R.string.pref_key__enable_control_center, value);
        if (isStatusBar != isDesktopStatusBar()) {
            setQueueRestart(true);
        }
    }

    public boolean isNotificationCenterEnabled() {
        boolean defaultValue = Settings.canDrawOverlays(Application.getInstance2());
        return getBoolean(R.string.pref_key__enable_notification_center, defaultValue);
    }

    public void setNotificationCenterEnabled(boolean value) {
        // Same before/after check as setControlCenterEnabled, applied to the notification center
        // flag.
        boolean isStatusBar = isDesktopStatusBar();
        putBoolean(R.string.pref_key__enable_notification_center, value);
        if (isStatusBar != isDesktopStatusBar()) {
            setQueueRestart(true);
        }
    }

    public boolean isHomeBarEnabled() {
        boolean defaultValue = Settings.canDrawOverlays(Application.getInstance2());
        return getBoolean(R.string.pref_key__enable_home_bar, defaultValue);
    }

    public void setHomeBarEnabled(boolean value) {
        putBoolean(R.string.pref_key__enable_home_bar, value);
    }

    public boolean isEnableSearchBar() {
        return getBoolean(R.string.pref_key__enable_search_bar, true);
    }

    public void setEnableSearchBar(boolean value) {
        putBoolean(R.string.pref_key__enable_search_bar, value);
    }

    public boolean isEnableSearchContacts() {
        return getBoolean(R.string.pref_key__enable_search_contacts, true);
    }

    public void setEnableSearchContacts(boolean value) {
        putBoolean(R.string.pref_key__enable_search_contacts, value);
    }

    public int getDesktopBackgroundColor() {
        return getInt(R.string.pref_key__desktop_background_color, Color.TRANSPARENT);
    }

    public void setDesktopBackgroundColor(int value) {
        putInt(R.string.pref_key__desktop_background_color, value);
    }

    public boolean isSwipeToMoreWidgetsBelowLimit() {
        // True while the counter is 0 or 1. Two calls to incrementSwipeToMoreWidgets reach the
        // limit.
        return getInt(R.string.pref_key__swipe_to_more_widgets, 0) < 2;
    }

    public void incrementSwipeToMoreWidgets() {
        int currentValue = getInt(R.string.pref_key__swipe_to_more_widgets, 0);
        putInt(R.string.pref_key__swipe_to_more_widgets, currentValue + 1);
    }

    public boolean isFirstAddDock() {
        return getBoolean(R.string.pref_key_is_first_add_dock, true);
    }

    public void setFirstAddDock(boolean b) {
        putBoolean(R.string.pref_key_is_first_add_dock, b);
    }

    public boolean isFirstCategoryApps() {
        return getBoolean(R.string.pref_key_is_first_category_apps, true);
    }

    public void setFirstCategoryApps(boolean b) {
        putBoolean(R.string.pref_key_is_first_category_apps, b);
    }

    public boolean isCastHelpEnabled() {
        return getBoolean(R.string.pref_key_cast_help, true);
    }

    public void disableCastHelp() {
        putBoolean(R.string.pref_key_cast_help, false);
    }

    public void setFirstHelpSwipe(boolean b) {
        putBoolean(R.string.pref_key_first_help_swipe, b);
    }

    public void setEffectDesktop(int type) {
        putInt(R.string.pref_key_effect_desktop, type);
    }

    public int getDesktopEffect() {
        // Indices at or above DefaultAppResolver.transitions.length are reset to 0 and written
        // back, so the next read gets a valid index without clamping again.
        int type = getInt(R.string.pref_key_effect_desktop, 0);
        if (type >= DefaultAppResolver.transitions.length) {
            setEffectDesktop(0);
            return 0;
        }
        return type;
    }

    public boolean isHelpDock() {
        return getBoolean(R.string.pref_key_help_dock, true);
    }

    public void setHelpDock(boolean value) {
        putBoolean(R.string.pref_key_help_dock, value);
    }

    public boolean isEnableAudioRecorder() {
        return getBoolean(R.string.pref_key__enable_audio_recorder, true);
    }

    public void setEnableAudioRecorder(boolean value) {
        putBoolean(R.string.pref_key__enable_audio_recorder, value);
    }

    // returns true once per widget id, then remembers it was shown
    public boolean consumeFirstResizeWidget(int widgetId) {
        // The key is the resource prefix plus the widget id, so each widget has its own flag. A
        // widget id seen before reads false.
        boolean first = getBooleanByKey(BaseApplication.getInstance().getString(R.string.pref_key_first_resize_widget_) + widgetId, true);
        putBooleanByKey(BaseApplication.getInstance().getString(R.string.pref_key_first_resize_widget_) + widgetId, false);
        return first;
    }

    public boolean consumeFlashlightCameraCancelHelp() {
        // Returns the count from before the bump. Calls made with stored counts 0, 1 and 2 return
        // true and later calls return false, while the counter keeps increasing on each call.
        int count = getInt(R.string.pref_key_lockscreen_help_flashlight_camera_cancel, 0);
        putInt(R.string.pref_key_lockscreen_help_flashlight_camera_cancel, count + 1);
        return count < 3;
    }

    public boolean consumeFlashlightCameraOkHelp() {
        // Same pattern with a limit of 2, so the first two calls return true.
        int count = getInt(R.string.pref_key_lockscreen_help_flashlight_camera_ok, 0);
        putInt(R.string.pref_key_lockscreen_help_flashlight_camera_ok, count + 1);
        return count < 2;
    }

    // theme custom
    public String getIconPack() {
        // Defaults to this app's own package name when no icon pack was chosen.
        return getString(R.string.pref_key_icon_pack, BaseApplication.getInstance().getPackageName());
    }

    public void setIconPack(String setList) {
        putString(R.string.pref_key_icon_pack, setList);
    }

    public int getLabelColor() {
        return getInt(R.string.pref_key__label_color, Color.WHITE);
    }

    public void setLabelColor(int value) {
        putInt(R.string.pref_key__label_color, value);
    }

    public boolean isDarkWallpaper() {
        // When a custom icon pack's theme config sets dark_wallpaper, its dark_wallpaper_value
        // overrides the stored setting. Otherwise the stored value is used, with a default of
        // true.
        if (IconPackManager.get().customIconPack() && IconPackManager.get().themeConfig.darkLight.dark_wallpaper) {
            return IconPackManager.get().themeConfig.darkLight.dark_wallpaper_value;
        }
        return getBoolean(R.string.pref_key__dark_wallpaper, true);
    }

    public void setDarkWallpaper(boolean value) {
        putBoolean(R.string.pref_key__dark_wallpaper, value);
    }

    public boolean isQueueRestart() {
        return getBoolean(R.string.pref_key__queue_restart, false);
    }

    public void setQueueRestart(boolean value) {
        // Writes with commit(), so the restart flag is already persisted when this call returns.
        preferences.edit().putBoolean(context.getString(R.string.pref_key__queue_restart), value).commit();
    }

    public int getNotificationTitleColor() {
        // The default depends on dark mode at read time: white in dark mode, black in light mode.
        // Once a color is stored it applies in both modes. resetNotificationColors removes this
        // key to bring the default back.
        if (isDarkMode()) {
            int textColor = Color.WHITE;
            return getInt(R.string.pref_key__notification_title_color, textColor);
        } else {
            int textColor = Color.BLACK;
            return getInt(R.string.pref_key__notification_title_color, textColor);
        }
    }

    public void setNotificationTitleColor(int value) {
        putInt(R.string.pref_key__notification_title_color, value);
    }

    public int getNotificationMsgColor() {
        if (isDarkMode()) {
            int textColor = Color.WHITE;
            return getInt(R.string.pref_key__notification_msg_color, textColor);
        } else {
            int textColor = Color.BLACK;
            return getInt(R.string.pref_key__notification_msg_color, textColor);
        }
    }

    public void setNotificationMsgColor(int value) {
        putInt(R.string.pref_key__notification_msg_color, value);
    }

    public int getNotificationTimeColor() {
        // Follows the same dark/light default pattern using color resources, but
        // resetNotificationColors does not clear this key.
        if (isDarkMode()) {
            return getInt(R.string.pref_key__notification_time_color, ContextCompat.getColor(context, R.color.Dark_TextColorHint));
        } else {
            return getInt(R.string.pref_key__notification_time_color, ContextCompat.getColor(context, R.color.black50));
        }
    }

    public void setNotificationTimeColor(int value) {
        putInt(R.string.pref_key__notification_time_color, value);
    }

    public boolean isTouchAnimation() {
        return getBoolean(R.string.pref_key__touch_animation, true);
    }

    public void setTouchAnimation(boolean value) {
        putBoolean(R.string.pref_key__touch_animation, value);
    }

    public boolean isGoneTiktok() {
        return getBoolean(R.string.pref_key__gone_tiktok0, false);
    }

    public void setGoneTiktok(boolean value) {
        putBoolean(R.string.pref_key__gone_tiktok0, value);
    }

    public boolean isApplockPin4Digit() {
        return getBoolean(R.string.pref_key__applock_pin_4digit, false);
    }

    public void setApplockPin4Digit(boolean value) {
        putBoolean(R.string.pref_key__applock_pin_4digit, value);
    }

    public boolean isLcPin4Digit() {
        return getBoolean(R.string.pref_key__lc_pin_4digit, false);
    }

    public void setLcPin4Digit(boolean value) {
        putBoolean(R.string.pref_key__lc_pin_4digit, value);
    }

    public boolean isDenyHomePermission() {
        return getBoolean(R.string.pref_key__deny_home_permission, false);
    }

    public void setDenyHomePermission(boolean value) {
        putBoolean(R.string.pref_key__deny_home_permission, value);
    }

    public boolean isDenyHomeWarningBlur() {
        return getBoolean(R.string.pref_key__deny_home_warning_blur, false);
    }

    public void setDenyHomeWarningBlur(boolean value) {
        putBoolean(R.string.pref_key__deny_home_warning_blur, value);
    }

    public boolean isDenyHomeWarningBlurToday() {
        // The key is the base deny_home_warning_blur key plus the text formatDate returns for the
        // pattern "dd". Because only the day of month is in the key, the same day number in
        // another month reuses an earlier key and its value.
        String keyValue = context.getString(R.string.pref_key__deny_home_warning_blur) + DimensionUtils.formatDate(System.currentTimeMillis(), "dd");
        return getBooleanByKey(keyValue, false);
    }

    public void setDenyHomeWarningBlurToday(boolean value) {
        String keyValue = context.getString(R.string.pref_key__deny_home_warning_blur) + DimensionUtils.formatDate(System.currentTimeMillis(), "dd");
        putBooleanByKey(keyValue, value);
    }

    public boolean isGoneSmBanner() {
        return getBoolean(R.string.pref_key__gone_sm_banner, false);
    }

    public void setGoneSmBanner(boolean value) {
        putBoolean(R.string.pref_key__gone_sm_banner, value);
    }

    public boolean isFirstLsExt() {
        return getBoolean(R.string.pref_key__first_ls_ext, true);
    }

    public void setFirstLsExt(boolean value) {
        putBoolean(R.string.pref_key__first_ls_ext, value);
    }

    public int getAddWidgetDefault(boolean isAdd) {
        // Returns the count from before any increment. With isAdd true the stored count goes up by
        // one, so the first adding call returns 0 and stores 1. With false the method only reads.
        int number = getInt(R.string.pref_key_desktop_add_widget_default, 0);
        if (isAdd) {
            putInt(R.string.pref_key_desktop_add_widget_default, number + 1);
        }
        return number;
    }

    public int getSmChildAddWidgetDefault(boolean isAdd) {
        // Same counter pattern as getAddWidgetDefault, on its own key.
        int number = getInt(R.string.pref_key_smchild_add_widget_default, 0);
        if (isAdd) {
            putInt(R.string.pref_key_smchild_add_widget_default, number + 1);
        }
        return number;
    }

    public boolean isInitDone() {
        return getBoolean(R.string.pref_key__vit_lo_khi_init, false);
    }

    public void setVitLoInit(boolean value) {
        putBoolean(R.string.pref_key__vit_lo_khi_init, value);
    }

    public boolean isEnableCcExt() {
        return getBoolean(R.string.pref_key_enable_cc_ext, true);
    }

    public void setEnableCcExt(boolean value) {
        putBoolean(R.string.pref_key_enable_cc_ext, value);
    }

    public boolean isHomeBarVibrate() {
        return getBoolean(R.string.pref_key__home_bar_vibrate, true);
    }

    public void setHomeBarVibrate(boolean value) {
        putBoolean(R.string.pref_key__home_bar_vibrate, value);
    }

    public int getHomeBarTimeShow() {
        return getInt(R.string.pref_key__home_bar_time_show, 0);
    }

    public void setHomeBarTimeShow(int value) {
        putInt(R.string.pref_key__home_bar_time_show, value);
    }

    public int getStyleHomeBar() {
        return getInt(R.string.pref_key__style_home_bar, 0);
    }

    public void setStyleHomeBar(int value) {
        putInt(R.string.pref_key__style_home_bar, value);
    }

    public int getStyleAppLock() {
        return getInt(R.string.pref_key__style_app_lock, -1);
    }

    public void setStyleAppLock(int value) {
        putInt(R.string.pref_key__style_app_lock, value);
    }

    public String getPassAppLock() {
        return getString(R.string.pref_key__pass_app_lock, "");
    }

    public void setPassAppLock(String value) {
        putString(R.string.pref_key__pass_app_lock, value);
    }

    public boolean isHomeBarShadow() {
        return getBoolean(R.string.pref_key__home_bar_shadow, true);
    }

    public void setHomeBarShadow(boolean value) {
        putBoolean(R.string.pref_key__home_bar_shadow, value);
    }

    public boolean isLsSystem() {
        return getBoolean(R.string.pref_key_ls_system, false);
    }

    public void setLsSystem(boolean value) {
        putBoolean(R.string.pref_key_ls_system, value);
    }

    public int getStatusDialogRate() {
        return getInt(R.string.pref_key_status_dialog_rate, 0);
    }

    public void setStatusDialogRate(int value) {
        putInt(R.string.pref_key_status_dialog_rate, value);
    }

    public void incrementStatusDialogRate() {
        int get = getStatusDialogRate();
        setStatusDialogRate(get + 1);
    }

    public boolean shouldShowLsDialog() {
        // True until incrementLsDialogShow has run twice.
        int dialogState = getInt(R.string.pref_key_ls_dialog_show, 0);
        return dialogState < 2;
    }

    public void incrementLsDialogShow() {
        int newState = getInt(R.string.pref_key_ls_dialog_show, 0) + 1;
        putInt(R.string.pref_key_ls_dialog_show, newState);
    }

    public boolean shouldShowVolumeToast() {
        // True until incrementCcToastVolume has run three times.
        int volumeState = getInt(R.string.pref_key_cc_toast_volume, 0);
        return volumeState < 3;
    }

    public void incrementCcToastVolume() {
        int newState = getInt(R.string.pref_key_cc_toast_volume, 0) + 1;
        putInt(R.string.pref_key_cc_toast_volume, newState);
    }

    public void setSkipInappUpdate(String key, boolean value) {
        // One flag per caller key: the resource prefix plus the given string. A key that was never
        // set reads false.
        putBooleanByKey(context.getString(R.string.pref_key__skip_inapp_update_) + key, value);
    }

    public boolean isSkipInappUpdate(String key) {
        return getBooleanByKey(context.getString(R.string.pref_key__skip_inapp_update_) + key, false);
    }

    public void setTheme(int theme) {
        putInt(R.string.pref_key__theme, theme);
    }

    public void setShowBatteryPercent(boolean b) {
        putBoolean(R.string.pref_key__show_battery_percent, b);
    }

    public String getCurrentTimeText() {
        final boolean use24HourFormat = isUse24hTimeFormat();
        // Passes "HH:mm" for 24-hour display and "hh:mm" otherwise. The 12-hour pattern has no
        // AM/PM field.
        String format = use24HourFormat ? "HH:mm" : "hh:mm";
        return DimensionUtils.formatDate(System.currentTimeMillis(), format);
    }

    public boolean isShowDesktopLabel() {
        return getBoolean(R.string.pref_key__desktop_show_label, true);
    }

    public void setShowDesktopLabel(boolean value) {
        putBoolean(R.string.pref_key__desktop_show_label, value);
    }

    public void setShowPositionIndicator(boolean value) {
        putBoolean(R.string.pref_key__desktop_show_position_indicator, value);
    }

    public void resetNotificationColors() {
        // Removes the title and message color keys so their getters fall back to the dark/light
        // defaults; the time color key stays. Each removal is applied through its own editor.
        preferences.edit().remove(getKey(R.string.pref_key__notification_title_color)).apply();
        preferences.edit().remove(getKey(R.string.pref_key__notification_msg_color)).apply();
    }

    public int getFolderNamePosition() {
        return getInt(R.string.pref_key__folder_name_position, 1);
    }

    public void increaseFolderNamePosition() {
        // Reads and then writes, so each call moves the stored position up by one, starting from
        // the default 1 to 2.
        putInt(R.string.pref_key__folder_name_position, getFolderNamePosition() + 1);
    }

    public int getDockPadding() {
        // Comes from the dock_padding dimension resource in pixels and is not stored in
        // preferences.
        int margin = BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dock_padding);
        return margin;
    }

    public void setDockViewPager(boolean bool) {
        putBoolean(R.string.pref_key__dock_view_pager, bool);
    }

    public boolean isNotificationShowPermissionRequest() {
        return getBoolean(R.string.pref_key__notification_show_permission_request, true);
    }

    public void setNotificationShowPermissionRequest(boolean value) {
        putBoolean(R.string.pref_key__notification_show_permission_request, value);
    }

    public int getDbVersion() {
        return getInt(R.string.pref_key__version_db, 1);
    }

    public void setDbVersion(int value) {
        putInt(R.string.pref_key__version_db, value);
    }

    public float getLabelTextSize() {
        // The base size is 20 % of the icon, scaled by the theme's text_size percentage. Example:
        // a 166 px icon and a text_size of 100 give 166 * 0.2 * 1.0 = 33.2.
        return (getIconSize() * 0.2f) * (IconPackManager.get().themeConfig.home.text_size / 100f);
    }

    public float getLabelHeight() {
        // Label height is the label text size plus the label's top margin from resources.
        return getLabelTextSize() + BaseApplication.getInstance().getResources().getDimension(R.dimen.app_item_view_label_margin_top);
    }

    public int getIconSize() {
        // Delegates to calculateIconSize, so the icon size is recomputed on every call from the
        // current screen width and the stored percentage.
        return calculateIconSize();
    }

    // icon size from screen width, default column count and the icon size percentage
    public int calculateIconSize() {
        int columnCount = BaseApplication.getInstance().getResources().getInteger(R.integer.columnCountDefault);
        // The integer steps run left to right, so the width is truncated before scaling. With 4
        // columns the width splits into 4 * 2 + 4 + 1 = 13 units, two per icon and one per gap.
        // For 1080 px: 1080 / 13 = 83 and 83 * 2 = 166, then at 90 %: 166 * 90 = 14940 and 14940 /
        // 100 = 149.
        return BaseApplication.getInstance().getScreenWidth() / (columnCount * 2 + columnCount + 1) * 2 * getPercentIconSize() / 100;
    }

    public int getPercentIconSize() {
        return getInt(R.string.pref_key__percent_icon_size, BaseApplication.getInstance().getResources().getInteger(R.integer.defaultIconSize));
    }

    public void setPercentIconSize(int percentIconSize) {
        putInt(R.string.pref_key__percent_icon_size, percentIconSize);
    }


    public void setLsCustomHeaderColor(int color){
        putInt(R.string.pref_key__ls_custom_header_color, color);
    }

    public int getLsCustomHeaderColor(){
        return getInt(R.string.pref_key__ls_custom_header_color, Color.WHITE);
    }

    public void setLsCustomHeaderTimeHeight(int height){
        putInt(R.string.pref_key__ls_custom_header_time_height, height);
    }

    public int getLsCustomHeaderTimeHeight(){
        return getInt(R.string.pref_key__ls_custom_header_time_height, 0);
    }

    public int getLsCustomHeaderTypefaceId(){
        // The default is the ordinal of BaseTypeface.STYLE.SF_Pro, so the stored id is an enum
        // position. Reordering that enum would change which font a stored id selects.
        return getInt(R.string.pref_key__ls_custom_header_typeface, BaseTypeface.STYLE.SF_Pro.ordinal());
    }

    public int getLsCustomHeaderTypefaceInt(){
        return getInt(R.string.pref_key__ls_custom_header_typeface_int, 1);
    }

    public Typeface getLsCustomHeaderFont(){
        int id = getLsCustomHeaderTypefaceId();
        int type = getLsCustomHeaderTypefaceInt();
        // Combines the stored font id with the stored style value; the style defaults to 1 when
        // nothing is stored.
        return BaseTypeface.getTypeface(id, type);
    }

    public void setLsCustomHeaderTypeface(int id, int type){
        // Writes the font id and the style together, so the two keys stay paired for
        // getLsCustomHeaderFont.
        putInt(R.string.pref_key__ls_custom_header_typeface, id);
        putInt(R.string.pref_key__ls_custom_header_typeface_int, type);
    }

    // tutorial
    public boolean isTutorialShown(String appid) {
        String key = BaseApplication.getInstance().getString(R.string.pref_key_tutorial_) + appid;
        // Defaults to true and turns false once markTutorialShown has run for the same app id.
        return getBooleanByKey(key, true);
    }

    public void markTutorialShown(String appid) {
        String key = BaseApplication.getInstance().getString(R.string.pref_key_tutorial_) + appid;
        putBooleanByKey(key, false);
    }

}
