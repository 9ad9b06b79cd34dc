/*
 * Holds static widget configuration: a global enabled flag, preview drawables, enums for photo
 * modes and settings pages, and WidgetType, which describes each widget size. Each WidgetType
 * constant carries its grid span and uses switches to pick a label, a detail string, a preview
 * drawable and the intent it creates. Adding a constant means checking every switch, because
 * unlisted constants fall to the default branch.
 */
package app.launcher;

import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.Settings;

import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.launcher.launcher2022.R;

import app.BaseApplication;

public abstract class WidgetConfig {

    /**
     * A mutable process-wide flag; it starts false and nothing in this file sets it.
     */
    public static boolean enabled;

    /**
     * Ten preview drawables in a fixed order, so any index used on this array must stay within 0
     * to 9.
     */
    public static int[] previewIcons = new int[]{
            R.drawable.w1,
            R.drawable.w2,
            R.drawable.w3,
            R.drawable.w4,
            R.drawable.w5,
            R.drawable.w6,
            R.drawable.w7,
            R.drawable.w8,
            R.drawable.w9,
            R.drawable.w10
    };

    public enum PhotoMode {
        DEVICE,
        SHUFFLE,
        SINGLE
    }

    public enum SettingsPage {
        PET,
        CC,
        NC,
        ASS_TOUCH,
        XHOMEBAR,
        THEME,
        DESKTOP,
        DOCK,
        SCROLL,
        FONT_STYLE,
        LANGUAGE,
        OTHER,
        WEATHER,
        DEFAULT_APP,
        WALLPAPER,
        APP_LOCK,
        HIDE_APP,
        LS,
        SYSTEM_LS,
        AL,
        DARKMODE,
        OS26
    }

    /**
     * Each constant names its content and size, with spans given as columns by rows: Weather42
     * takes 4 cells across and 2 down.
     */
    public enum WidgetType {
        Weather22(2, 2),
        Weather42(4, 2),
        Weather44(4, 4),
        Calendar22(2, 2),
        Calendar42(4, 2),
        Calendar44(4, 4),
        Photo22(2, 2),
        Photo42(4, 2),
        Photo44(4, 4),
        Battery22(2, 2),
        ClockCurrent(2, 2),
        ClockCity22(2, 2),
        ClockWorld42(4, 2),
        ClockWorld22(2, 2),
        Suggestion(4, 2);

        private int spanX;
        private int spanY;

        WidgetType(int spanX, int spanY) {
            this.spanX = spanX;
            this.spanY = spanY;
        }

        /**
         * All sizes of a widget family share one label string, and the clock variants use the
         * default-clock settings string.
         */
        public int getLabelRes() {
            switch (this) {
                case Weather22:
                case Weather42:
                case Weather44:
                    return R.string.wgc_weather_label;
                case Calendar22:
                case Calendar42:
                case Calendar44:
                    return R.string.wgc_calendar_label;
                case Photo22:
                case Photo42:
                case Photo44:
                    return R.string.widget_label_photo;
                case Battery22:
                    return R.string.wgc_battery_label;
                case ClockCurrent:
                case ClockCity22:
                case ClockWorld22:
                case ClockWorld42:
                    return R.string.settings_app_default_clock;
                case Suggestion:
                    return R.string.wgc_suggestion_label;
                // Reached only by a constant added without a case here, since every current
                // constant is listed.
                default:
                    return R.string.widget;
            }
        }

        /**
         * Unlike the label, the detail string differs by size for calendar and photo widgets,
         * while the two world-clock sizes share one.
         */
        public int getDetailRes() {
            switch (this) {
                case Weather22:
                case Weather42:
                case Weather44:
                    return R.string.wgc_weather_label_detail;
                case Calendar22:
                    return R.string.wgc_calendar22_label_detail;
                case Calendar42:
                    return R.string.wgc_calendar42_label_detail;
                case Calendar44:
                    return R.string.wgc_calendar44_label_detail;
                case Photo22:
                    return R.string.wgc_photos22_label_detail;
                case Photo42:
                    return R.string.wgc_photos42_label_detail;
                case Photo44:
                    return R.string.wgc_photos44_label_detail;
                case Battery22:
                    return R.string.wgc_battery_label_detail;
                case ClockCurrent:
                    return R.string.settings_app_default_clock;
                case ClockCity22:
                    return R.string.wgc_clock22_label_detail;
                case ClockWorld22:
                case ClockWorld42:
                    return R.string.wgc_clock42_label_detail;
                case Suggestion:
                    return R.string.wgc_suggestion_label;
                default:
                    return R.string.widget;
            }
        }

        /**
         * Weather opens WeatherActivity and the clocks open the alarm list. Calendar, photo and
         * suggestion widgets fall through to SettingsActivity. The explicit intents are built
         * against BaseApplication.getInstance().
         */
        public Intent createIntent() {
            switch (this) {
                case Weather22:
                case Weather42:
                case Weather44:
                    return new Intent(BaseApplication.getInstance(), WeatherActivity.class);
                case Battery22:
                    // The battery widget opens the system battery-saver settings screen.
                    return new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                case ClockCurrent:
                case ClockCity22:
                case ClockWorld42:
                case ClockWorld22:
                    return new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                default:
                    return new Intent(BaseApplication.getInstance(), SettingsActivity.class);
            }
        }

        /**
         * Each weather size and the battery widget get their own preview. The three photo sizes
         * share one, and ClockCurrent shares ClockCity22's.
         */
        public int getPreviewRes() {
            switch (this) {
                case Photo44:
                case Photo42:
                case Photo22:
                    return R.drawable.widget_preview_photo11;
                case Battery22:
                    return R.drawable.widget_preview_battery22;
                case ClockCurrent:
                case ClockCity22:
                    return R.drawable.widget_preview_clock22;
                case Weather44:
                    return R.drawable.widget_preview_weather22;
                case Weather42:
                    return R.drawable.widget_preview_weather21;
                case Weather22:
                    return R.drawable.widget_preview_weather11;
                // Calendar, world-clock and suggestion widgets have no dedicated preview and get
                // the large launcher icon.
                default:
                    return R.mipmap.ic_app_launcher_large;
            }
        }

        public int getSpanX() {
            return spanX;
        }

        public int getSpanY() {
            return spanY;
        }
    }

}
