/*
 * Static helpers: a -1 sentinel, a shared empty byte array, and conversion of calendar fields to
 * epoch milliseconds in the default time zone.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class CalendarUtils {
    private static final int INVALID_VALUE = -1;
    private static final byte[] EMPTY_BYTES = new byte[0];

    public static final int getInvalidValue() {
        return INVALID_VALUE;
    }


    public static final long toTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.MILLISECOND, 0);
        // month is 1-based here, e.g. 3 becomes Calendar's 2 (March). Milliseconds were zeroed
        // first because this set call leaves them as they were.
        calendar.set(year, month - 1, day, hour, minute, second);
        Date time = calendar.getTime();
        return time.getTime();
    }

    public static final byte[] getEmptyBytes() {
        return EMPTY_BYTES;
    }
}
