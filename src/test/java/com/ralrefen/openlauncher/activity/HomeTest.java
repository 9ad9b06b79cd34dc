/*
 * Checks Home from end to end under Robolectric. It covers the stored layout across a restart,
 * icon taps, edit mode, folders, search, the App Library, long-press menu actions, widget
 * resizing, page effects, built-in widgets and the Today page. Each test resets the environment
 * before and after. It stores any items or prefs it needs, starts Home through LauncherTestEnv,
 * then acts with dispatched MotionEvents, swipes, taps or direct calls on Home. Launches are read
 * from the application shadow's queue, so tests that check one drain the queue just before the
 * action.
 */
package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static app.TestSupport.tap;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.lorlarix.appcon.photo.PhotosActivity;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.al.AppListItem;
import com.ralrefen.openlauncher.al.AppListAdapter;
import com.ralrefen.openlauncher.al.CategoryFolder;
import com.alnolor.base.view.ImageViewExt;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.AppItemViewTiny;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.ralrefen.openlauncher.widget.WidgetContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.WidgetConfig;
import app.overlay.AppItemView;
import app.overlay.TinyAppGridView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Home of the current test. The helpers below search its views, and tests that restart
     * Home reassign it.
     */
    private Home home;

    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Returns the first desktop AppItemView whose tag is an Item with the given class name, or
     * null if there is none. Tests use the null to show an app is off the desktop. The instanceof
     * check skips views tagged with something else.
     */
    private AppItemView icon(String className) {
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (view.getTag() instanceof Item && className.equals(((Item) view.getTag()).getClassName())) return view;
        }
        return null;
    }

    /**
     * Finds an installed app by class name in AppRepository. The result is null if there is none,
     * and Item.newAppItem then receives null.
     */
    private static App app(String className) {
        for (App app : AppRepository.getInstance(RuntimeEnvironment.getApplication()).getApps()) {
            if (app.getClassName().equals(className)) return app;
        }
        return null;
    }

    /**
     * Joins position as "x,y,page", for example "2,3,0", so two placements compare as one string.
     */
    private String cell(Item item) {
        return item.getX() + "," + item.getY() + "," + item.getPage();
    }

    /**
     * Sends one event straight to the view, so x and y are in that view's own coordinates. Down
     * time and event time are both now, so a series of these calls is not tied to one start time.
     */
    private void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Pops the next launch the application recorded, or null once the queue is empty. The drain
     * loops rely on that null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheStoredDesktopDockAndSlideMenuAgainAfterARestart() {
        // Saved into the dock at 0,0 on page 0 before Home starts, without the first-run path.
        Item docked = Item.newAppItem(app(PhotosActivity.class.getName()));
        docked.setX(0);
        docked.setY(0);
        docked.setPage(0);
        docked.setItemPosition(ItemLocation.Dock);
        ItemRepository.getInstance().saveItem(docked);
        home = LauncherTestEnv.startHome();
        // The first icon in the dock must carry an Item equal to the saved one.
        assertEquals(docked, find(home.binding.dockNew, AppItemView.class).get(0).getTag());
        // An app placed in the dock does not also show on the desktop.
        assertNull(icon(PhotosActivity.class.getName()));
        Item placed = (Item) icon(CalculatorActivity.class.getName()).getTag();
        boolean clock = false;
        for (WidgetContainer w : find(home.binding.desktop, WidgetContainer.class)) {
            clock |= w.getItem().intValue == WidgetConfig.WidgetType.ClockCurrent.ordinal();
        }
        assertTrue(clock);
        assertFalse(find(home.binding.slideMenu.getSmChild(), WidgetContainer.class).isEmpty());
        // The calculator's stored position, found by its intent, must match the cell it is shown
        // in.
        assertEquals(cell(placed), cell(ItemRepository.getInstance().findItemByIntent(placed.getIntent())));

        // A new Home instance must put the calculator back in the same cell.
        home.finish();
        home = LauncherTestEnv.startHome();
        assertEquals(cell(placed), cell((Item) icon(CalculatorActivity.class.getName()).getTag()));
    }

    /** A tapped icon opens its app; coming back, the icon and the desktop with its dots and dock are at full size again. */
    @Test
    public void tappingAnIconOpensItsAppAndHomeComesBackFullSize() {
        // The controller is kept, so the test can pause and resume Home around the launch.
        ActivityController<Home> controller = LauncherTestEnv.homeController().setup();
        home = controller.get();
        settle(3000);
        while (nextStarted() != null) ;
        // The queue was drained above, so the only launch recorded after the click is the
        // calculator's.
        AppItemView calculator = icon(CalculatorActivity.class.getName());
        calculator.performClick();
        // Pausing after the click is how leaving Home for the app is driven.
        controller.pause();
        settle(500);
        assertEquals(CalculatorActivity.class.getName(), nextStarted().getComponent().getClassName());
        controller.resume();
        // After resume, the icon and desktop scales must be exactly 1, with zero tolerance.
        assertEquals(1f, calculator.getScaleX(), 0f);
        assertEquals(1f, home.binding.clDesktop.getScaleX(), 0f);
        // Home is torn down through the same controller.
        controller.pause().stop().destroy();
    }

    @Test
    public void longPressOnTheDesktopEntersEditModeAndDoneLeavesIt() {
        home = LauncherTestEnv.startHome();
        View desktop = home.binding.desktop;
        // Only DOWN is sent. Holding it for 1500 ms without an UP must be enough to enter edit
        // mode.
        touch(desktop, MotionEvent.ACTION_DOWN, desktop.getWidth() - 5, desktop.getHeight() - 5);
        settle(1500);
        assertTrue(home.editMode);
        assertEquals(View.VISIBLE, home.binding.tvDoneRungLac.getVisibility());
        home.binding.tvDoneRungLac.performClick();
        assertFalse(home.editMode);
        assertEquals(View.GONE, home.binding.tvDoneRungLac.getVisibility());
    }

    @Test
    public void tappingAFolderOpensItWithItsApps() {
        // A group with two child apps at cell 3,3 on page 0 of the desktop.
        Item folder = Item.newGroupItem();
        folder.addChildItem(Item.newAppItem(app(CalculatorActivity.class.getName())));
        folder.addChildItem(Item.newAppItem(app(PhotosActivity.class.getName())));
        folder.setX(3);
        folder.setY(3);
        folder.setPage(0);
        folder.setItemPosition(ItemLocation.Desktop);
        ItemRepository.getInstance().saveItem(folder);
        home = LauncherTestEnv.startHomeAfterFirstRun();
        // The folder's children are not shown on the desktop themselves.
        assertNull(icon(CalculatorActivity.class.getName()));

        AppItemView folderIcon = null;
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            // Keeps the last desktop icon whose item is a GROUP.
            if (((Item) view.getTag()).getType() == Item.Type.GROUP) folderIcon = view;
        }
        folderIcon.performClick();
        settle(1000);
        assertEquals(View.VISIBLE, home.binding.groupPopup.getVisibility());
        assertEquals(2, find(home.binding.groupPopup, AppItemView.class).size());
        // Home's state reads 3 while the folder is open.
        assertEquals(3, home.state);
        View panel = home.binding.groupPopup.binding.llPager;
        EditText name = home.binding.groupPopup.binding.labelField;
        // The pager panel must be laid out, and the name field's bottom must be at or above the
        // panel's top.
        assertTrue("the name stands above the panel", panel.getWidth() > 0 && panel.getHeight() > 0 && name.getBottom() <= panel.getY());
        // Tapping the name gives it focus without closing the folder.
        tap(name);
        assertTrue(name.hasFocus());
        assertEquals(View.VISIBLE, home.binding.groupPopup.getVisibility());
    }

    @Test
    public void swipingDownOpensSearchAndTypingFindsTheApp() {
        home = LauncherTestEnv.startHome();
        View desktop = home.binding.desktop;
        // Starts just inside the desktop's bottom-right corner. Two moves of 200 px downward, then
        // UP at the end of the drag.
        float x = desktop.getWidth() - 5, y = desktop.getHeight() - 5;
        touch(desktop, MotionEvent.ACTION_DOWN, x, y);
        touch(desktop, MotionEvent.ACTION_MOVE, x, y + 200);
        touch(desktop, MotionEvent.ACTION_MOVE, x, y + 400);
        touch(desktop, MotionEvent.ACTION_UP, x, y + 400);
        settle(500);
        assertEquals(View.VISIBLE, home.binding.rlSH.getVisibility());
        home.binding.shEtSearch.setText("calc");
        settle(500);
        // Calculator fills the first result, and item1 is hidden, so "calc" matched one app.
        assertEquals("Calculator", home.binding.shApps.binding.item0.binding.tvLabel.getText().toString());
        assertEquals(View.INVISIBLE, home.binding.shApps.binding.item1.getVisibility());
    }

    /** Swiping left past the last page opens the App Library, and a tap on an app in a category folder opens that app. */
    @Test
    public void anAppInTheAppLibraryOpensByTouch() {
        home = LauncherTestEnv.startHomeAfterFirstRun();
        View root = home.getWindow().getDecorView();
        // Up to six right-to-left swipes, stopping once the library's translationX reaches 0. The
        // test thus does not depend on the number of desktop pages.
        for (int i = 0; i < 6 && home.binding.appLibrary.getTranslationX() != 0; i++) {
            swipe(root, root.getWidth() - 10, root.getHeight() / 2f, 10, root.getHeight() / 2f);
            settle(800);
        }
        // Open means the App Library's translationX is 0, within 0.5.
        assertEquals(0f, home.binding.appLibrary.getTranslationX(), 0.5f);
        CategoryFolder folder = find(home.binding.appLibrary, CategoryFolder.class).get(0);
        tap(find(folder, ImageViewExt.class).get(0));
        settle(500);
        // The folder's apps are read from its private category field by reflection.
        Object category = org.robolectric.util.ReflectionHelpers.getField(folder, "category");
        // The first app of that category is the one whose launch is expected.
        App first = (App) ((com.ralrefen.openlauncher.model.CategoryItem) category).getApps().get(0);
        assertEquals(first.getClassName(), nextStarted().getComponent().getClassName());
    }

    /** Pulling the desktop down opens search; after typing, a tap on the result opens the app, and search is closed again. */
    @Test
    public void aSearchResultOpensByTouch() {
        home = LauncherTestEnv.startHomeAfterFirstRun();
        View root = home.getWindow().getDecorView();
        // Drags 300 px straight down from a third of the way down the window, at its horizontal
        // centre.
        swipe(root, root.getWidth() / 2f, root.getHeight() / 3f, root.getWidth() / 2f, root.getHeight() / 3f + 300);
        settle(500);
        assertEquals(View.VISIBLE, home.binding.rlSH.getVisibility());
        home.binding.shEtSearch.setText("calc");
        settle(500);
        tap(home.binding.shApps.binding.item0);
        settle(500);
        assertEquals(CalculatorActivity.class.getName(), nextStarted().getComponent().getClassName());
        // shTvExt closes search.
        tap(home.binding.shTvExt);
        assertEquals(View.GONE, home.binding.rlSH.getVisibility());
    }

    @Test
    public void appLibraryListsAppsAlphabeticallyAndFilters() {
        home = LauncherTestEnv.startHomeAfterFirstRun();
        home.openAppLibrary(false);
        // The blur view is clicked, then the test waits, before the list adapter is read.
        home.binding.appLibrary.binding.blurView.performClick();
        settle(500);
        AppListAdapter list = (AppListAdapter) home.binding.appLibrary.binding.recyclerView.getAdapter();
        List<String> labels = new ArrayList<>();
        for (AppListItem item : list.getList()) labels.add(item.getApp().getLabel());
        List<String> sorted = new ArrayList<>(labels);
        java.util.Collections.sort(sorted);
        // Seven apps in this environment, and their labels already in plain String order. That
        // order is case-sensitive.
        assertEquals(7, labels.size());
        assertEquals(sorted, labels);

        // The same adapter is read again after filtering. "cal" must leave Calculator and
        // Calendar, in that order.
        home.binding.appLibrary.binding.searchEdit.setText("cal");
        settle(500);
        labels.clear();
        for (AppListItem item : list.getList()) labels.add(item.getApp().getLabel());
        assertEquals(List.of("Calculator", "Calendar"), labels);
        RecyclerView rows = home.binding.appLibrary.binding.recyclerView;
        while (nextStarted() != null) ;
        // The first row's rlApp is tapped, and must launch Calculator.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlApp));
        settle(500);
        assertEquals(CalculatorActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void removeFromHomeInTheLongPressMenuKeepsTheAppOffTheDesktop() {
        home = LauncherTestEnv.startHome();
        longPress(icon(CalculatorActivity.class.getName()));
        // Removal must also be stored: the restart below builds a new Home that must not show the
        // calculator.
        chooseInMenu("Remove from home screen");
        assertNull(icon(CalculatorActivity.class.getName()));

        home.finish();
        home = LauncherTestEnv.startHome();
        assertNull(icon(CalculatorActivity.class.getName()));
    }

    /** Holds a finger on the desktop over the view. */
    private void longPress(View view) {
        // Converts the view's window position into desktop coordinates, since the touch goes
        // straight to the desktop, and aims at the view's centre. For example, a 100x120 view at
        // window (300,500) on a desktop at (0,100) gives (350,460). Only DOWN is sent, held for
        // 800 ms.
        int[] at = new int[2], desktop = new int[2];
        view.getLocationInWindow(at);
        home.binding.desktop.getLocationInWindow(desktop);
        touch(home.binding.desktop, MotionEvent.ACTION_DOWN, at[0] - desktop[0] + view.getWidth() / 2f, at[1] - desktop[1] + view.getHeight() / 2f);
        settle(800);
    }

    /** Clicks the row of the shown long-press menu that reads the text. */
    private void chooseInMenu(String text) {
        // The long-press menu is taken as the latest popup the application shadow recorded. It
        // must be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Every TextView whose text equals the given text is handled. If none matches, nothing is
        // clicked and the caller's later asserts fail.
        for (TextView label : find(popup.getContentView(), TextView.class)) {
            if (!label.getText().toString().equals(text)) continue;
            // The icon must be a sibling of the label under the same parent, or this lookup
            // returns null and the next line throws.
            View icon = ((View) label.getParent()).findViewById(R.id.ivIcon);
            // Label and icon must not overlap horizontally.
            assertTrue("the word stands clear of its icon", label.getWidth() > 0 && (label.getRight() <= icon.getLeft() || icon.getRight() <= label.getLeft()));
            // The label must be laid out on one line with nothing ellipsized. getLayout is null
            // before layout.
            assertTrue("the word shows whole", label.getLayout().getLineCount() == 1 && label.getLayout().getEllipsisCount(0) == 0);
            View row = label;
            while (row.getParent() != popup.getContentView()) row = (View) row.getParent();
            row.performClick();
        }
        settle(300);
    }

    @Test
    public void resizeInAWidgetsMenuGivesItTheNextSize() {
        home = LauncherTestEnv.startHome();
        // Adds a Weather22 widget to the desktop.
        home.addLauncherWidget(WidgetConfig.WidgetType.Weather22);
        settle(300);
        WidgetContainer weather = null;
        for (CellLayout page : home.binding.desktop.getPages()) {
            // Scans every page and keeps the last Weather22 container.
            for (WidgetContainer w : find(page, WidgetContainer.class)) if (w.getItem().intValue == WidgetConfig.WidgetType.Weather22.ordinal()) weather = w;
        }
        Item item = weather.getItem();
        longPress(weather);
        chooseInMenu("Resize");
        // Resize changes the same Item object in place to Weather42.
        assertEquals(WidgetConfig.WidgetType.Weather42.ordinal(), item.intValue);
        // The repository entry at the widget's cell must be the same item, now spanning 4x2.
        Item stored = ItemRepository.getInstance().getItemAt(item.getX(), item.getY(), item.getPage(), ItemLocation.Desktop.ordinal());
        assertEquals(item.getId(), stored.getId());
        assertEquals("4x2", stored.getSpanX() + "x" + stored.getSpanY());
        // The widget's page must still show a container holding that very Item instance, compared
        // with ==.
        assertTrue(find(home.binding.desktop.getPages().get(item.getPage()), WidgetContainer.class).stream().anyMatch(w -> w.getItem() == item));
    }

    @Test
    public void theChosenPageEffectTurnsTheDesktopPages() {
        // Effect 3 is stored before Home starts, so the desktop picks it up.
        LauncherPrefs.getInstance().setEffectDesktop(3);
        home = LauncherTestEnv.startHome();
        // A second page is added, and setCurrentItem(1, false) jumps to it without a smooth
        // scroll. Page 0 must then be turned to -90 degrees, within 1 degree.
        home.binding.desktop.addPage(false);
        settle(300);
        home.binding.desktop.setCurrentItem(1, false);
        assertEquals(-90f, home.binding.desktop.getPages().get(0).getRotationY(), 1f);
    }

    @Test
    public void everyBuiltInWidgetGetsItsViewOnTheDesktop() {
        home = LauncherTestEnv.startHome();
        // Adds one widget of each built-in type.
        for (WidgetConfig.WidgetType type : WidgetConfig.WidgetType.values()) home.addLauncherWidget(type);
        settle(500);
        List<Integer> shown = new ArrayList<>();
        for (CellLayout page : home.binding.desktop.getPages()) {
            // Collects the type ordinal of each container with at least one child view. An empty
            // container does not count as shown.
            for (WidgetContainer w : find(page, WidgetContainer.class)) if (w.getChildCount() > 0) shown.add(w.getItem().intValue);
        }
        // Each type's ordinal must appear. A failure names the missing type.
        for (WidgetConfig.WidgetType type : WidgetConfig.WidgetType.values()) assertTrue(type.name(), shown.contains(type.ordinal()));
    }

    /** Nothing is drawn over the desktop's icons but its own: the dock's backdrop stays off them, and the Today page, once open, hides them. */
    @Test
    public void theDesktopShowsItsOwnColoursAndTheTodayPageCoversIt() {
        home = LauncherTestEnv.startHomeAfterFirstRun();
        android.graphics.Rect backdrop = new android.graphics.Rect(), icon = new android.graphics.Rect();
        // getGlobalVisibleRect fills the dock backdrop's on-screen rectangle.
        home.binding.dockBlurView.getGlobalVisibleRect(backdrop);
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            // Only icons with a visible part are checked, and none may intersect the backdrop.
            // Icons fully off screen return false and are skipped.
            if (view.getGlobalVisibleRect(icon)) assertFalse(android.graphics.Rect.intersects(backdrop, icon));
        }
        home.showSlideMenu(true);
        settle(500);
        View today = home.binding.slideMenu.binding.getRoot();
        assertEquals(home.binding.getRoot().getWidth(), today.getWidth());
        // The unsigned shift keeps the colour's top byte, its alpha, and 255 means opaque. The
        // background must be a GradientDrawable with a colour set.
        assertEquals(255, ((android.graphics.drawable.GradientDrawable) today.getBackground()).getColor().getDefaultColor() >>> 24);
    }

    /** A swipe right opens the Today page: its suggestions show eight apps in two rows of four, the third starts its app, and Edit enters edit mode. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theTodayPageSuggestsEightAppsAndItsEditKeyEntersEditMode() {
        // Eight extra apps are installed before Home starts, so there are eight to suggest.
        for (int i = 0; i < 8; i++) LauncherTestEnv.installApp("com.example.app" + i, "App " + i);
        home = LauncherTestEnv.startHomeAfterFirstRun();
        View root = home.getWindow().getDecorView();
        // A left-to-right swipe across the middle of the window opens the Today page.
        swipe(root, 10, root.getHeight() / 2f, root.getWidth() - 10, root.getHeight() / 2f);
        settle(1000);
        // a finger beside the clock widget that stops before it lifts, so the page stays where it was pulled
        float x = root.getWidth() * 0.85f, y0 = root.getHeight() * 0.7f, y1 = root.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Four moves 50 ms apart cover the distance in quarters. On a 2673 px tall window, y0 is
        // about 1871 and y1 about 267, so each step is about 401 px. A further MOVE at y1 at 600
        // ms and the UP at 650 ms add no distance.
        for (int i = 1; i <= 4; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 4, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, x, y1, 0));
        settle(500);
        TinyAppGridView grid = find(home.binding.slideMenu, TinyAppGridView.class).get(0);
        // The grid must hold eight distinct apps.
        assertEquals(8, new java.util.HashSet<>(grid.getAppList()).size());
        List<AppItemViewTiny> icons = find(grid, AppItemViewTiny.class);
        android.graphics.Rect frame = new android.graphics.Rect();
        grid.getGlobalVisibleRect(frame);
        for (int i = 0; i < 8; i++) {
            android.graphics.Rect at = new android.graphics.Rect(), next = new android.graphics.Rect();
            // Each of the eight icons must be visible, with non-zero width, inside the grid's
            // frame.
            assertTrue(icons.get(i).getGlobalVisibleRect(at) && frame.contains(at) && at.width() > 0);
            // Each of the first three icons in a row must share its top with the next one and end
            // before it starts.
            if (i % 4 < 3) {
                icons.get(i + 1).getGlobalVisibleRect(next);
                assertTrue("side by side", at.top == next.top && at.right <= next.left);
            }
            // Each icon in the first row must end above the icon four places later.
            if (i < 4) {
                icons.get(i + 4).getGlobalVisibleRect(next);
                assertTrue("two rows", at.bottom <= next.top);
            }
        }
        while (nextStarted() != null) ;
        // Tapping the third icon must launch exactly one app: the one at index 2 of the grid's
        // list.
        tap(icons.get(2));
        settle(1000);
        assertEquals(grid.getAppList().get(2).getClassName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());

        TextView edit = home.binding.slideMenu.binding.tvEdit;
        // The key must read Edit, and tapping it enters edit mode.
        assertEquals("Edit", edit.getText().toString());
        tap(edit);
        settle(300);
        assertTrue(home.editMode);
    }
}
