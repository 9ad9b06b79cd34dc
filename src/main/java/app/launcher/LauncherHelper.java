/*
 * Collects static launcher helpers that share no state: a default-home check and a request to
 * change the default, both run through TaskRunner; a classifier for status-bar notifications;
 * weekday and month names in the Prefs locale; mapping of battery level to drawables; and a mobile
 * network label. checkDefaultLauncher reports through LauncherCallback, while the other methods
 * return their result or write it into the given ImageView. The methods that query the system
 * catch their own exceptions and turn them into a fallback value, a callback code or a log line.
 */
package app.launcher;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;

import util.Logger;
import util.Prefs;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public abstract class LauncherHelper {

    /**
     * Asks the package manager which activity handles the HOME intent by default, and reports a
     * code through the callback: 0 when it belongs to this app, 2 when it belongs to another app,
     * 1 when no real default exists, and -1 when anything throws. The check runs inside
     * TaskRunner.runNamed, so the callback fires from that task and not necessarily on the
     * caller's thread. A null callback simply drops the result.
     */
    public static void checkDefaultLauncher(Context context, LauncherCallback callback) {
        TaskRunner.runNamed("checkDefaultLauncher", () -> {
            try {
                PackageManager pm = context.getPackageManager();

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);

                // When the user has not picked a default home app, this resolves to the system
                // chooser activity instead of a launcher, which the checks below filter out.
                ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

                if (resolveInfo == null || resolveInfo.activityInfo == null) {
                    //Unknown launcher

                    if (callback != null)
                        callback.onResult(1);

                } else {


                    // The resolved activity must also appear among the HOME handlers. The chooser
                    // is not one of them, so a missing match means no default and yields 1.
                    List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    if (!containsActivity(resolveInfo, list)) {
                        //No Launcher

                        if (callback != null)
                            callback.onResult(1);

                        return;
                    }


                    String currentHomePackage = resolveInfo.activityInfo.packageName;

                    // A package named exactly "android", or a name with no dot in it, also counts
                    // as no default and gives 1. Only a dotted package name reaches the ownership
                    // test below.
                    if (currentHomePackage.equals("android") || !currentHomePackage.contains(".")) {

                        //No Default

                        if (callback != null)
                            callback.onResult(1);

                    } else {
                        // For example, a resolved package equal to context.getPackageName() gives
                        // 0, and any other dotted package gives 2.
                        if (currentHomePackage.equals(context.getPackageName())) {
                            //Is Default

                            if (callback != null)
                                callback.onResult(0);

                        } else {
                            //Not Default

                            if (callback != null)
                                callback.onResult(2);
                        }

                    }

                }


            } catch (Exception ex) {
                // Any exception along the way is logged and reported as -1, so callers can tell a
                // failure apart from the three real outcomes.
                Logger.exception("checkDefaultLauncher", ex);
                if (callback != null)
                    callback.onResult(-1);
            }
        });
    }


    /**
     * Matches on both class name and package name, because two apps can declare activities with
     * the same class name. An empty list returns false.
     */
    private static boolean containsActivity(ResolveInfo activity, List<ResolveInfo> lists) {
        for (ResolveInfo list : lists) {
            if (list.activityInfo.name.equals(activity.activityInfo.name) && list.activityInfo.packageName.equals(activity.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Opens a system settings screen where the user can change the default home app, after
     * starting OverlayService with an action string that differs per screen. The Home settings
     * screen is preferred. If nothing resolves it, devices on API 24 or later fall back to the
     * default-apps screen.
     */
    public static void requestDefaultLauncher(Context context, boolean isDefaultLauncher) {
        TaskRunner.runNamed("requestDefaultLauncher", () -> {
            try {


                Intent selector = new Intent(Settings.ACTION_HOME_SETTINGS);


                if (selector.resolveActivity(context.getPackageManager()) != null) {
                    OverlayService.startServiceExt(context, "ACION_SHOW_HELP_EXT1");
                } else {
                    // Below API 24 the selector stays the Home settings intent, which was just
                    // found not to resolve. The check before startActivity then skips the launch,
                    // and OverlayService is not started either.
                    if (Build.VERSION.SDK_INT >= 24) {
                        selector = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                        OverlayService.startServiceExt(context, "ACION_SHOW_HELP_EXT");
                    }

                }

                // Starting an activity from a context that may not be an Activity requires
                // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
                selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                // Resolving again also covers the fallback intent, so startActivity is never
                // called with an intent nothing can handle.
                if (selector.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(selector);
                }

            } catch (Exception ex) {
                // Failures are only logged; the caller gets no result and no callback.
                Logger.error("request default: " + ex.getMessage());
            }
        });
    }


    // 0: regular, 1: empty or unreadable, 2: title contains the app name, 3: media session
    public static int classifyNotification(Context context, StatusBarNotification sbn) {
        try {

            Notification nf = sbn.getNotification();

            Bundle bundle = nf.extras;


            // Objects.toString with a null default keeps a missing title as null instead of the
            // text "null", so TextUtils.isEmpty can detect it.
            String title = Objects.toString(bundle.getCharSequence(Notification.EXTRA_TITLE), null);

            // A notification that sets only the big title still counts as having a title.
            if (TextUtils.isEmpty(title)) {
                title = Objects.toString(bundle.getCharSequence(Notification.EXTRA_TITLE_BIG), null);
            }

            String content = Objects.toString(bundle.getCharSequence(Notification.EXTRA_TEXT), null);

            if (TextUtils.isEmpty(content)) {
                // Likewise, the big text stands in for a missing regular text.
                content = Objects.toString(bundle.getCharSequence(Notification.EXTRA_BIG_TEXT), null);
            }

            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                // With neither title nor text there is nothing to show, so the notification gets
                // code 1, the same as an unreadable one.
                return 1;
            }


            // The app-name test runs before the media test, so a media notification whose title
            // contains this app's name is classed 2, not 3.
            if (!TextUtils.isEmpty(title)) {
                if (title.contains(
                        context.getResources().getString(R.string.app_name)
                )) {
                    return 2;
                }
            }


            //music Notifications
            try {
                // A media notification is recognised by a MediaSession.Token under
                // EXTRA_MEDIA_SESSION. For example, a notification with no title, text "Playing"
                // and such a token returns 3. An error while reading it is swallowed here, so the
                // notification falls through to 0 rather than 1.
                if (sbn.getNotification().extras.get(Notification.EXTRA_MEDIA_SESSION) instanceof MediaSession.Token) {
                    return 3;
                }
            } catch (Exception ex) { }

        } catch (Exception ex) {
            // An exception from the earlier steps, such as a null extras bundle, marks the
            // notification unreadable with code 1.
            return 1;
        }

        // Anything with readable title or text that is neither titled with this app's name nor a
        // media session is a regular notification.
        return 0;
    }


    public static String getWeekdayName() {
        try {
            // The name follows the locale held by Prefs rather than the system locale, for example
            // "Monday" for an English locale. Any failure, including one inside Prefs, gives
            // "N/A".
            return Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Prefs.getInstance().getLocale());
        } catch (Exception ex2) {
            return "N/A";
        }
    }

    public static String getMonthName() {
        try {
            // Works like getWeekdayName but returns the full month name, such as "January" in an
            // English locale, and also falls back to "N/A".
            return Calendar.getInstance().getDisplayName(Calendar.MONTH, Calendar.LONG, Prefs.getInstance().getLocale());
        } catch (Exception ex2) {
            return "N/A";
        }


    }

    public static String getDayOfMonth() {
        // The day number is not zero-padded, so the 7th gives "7". It uses the default calendar
        // and time zone, not the Prefs locale.
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Maps a battery percentage to a widget drawable in steps of five, each step covering levels
     * up to and including its number. For example, 47 is above 45 and at most 50, so it gets the
     * 50 icon, and 5 or less, negatives included, gets the 5 icon. isSmall only picks the small or
     * big variant. Levels above 100 return -1, which is not a resource id, so callers must check
     * for it before use.
     */
    public static int getBatteryIconRes(int level, boolean isSmall) {
        if (level <= 5) {
            if (isSmall) {
                return R.drawable.widget_battery_small_5;
            } else {
                return R.drawable.widget_battery_big_5;
            }
        } else if (level <= 10) {
            if (isSmall) {
                return R.drawable.widget_battery_small_10;
            } else {
                return R.drawable.widget_battery_big_10;
            }
        } else if (level <= 15) {
            if (isSmall) {
                return R.drawable.widget_battery_small_15;
            } else {
                return R.drawable.widget_battery_big_15;
            }
        } else if (level <= 20) {
            if (isSmall) {
                return R.drawable.widget_battery_small_20;
            } else {
                return R.drawable.widget_battery_big_20;
            }
        } else if (level <= 25) {
            if (isSmall) {
                return R.drawable.widget_battery_small_25;
            } else {
                return R.drawable.widget_battery_big_25;
            }
        } else if (level <= 30) {
            if (isSmall) {
                return R.drawable.widget_battery_small_30;
            } else {
                return R.drawable.widget_battery_big_30;
            }
        } else if (level <= 35) {
            if (isSmall) {
                return R.drawable.widget_battery_small_35;
            } else {
                return R.drawable.widget_battery_big_35;
            }
        } else if (level <= 40) {
            if (isSmall) {
                return R.drawable.widget_battery_small_40;
            } else {
                return R.drawable.widget_battery_big_40;
            }
        } else if (level <= 45) {
            if (isSmall) {
                return R.drawable.widget_battery_small_45;
            } else {
                return R.drawable.widget_battery_big_45;
            }
        } else if (level <= 50) {
            if (isSmall) {
                return R.drawable.widget_battery_small_50;
            } else {
                return R.drawable.widget_battery_big_50;
            }
        } else if (level <= 55) {
            if (isSmall) {
                return R.drawable.widget_battery_small_55;
            } else {
                return R.drawable.widget_battery_big_55;
            }
        } else if (level <= 60) {
            if (isSmall) {
                return R.drawable.widget_battery_small_60;
            } else {
                return R.drawable.widget_battery_big_60;
            }
        } else if (level <= 65) {
            if (isSmall) {
                return R.drawable.widget_battery_small_65;
            } else {
                return R.drawable.widget_battery_big_65;
            }
        } else if (level <= 70) {
            if (isSmall) {
                return R.drawable.widget_battery_small_70;
            } else {
                return R.drawable.widget_battery_big_70;
            }
        } else if (level <= 75) {
            if (isSmall) {
                return R.drawable.widget_battery_small_75;
            } else {
                return R.drawable.widget_battery_big_75;
            }
        } else if (level <= 80) {
            if (isSmall) {
                return R.drawable.widget_battery_small_80;
            } else {
                return R.drawable.widget_battery_big_80;
            }
        } else if (level <= 85) {
            if (isSmall) {
                return R.drawable.widget_battery_small_85;
            } else {
                return R.drawable.widget_battery_big_85;
            }
        } else if (level <= 90) {
            if (isSmall) {
                return R.drawable.widget_battery_small_90;
            } else {
                return R.drawable.widget_battery_big_90;
            }
        } else if (level <= 95) {
            if (isSmall) {
                return R.drawable.widget_battery_small_95;
            } else {
                return R.drawable.widget_battery_big_95;
            }
        } else if (level <= 100) {
            if (isSmall) {
                return R.drawable.widget_battery_small_100;
            } else {
                return R.drawable.widget_battery_big_100;
            }
        } else {
            return -1;
        }

    }


    /**
     * Sets one of three battery icon families on the view, using the same five-point bands as
     * getBatteryIconRes. Charging wins over power-save mode, which only changes the icon when not
     * charging. For example, level 72 while charging shows the 75 charging icon, and level 72
     * unplugged in power-save mode shows the power-save 75 icon. Every level above 95, including
     * values over 100, shows the 100 icon. The view is changed directly, so calls belong on the UI
     * thread.
     */
    public static void setBatteryIcon(int level, boolean isCharging, ImageView imageView) {
        boolean isPowerSaveMode = false;


        try {

            // The PowerManager comes from Application.getInstance2() rather than a passed context.
            // Any error here leaves isPowerSaveMode false, so the plain icons are used.
            PowerManager powerManager = (PowerManager) Application.getInstance2().getSystemService(Context.POWER_SERVICE);

            isPowerSaveMode = powerManager.isPowerSaveMode();

        } catch (Exception ex2) {
            isPowerSaveMode = false;
        }

        if (level <= 5) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_5_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_5_48dp : R.drawable.ic_battery_5_48dp);
            }
        } else if (level <= 10) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_10_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_10_48dp : R.drawable.ic_battery_10_48dp);
            }
        } else if (level <= 15) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_15_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_15_48dp : R.drawable.ic_battery_15_48dp);
            }
        } else if (level <= 20) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_20_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_20_48dp : R.drawable.ic_battery_20_48dp);
            }
        } else if (level <= 25) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_25_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_25_48dp : R.drawable.ic_battery_25_48dp);
            }
        } else if (level <= 30) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_30_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_30_48dp : R.drawable.ic_battery_30_48dp);
            }
        } else if (level <= 35) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_35_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_35_48dp : R.drawable.ic_battery_35_48dp);
            }
        } else if (level <= 40) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_40_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_40_48dp : R.drawable.ic_battery_40_48dp);
            }
        } else if (level <= 45) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_45_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_45_48dp : R.drawable.ic_battery_45_48dp);
            }
        } else if (level <= 50) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_50_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_50_48dp : R.drawable.ic_battery_50_48dp);
            }
        } else if (level <= 55) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_55_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_55_48dp : R.drawable.ic_battery_55_48dp);
            }
        } else if (level <= 60) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_60_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_60_48dp : R.drawable.ic_battery_60_48dp);
            }
        } else if (level <= 65) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_65_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_65_48dp : R.drawable.ic_battery_65_48dp);
            }
        } else if (level <= 70) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_70_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_70_48dp : R.drawable.ic_battery_70_48dp);
            }
        } else if (level <= 75) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_75_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_75_48dp : R.drawable.ic_battery_75_48dp);
            }
        } else if (level <= 80) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_80_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_80_48dp : R.drawable.ic_battery_80_48dp);
            }
        } else if (level <= 85) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_85_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_85_48dp : R.drawable.ic_battery_85_48dp);
            }
        } else if (level <= 90) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_90_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_90_48dp : R.drawable.ic_battery_90_48dp);
            }
        } else if (level <= 95) {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_95_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_95_48dp : R.drawable.ic_battery_95_48dp);
            }
        } else {
            if (isCharging) {
                imageView.setImageResource(R.drawable.ic_battery_100_charging_48dp);
            } else {
                imageView.setImageResource(isPowerSaveMode ? R.drawable.ic_battery_power_save_100_48dp : R.drawable.ic_battery_100_48dp);
            }
        }
    }


    /**
     * Turns the current mobile network type into a short status label: LTE gives "LTE", the 2G
     * types listed below give "E", the 3G types give "H" and NR gives "5G". Any other type,
     * NETWORK_TYPE_UNKNOWN included, and any exception from the telephony service fall through to
     * defaultVal, so those cases also show "LTE".
     */
    public static String getNetworkTypeLabel(Context context) {
        String ret = "";

        String defaultVal = "LTE";


        try {
            TelephonyManager teleMan = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            int n = teleMan.getNetworkType();

            if (n == TelephonyManager.NETWORK_TYPE_LTE) {
                ret = "LTE";
                return ret;
            }

            if ((n == TelephonyManager.NETWORK_TYPE_EDGE) ||
                    (n == TelephonyManager.NETWORK_TYPE_GPRS) ||
                    (n == TelephonyManager.NETWORK_TYPE_CDMA) ||
                    (n == TelephonyManager.NETWORK_TYPE_IDEN) ||
                    (n == TelephonyManager.NETWORK_TYPE_1xRTT) ||
                    (n == TelephonyManager.NETWORK_TYPE_GSM)) {
                ret = "E";
                return ret;
            }


            if ((n == TelephonyManager.NETWORK_TYPE_UMTS) ||
                    (n == TelephonyManager.NETWORK_TYPE_EVDO_0) ||
                    (n == TelephonyManager.NETWORK_TYPE_EVDO_B) ||
                    (n == TelephonyManager.NETWORK_TYPE_EHRPD) ||
                    (n == TelephonyManager.NETWORK_TYPE_HSUPA) ||
                    (n == TelephonyManager.NETWORK_TYPE_HSPA) ||
                    (n == TelephonyManager.NETWORK_TYPE_HSDPA) ||
                    (n == TelephonyManager.NETWORK_TYPE_HSPAP) ||
                    (n == TelephonyManager.NETWORK_TYPE_EVDO_A) ||
                    (n == TelephonyManager.NETWORK_TYPE_TD_SCDMA)) {
                ret = "H";
                return ret;
            }
            if (n == TelephonyManager.NETWORK_TYPE_NR) {
                ret = "5G";
                return ret;
            }


        } catch (Exception ex) {
        }


        // ret stays empty only when no branch returned, which covers both unmatched types and
        // caught exceptions.
        if (TextUtils.isEmpty(ret)) {
            ret = defaultVal;
        }

        return ret;

    }


    /**
     * Receives the outcome of checkDefaultLauncher as one int code: 0, 1, 2 or -1 as described at
     * that method.
     */
    public interface LauncherCallback {
        void onResult(int result);
    }


}
