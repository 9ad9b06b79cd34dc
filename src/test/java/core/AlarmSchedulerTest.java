/*
 * Checks AlarmScheduler's next-trigger computation and the time, delay and repeat-day formatting.
 * Dates are built from a fixed Wednesday, 2024-05-15 at 10:00, so each expected trigger is an
 * exact millisecond value. The repeat days are a bitmask; the cases below show 1 as Monday, 4 as
 * Wednesday, 16 as Friday and 64 as Sunday.
 */
package core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import data.AlarmPreferences;
import data.AppInitializer;
import model.AlarmEntity;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    /**
     * Stores the alarm time as minutes after midnight, so 11:30 is 690, together with the
     * repeat-day bitmask.
     */
    private static AlarmEntity alarm(int hour, int minute, int days) {
        return new AlarmEntity(hour * 60 + minute, days, true, true, "Default", "", "0", 10, "Alarm",
                days == 0, false, 0, true, false, "", "", "", true);
    }

    /** Wednesday 2024-05-15 at 10:00 plus the given days, hours and minutes. */
    private static Calendar wed10(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the seconds and milliseconds, so the computed and expected times compare
        // exactly.
        c.clear();
        // Calendar is lenient, so a day past the month's end rolls into the next month.
        c.set(2024, Calendar.MAY, 15 + days, hour, minute);
        return c;
    }

    @Test
    public void nextTriggerFollowsTheTimeAndTheRepeatDays() {
        Calendar now = wed10(0, 10, 0);
        assertEquals(wed10(0, 11, 30).getTimeInMillis(), AlarmScheduler.nextTrigger(alarm(11, 30, 0), now));
        // 7:00 has passed by 10:00 and the alarm does not repeat, so it goes off the next day.
        assertEquals(wed10(1, 7, 0).getTimeInMillis(), AlarmScheduler.nextTrigger(alarm(7, 0, 0), now));
        // Repeat day 1 gives Monday the 20th, five days on.
        assertEquals(wed10(5, 7, 0).getTimeInMillis(), AlarmScheduler.nextTrigger(alarm(7, 0, 1), now));
        assertEquals(wed10(4, 7, 0).getTimeInMillis(), AlarmScheduler.nextTrigger(alarm(7, 0, 64), now));
        // An alarm on Wednesday at exactly 10:00 is not taken as due now; it goes to the next
        // Wednesday, seven days on.
        assertEquals(wed10(7, 10, 0).getTimeInMillis(), AlarmScheduler.nextTrigger(alarm(10, 0, 4), now));
        // With both Monday and Friday set, the earlier of the two, Friday the 17th, is chosen.
        assertEquals(wed10(2, 7, 0).getTimeInMillis(), AlarmScheduler.nextTrigger(alarm(7, 0, 1 | 16), now));
    }

    @Test
    public void timesDelaysAndRepeatDaysAreFormatted() {
        Context context = RuntimeEnvironment.getApplication();
        new AlarmPreferences(context).setIs24Hour(false);
        // 5 minutes after midnight in 12-hour form is 12:05 AM.
        assertEquals("12:05 AM", AlarmScheduler.formatDuration(context, 5 * 60, false, false).toString());
        assertEquals("1:30 PM", AlarmScheduler.formatDuration(context, 810 * 60, false, false).toString());
        // The last flag gives 24-hour form even though the preference is set to 12-hour.
        assertEquals("13:30", AlarmScheduler.formatDuration(context, 810 * 60, false, true).toString());
        // 3725 s is 1 h 2 min 5 s; under an hour, as 65 s shows, only minutes and seconds appear.
        assertEquals("1:02:05", AlarmScheduler.formatDuration(3725));
        assertEquals("01:05", AlarmScheduler.formatDuration(65));
        assertEquals("7 h 30 min", AlarmScheduler.formatDelay(context, 450));
        // A delay of a whole 120 minutes leaves out the zero minutes.
        assertEquals("2 h", AlarmScheduler.formatDelay(context, 120));
        assertEquals("Mon Wed Sun", AppInitializer.formatRepeatDays(context, 1 | 4 | 64));
    }
}
