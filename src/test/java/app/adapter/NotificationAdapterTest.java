/*
 * Tests how the notification adapter prints a notification's time on a 24-hour clock. The test
 * posts one notification at 00:05 local time, adds it to the adapter's items and binds its row
 * through the text helper, which creates and binds a view holder as a RecyclerView would. The
 * launcher state is reset after each test, because the 24-hour setting made here would otherwise
 * carry into later tests.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.model.SbnExtNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {

    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    private static String text(NotificationAdapter adapter, int row, int id) {
        // Creates a holder of the row's own view type, so each kind of row inflates its own
        // layout, then binds it and reads the text of the given child view. The bare FrameLayout
        // parent exists only for inflation.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(row));
        adapter.onBindViewHolder(holder, row);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** On a 24-hour clock a notification from the first hour of the day shows 00, not 24. */
    @Test
    public void aNotificationFromJustAfterMidnightShowsHourZero() {
        Calendar midnight = Calendar.getInstance();
        // Only the hour and minute matter here: 0:05 must print as 00:05, where an hour counted
        // from 1 to 24 would print 24:05.
        midnight.set(2024, Calendar.JANUARY, 2, 0, 5, 0);
        LauncherPrefs.getInstance().setUse24hTimeFormat(true);
        Context app = RuntimeEnvironment.getApplication();
        Notification n = new Notification.Builder(app, "test").setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Title").build();
        NotificationAdapter adapter = new NotificationAdapter(app, null, true);
        // The posting time passed last is what the time view shows; the test expects this item at
        // row 1, not row 0.
        adapter.items.add(new SbnExtNew(new StatusBarNotification("com.example.mail", "com.example.mail", 1, null, 0, 0, n, Process.myUserHandle(), null, midnight.getTimeInMillis())));

        assertEquals("00:05", text(adapter, 1, R.id.tvTime));
    }
}
