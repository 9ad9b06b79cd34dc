/*
 * Formats an epoch time in milliseconds as English text under fixed SimpleDateFormat patterns,
 * from the two-digit day alone up to day, full month name and year, in the device's default time
 * zone.
 */
package app.gallery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatter {

    public static String formatDay(long date){
        // A fresh formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
        // being shared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        Date _date = new Date(date);
        return simpleDateFormat.format(_date);
    }

    public static String formatDate(long date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        // The long is boxed, and DateFormat.format accepts a Number as milliseconds, so this gives
        // the same text as wrapping it in a Date the way formatDay does.
        return simpleDateFormat.format(date);
    }

    public static String formatMonthYear(long date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public static String formatDayMonthYear(long date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }

    public static String formatYear(long date){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }
}
