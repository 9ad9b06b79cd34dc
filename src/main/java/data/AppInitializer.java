package data;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The clock's repeat-day helpers, plus a flag set once the clock has been initialised in this
 * process. Mask bit i is row i: Monday = bit 0 up to Sunday = bit 6.
 */
public abstract class AppInitializer {
    private static final int[] DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
    private static boolean ready;

    public static void initialize(Context context) {
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    // Short day names of the set bits, e.g. 5 gives "Mon Wed".
    public static String formatRepeatDays(Context context, int mask) {
        String[] names = new DateFormatSymbols().getShortWeekdays();
        StringBuilder sb = new StringBuilder();
        for (int row : getDays(context, mask)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(names[DAYS[row]]);
        }
        return sb.toString();
    }

    public static String getRepeatText(Context context, Integer mask) {
        return formatRepeatDays(context, mask == null ? 0 : mask);
    }

    public static ArrayList<Integer> getDays(Context context, int mask) {
        ArrayList<Integer> rows = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if ((mask & (1 << i)) != 0) rows.add(i);
        }
        return rows;
    }
}
