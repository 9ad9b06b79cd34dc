/*
 * Static helpers that share no state; the private constructor prevents instances. Several methods
 * only forward to one implementation (dpToPx, isPackageInstalled, openPackage, openAppInStore,
 * openUrl), so changes in behaviour belong in those. Every activity launch goes through the
 * private startActivity, which adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and turns a
 * missing handler into a logged false instead of an exception. openAppInStore uses that result to
 * fall back from the store app to the web page. Dates use Locale.US for machine text, while
 * displayed times use the default locale.
 */
package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers used everywhere: unit conversion, date and label formatting, opening packages,
 * links and the store, vibration and plain text files.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    // ================================== UNITS ==================================
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    // ================================== TEXT ==================================
    /**
     * Keys and file names use these, so the digits are always ASCII.
     */
    public static String formatDate(long time, String pattern) {
        // A new SimpleDateFormat is made on every call because that class is not thread-safe; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static String formatDate(TimeZone timeZone, long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Only the zone differs from the two-argument form, so the same instant can give different
        // text in different zones.
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    public static String formatTime(long time, String pattern) {
        // Uses the default locale, so digits and month names follow the user's language, unlike
        // formatDate.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(TimeZone timeZone, long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    /**
     * Seconds as m:ss, or h:mm:ss from one hour on: 215 gives "3:35".
     */
    public static String formatDuration(int seconds) {
        // Integer division splits the total: 3725 gives h 1, m 2 and s 5, which prints as
        // "1:02:05".
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    /**
     * One line with single spaces, as an app label is shown under its icon.
     */
    public static String formatLabel(String label) {
        // \s+ also matches tabs and newlines, so a two-line label becomes one line; null stays
        // null.
        return label == null ? null : label.replaceAll("\\s+", " ").trim();
    }

    /**
     * Drops accents (and maps đ to d) so that "Café" and "cafe" match; lowerCase and trim are
     * applied when asked.
     */
    public static String normalize(String text, boolean lowerCase, boolean trim) {
        if (text == null) return "";
        // NFD splits each accented letter into its base letter plus combining marks, and the regex
        // removes the marks, so "é" becomes "e". đ does not decompose, so it needs its own
        // replace.
        String result = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
        // Locale.ROOT makes lowercasing the same whatever the device language is; a Turkish
        // locale, for example, would otherwise turn "I" into a dotless ı.
        if (lowerCase) result = result.toLowerCase(Locale.ROOT);
        if (trim) result = result.trim();
        return result;
    }

    // ================================== PACKAGES AND LINKS ==================================
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without asking the PackageManager.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            // Flags 0 because only whether the package exists matters; a missing package throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Starts the package's launcher activity; a package without one opens its store page.
     */
    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // Null when the package is absent or has no launcher activity.
        if (intent == null) {
            openAppInStore(context, packageName);
            return;
        }
        startActivity(context, intent);
    }

    public static void openApp(Context context, String packageName) {
        openPackage(context, packageName);
    }

    /**
     * The Play Store app when it is there, the web page otherwise.
     */
    public static void openAppInStore(Context context, String packageName) {
        // The web page opens only when no app handles the store uri; if that launch also fails, it
        // is only logged.
        if (!startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openStore(Context context, String packageName) {
        openAppInStore(context, packageName);
    }

    public static void openStorePage(Context context, String packageName) {
        openAppInStore(context, packageName);
    }

    public static void openAppPage(Context context, String packageName) {
        openAppInStore(context, packageName);
    }

    public static void openUrl(Context context, String url) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) return;
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static void shareText(Context context, String text, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the user pick the target app each time.
        startActivity(context, Intent.createChooser(intent, chooserTitle));
    }

    private static boolean startActivity(Context context, Intent intent) {
        // A context that is not an Activity, such as the application or a service, needs NEW_TASK
        // to start an activity; an Activity keeps the launch in its own task.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; any other exception from the launch still
            // reaches the caller.
            Logger.error("no activity for " + intent, e);
            return false;
        }
    }

    // ================================== DEVICE ==================================
    public static void vibrate(Context context, int millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Returns quietly when there is no vibrator service or no vibration hardware.
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // VibrationEffect exists from API 26 on; older versions take the plain duration call.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public static void vibrate(Context context) {
        // 40 ms for a normal vibration; hapticFeedback below uses a shorter 15 ms.
        vibrate(context, 40);
    }

    public static void hapticFeedback(Context context) {
        vibrate(context, 15);
    }

    // ================================== FILES ==================================
    public static String readText(File file) throws IOException {
        // Reads the whole file into memory in 8 KB chunks and decodes once at the end, so a
        // multi-byte UTF-8 character split across two chunks stays whole.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Creates the parent folder when needed. A failed write is only logged.
     */
    public static void writeText(File file, String text) {
        File parent = file.getParentFile();
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream fails
        // and the error is logged.
        if (parent != null) parent.mkdirs();
        // Replaces any existing content of the file.
        try (OutputStream out = new FileOutputStream(file)) {
            // A null text throws NullPointerException, which the IOException handler does not
            // catch.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error("writeText " + file, e);
        }
    }

    public static void copyFile(InputStream in, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        // Declaring in inside try-with-resources closes the caller's stream too, even when the
        // copy fails, so the caller must not use it afterwards.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
