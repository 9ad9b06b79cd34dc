/*
 * Robolectric tests of the notification panel pulled down over another app. postOverAnotherApp
 * binds the listener, posts notifications of chosen ages and stops Home. pullDown swipes the
 * overlay strip and waits until the adapter holds the expected count. Adapter position 0 is a
 * header row with view type -1 and is not in the adapter's items list, so an item index plus one
 * gives its adapter position. Notifications older than a threshold go under a separate "older"
 * header, and mails from one app can fold into a group card. Tests then tap, swipe or delete, and
 * check both the adapter and the listener's active notifications.
 */
package app.controlcenter;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.fingerTap;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.OverlayTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.TestSupport;
import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationPanelTest {

    /**
     * Stops the overlay service after each test so the next one starts without an open panel or a
     * bound listener.
     */
    @After
    public void stop() {
        OverlayTestEnv.stop();
    }

    /**
     * Drags from two pixels below the strip's top down to y 400 at x 20. count is the adapter's
     * items size without the top header; for example, a new chat, the older header and one old
     * mail give 3.
     */
    private static NotificationPanel pullDown(OverlayService os, int count) throws Exception {
        swipe(OverlayTestEnv.strip(), 20, 2, 20, 400);
        NotificationPanel nc = os.notificationCenter;
        // The rows arrive after the listener's notifications are read, so the size is polled
        // instead of asserted at once.
        TestSupport.await(() -> nc.notificationAdapter.items.size() == count);
        settle(500);
        assertEquals(View.VISIBLE, nc.getVisibility());
        // A translation within one pixel of zero shows the slide-in animation has ended, so later
        // view positions are final.
        assertEquals(0f, nc.getTranslationY(), 1f);
        return nc;
    }

    /** The listener bound, a notification posted by each of two apps, and Home left for another app. */
    private static NotificationServiceCustom postFromTwoAppsOverAnotherApp() {
        // One mail a minute old, which sorts after the chat but stays outside the older group.
        return postOverAnotherApp(60000);
    }

    /** The listener bound, mails 1, 3, … posted the given milliseconds ago and chat 2 now, and Home left for another app. */
    private static NotificationServiceCustom postOverAnotherApp(long... mailAges) {
        NotificationServiceCustom listener = OverlayTestEnv.bindListener();
        // Mail ids run 1, 3, 5 … so they never clash with the chat's id 2; each mail's post time
        // is now minus its age.
        for (int i = 0; i < mailAges.length; i++) {
            OverlayTestEnv.post(listener, "com.example.mail", 2 * i + 1, null, System.currentTimeMillis() - mailAges[i]);
        }
        OverlayTestEnv.post(listener, "com.example.chat", 2, null, System.currentTimeMillis());
        // Moving Home to the background before any pull-down means the panel is tested over
        // another app, as the helpers' comments require.
        OverlayTestEnv.home.pause().stop();
        settle(300);
        return listener;
    }

    /** Over another app, a pull down from the top left brings in the listener's notifications; a tap opens one. */
    @Test
    public void pullDownOnTheLeftShowsTheNotificationsAndATapOpensOne() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        NotificationServiceCustom listener = postFromTwoAppsOverAnotherApp();
        NotificationPanel nc = pullDown(os, 2);
        RecyclerView list = nc.findViewById(R.id.rcView);
        // Position 1 is the newest row, the chat, so clicking its body opens notification 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlAll).performClick();
        assertEquals("the header stays first", -1, list.findViewHolderForAdapterPosition(0).getItemViewType());
        assertEquals("https://example.com/2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Opening a notification cancels it in the listener, leaving only the mail.
        assertEquals(1, listener.getActiveNotifications().length);
        settle(1000);
        // After the open, the panel hides itself once its closing animation has run.
        assertEquals(View.GONE, nc.getVisibility());
    }

    /** Two apps' notifications show as readable rows; pulling the list down clears them in the listener too, so a reopening shows none. */
    @Test
    public void clearingAllCancelsTheNotificationsSoTheNextPullShowsNone() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        NotificationServiceCustom listener = postFromTwoAppsOverAnotherApp();
        NotificationPanel nc = pullDown(os, 2);
        RecyclerView list = nc.findViewById(R.id.rcView);
        for (int row = 1; row <= 2; row++) {
            TextView title = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvTitle);
            // Newest first: row 1 is the chat (Title 2) and row 2 the mail (Title 1).
            assertEquals("Title " + (3 - row), title.getText().toString());
            assertTrue(title.isShown() && title.getHeight() > 0 && title.getGlobalVisibleRect(new Rect()));
        }
        // A downward drag inside the panel, from y 150 to 400, clears every row and cancels the
        // notifications in the listener at once, with no settle needed.
        swipe(nc, 100, 150, 100, 400);
        assertEquals(0, nc.notificationAdapter.items.size());
        assertEquals(0, listener.getActiveNotifications().length);

        // A finger tap on the bottom area closes the panel, so the next pull-down reopens it and
        // re-reads the listener.
        fingerTap(nc.findViewById(R.id.viewBottom));
        settle(1000);
        assertEquals(View.GONE, nc.getVisibility());
        nc = pullDown(os, 0);
        settle(1000);
        assertEquals(0, nc.notificationAdapter.items.size());
    }

    /** An hour-old notification follows right under the one-row "older" header, whose delete, tapped by finger, clears that group. */
    @Test
    public void theOlderHeaderIsOneRowAndItsDeleteClearsTheOlderGroup() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        // The mail is an hour old, so the items are chat, older header and mail: 3 in all, at
        // adapter positions 1 to 3.
        NotificationServiceCustom listener = postOverAnotherApp(3600000);
        NotificationPanel nc = pullDown(os, 3);
        RecyclerView list = nc.findViewById(R.id.rcView);
        // Scrolling makes sure positions 2 and 3 are laid out, so their view holders are not null.
        list.scrollToPosition(3);
        settle(100);
        View header = list.findViewHolderForAdapterPosition(2).itemView, older = list.findViewHolderForAdapterPosition(3).itemView;
        // "One row" is checked as a height above zero but below a quarter of the list.
        assertTrue(header.getHeight() > 0 && header.getHeight() < list.getHeight() / 4);
        // The mail may start a little after the header's bottom, but the gap must stay smaller
        // than the header's own height.
        assertTrue("right after the header", older.getTop() >= header.getBottom() && older.getTop() - header.getBottom() < header.getHeight());
        assertEquals("Title 1", ((TextView) older.findViewById(R.id.tvTitle)).getText().toString());
        View tutorial = nc.findViewById(R.id.tutorialView);
        if (tutorial.getVisibility() == View.VISIBLE) fingerTap(tutorial); // the first opening's hint, put away by a tap
        // The delete on the older header cancels only that group, so the chat is the single
        // notification left.
        fingerTap(header.findViewById(R.id.ivDelete));
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals("com.example.chat", listener.getActiveNotifications()[0].getPackageName());
    }

    /** With the launcher set to Dark on a light system, a card's title reads on its card: the card follows the launcher's setting, as its text does. */
    @Test
    public void aCardFollowsTheLaunchersDarkModeSettingAsItsTextDoes() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        // Set after start but before posting, so the cards are bound with the new setting when the
        // panel opens.
        LauncherPrefs.getInstance().setDarkMode(1);
        postFromTwoAppsOverAnotherApp();
        View card = ((RecyclerView) pullDown(os, 2).findViewById(R.id.rcView)).findViewHolderForAdapterPosition(1).itemView;
        int background = ((GradientDrawable) card.findViewById(R.id.notification_item_content).getBackground()).getColor().getDefaultColor();
        int title = ((TextView) card.findViewById(R.id.tvTitle)).getCurrentTextColor();
        // calculateContrast needs an opaque background, so the alpha is forced to full. 4.5 is the
        // WCAG minimum contrast for normal text.
        assertTrue(ColorUtils.calculateContrast(title, background | 0xFF000000) >= 4.5);
    }

    /** Two older mails show as one group card; a tap opens it into the app's title row and both mails, Show less folds them, Clear all clears them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void olderMailsShowAsTheirGroupCardWhichOpensFoldsAndClears() throws Exception {
        OverlayService os = OverlayTestEnv.start();
        // Mails half an hour and an hour old both fall in the older group, which shows as one
        // group card: chat, header and group make 3 items.
        NotificationServiceCustom listener = postOverAnotherApp(1800000, 3600000);
        NotificationPanel nc = pullDown(os, 3);
        View tutorial = nc.findViewById(R.id.tutorialView);
        if (tutorial.getVisibility() == View.VISIBLE) fingerTap(tutorial);
        RecyclerView list = nc.findViewById(R.id.rcView);
        List<String> told = new ArrayList<>();
        // Records fine-grained change calls only; a full dataset refresh would reach onChanged and
        // leave the list empty, failing the checks below.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("removed " + start + "+" + count);
            }
        });
        // Adapter position 3 holds the group card, which shows the older mail's title.
        View group = list.findViewHolderForAdapterPosition(3).itemView;
        TextView title = group.findViewById(R.id.tvTitle);
        assertEquals("Title 1", title.getText().toString());
        assertTrue(title.getHeight() > 0 && title.getGlobalVisibleRect(new Rect()));

        fingerTap(group.findViewById(R.id.rlAll));
        settle(500);
        assertEquals(5, nc.notificationAdapter.items.size());
        // Opening the group turns position 3 into the title row and inserts the two mails at 4 and
        // 5, so the items go from 3 to 5.
        assertEquals(Arrays.asList("changed 3+1", "inserted 4+2"), told);
        told.clear();
        View titleRow = list.findViewHolderForAdapterPosition(3).itemView;
        fingerTap(titleRow.findViewById(R.id.llShowLess));
        settle(500);
        assertEquals(3, nc.notificationAdapter.items.size());
        // Show less reverses that exactly: position 3 changes back and the two mails are removed,
        // giving 3 items again.
        assertEquals(Arrays.asList("changed 3+1", "removed 4+2"), told);

        // Clear all on the group removes its header and card from the panel, leaving only the chat
        // item, and cancels both mails in the listener.
        fingerTap(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvClear));
        settle(500);
        assertEquals(1, nc.notificationAdapter.items.size());
        assertEquals(1, listener.getActiveNotifications().length);
    }
}
