/*
 * Drives Home and the screens it opens under Robolectric, and checks what each one hands back to
 * Home. Every test starts from a reset environment with Home already past its first run. The
 * widget test builds the picker from the intent Home started. The icon test runs the picker for a
 * result and replays that result into Home. The pin test builds a shortcut request by hand and
 * hands it to the confirmation screen. Steps are separated by settle calls before each check.
 */
package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static app.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.WidgetContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.TestSupport;
import app.launcher.ItemRepository;
import app.launcher.WidgetConfig;
import app.overlay.AppItemView;

/** The screens that work on Home: the widget picker, the icon picker, a pinned shortcut's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * The Home under test, started anew by setUp before each test.
     */
    private Home home;

    @Before
    public void setUp() throws Exception {
        // The reset runs before Home is started, so each test begins from the same stored state.
        LauncherTestEnv.reset();
        TestSupport.offline();
        home = LauncherTestEnv.startHomeAfterFirstRun();
    }

    /**
     * Counts WidgetContainers anywhere in Home's window whose item intValue equals ClockCurrent's
     * ordinal. The widget test compares the count before and after Add, so a clock already on Home
     * does not matter.
     */
    private int clocks() {
        int n = 0;
        for (WidgetContainer w : find(home.getWindow().getDecorView(), WidgetContainer.class)) {
            if (w.getItem().intValue == WidgetConfig.WidgetType.ClockCurrent.ordinal()) n++;
        }
        return n;
    }

    /** A long press on the desktop shows "Add widget"; its tap opens the picker, where the clock tile, then Add, put a clock on Home. */
    @Test
    public void widgetPickerAddsTheClock() {
        View root = home.getWindow().getDecorView();
        int[] at = new int[2];
        home.binding.desktop.getLocationInWindow(at);
        // getLocationInWindow gives the desktop's top-left in window coordinates, which events
        // sent to the decor view use. Adding width and height and subtracting 5 gives a point just
        // inside the bottom-right corner.
        float x = at[0] + home.binding.desktop.getWidth() - 5, y = at[1] + home.binding.desktop.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        // The UP reuses t as its down time, so both events form one gesture. The 1500 ms wait
        // between them makes it a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        settle(1500);
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle(300);
        tap(home.findViewById(R.id.tvAddWidget));
        // Robolectric does not launch started activities, so the intent Home started is taken and
        // the picker is built from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        WidgetChoose picker = Robolectric.buildActivity(WidgetChoose.class, intent).setup().get();
        settle(1500);
        // Counted only after the picker has settled, so clocks added while it opened are not taken
        // for the one Add places.
        int before = clocks();
        tap(picker.findViewById(R.id.llClock));
        settle(1000);
        tap(picker.findViewById(R.id.apply_ll_tvApply));
        settle(500);
        // Exactly one more clock, and the picker finishes itself after Add.
        assertEquals(before + 1, clocks());
        assertTrue(picker.isFinishing());
    }

    /** Editing an icon opens the icon picker; a picked app icon comes back and Home stores it for the item. */
    @Test
    public void iconPickerGivesHomeTheChosenIcon() {
        // Keeps the last desktop icon whose Item names CalculatorActivity. If there is none,
        // calculator stays null and the next line throws.
        AppItemView calculator = null;
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (((Item) view.getTag()).getClassName().equals(CalculatorActivity.class.getName())) calculator = view;
        }
        Item item = (Item) calculator.getTag();
        // Home is given the item directly, not through its edit menu. The icon file checked at the
        // end is named after this item's id.
        home.editItem = item;
        // Starting the picker from Home records REQUEST_SELECT_ICON against this intent, so
        // receiveResult later delivers the result to Home under that request code.
        home.startActivityForResult(new Intent(home, SelectIconActivity.class), Home.REQUEST_SELECT_ICON);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        SelectIconActivity picker = Robolectric.buildActivity(SelectIconActivity.class, intent).setup().get();
        settle(300);
        RecyclerView grid = picker.findViewById(R.id.rcView);
        // The first position in the grid must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only RESULT_OK reaches Home, with null data, matched by the same intent object.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null);
        // Home must have written a non-empty files/icons/<id>.png for the edited item.
        assertTrue(new File(home.getFilesDir(), "icons/" + item.getId() + ".png").length() > 0);
    }

    /** Another app's pinned shortcut is confirmed with Add: it lands on Home and the request is accepted. */
    @Test
    public void pinnedShortcutIsAddedAndAccepted() {
        // A one-element array, so the anonymous stub can record the accept call in a local that
        // stays effectively final.
        boolean[] accepted = {false};
        ShortcutInfo shortcut = new ShortcutInfo.Builder(home, "inbox").setShortLabel("Inbox")
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mail.example/inbox"))).build();
        // A hand-built request: isValid returns true, accept records the call, and getShortcutInfo
        // returns the shortcut. Widget info and extras are null because this is a shortcut
        // request.
        IPinItemRequest inner = new IPinItemRequest.Stub() {
            public boolean isValid() { return true; }
            public boolean accept(Bundle options) { return accepted[0] = true; }
            public ShortcutInfo getShortcutInfo() { return shortcut; }
            public AppWidgetProviderInfo getAppWidgetProviderInfo() { return null; }
            public Bundle getExtras() { return null; }
        };
        // The intent carries ACTION_CONFIRM_PIN_SHORTCUT and a PinItemRequest of
        // REQUEST_TYPE_SHORTCUT wrapping the stub, but its target is set explicitly to
        // ConfirmPinActivity.
        Intent intent = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT).setClass(home, ConfirmPinActivity.class)
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, new LauncherApps.PinItemRequest(inner, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT));
        ConfirmPinActivity activity = Robolectric.buildActivity(ConfirmPinActivity.class, intent).setup().get();
        tap(activity.findViewById(R.id.tvAdd));
        settle(300);
        assertTrue(accepted[0]);
        // The toast must name the shortcut's short label.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Inbox"));
        boolean placed = false;
        // Scans every stored item. placed turns true if any one of them is labelled Inbox.
        for (Item item : ItemRepository.getInstance().getAllItems()) placed |= "Inbox".equals(item.getLabel());
        assertTrue(placed);
        assertTrue(activity.isFinishing());
    }
}
