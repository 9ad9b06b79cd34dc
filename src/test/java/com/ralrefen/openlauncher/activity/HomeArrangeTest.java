/*
 * Arranges Home with simulated fingers and checks the result both on screen and in ItemRepository,
 * sometimes again after Home is restarted. Helpers find desktop icons by their Item tag, convert a
 * view's centre between window and root coordinates, send MotionEvents to a root view and
 * DragEvents to the decor view, and settle the looper after each step. A drag needs its steps in
 * order: holdAndDrag holds the desktop until edit mode, then holds the icon until the window
 * manager shadow records drag clip data, then sends DRAG_STARTED. dropAt follows with LOCATION,
 * DROP and ENDED at one point.
 */
package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static com.ralrefen.openlauncher.LauncherTestEnv.installApp;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceControl;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.IDragAndDropPermissions;
import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.lorlarix.appcon.photo.PhotosActivity;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.al.CategoryFolderAdapter;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.CategoryItem;
import com.ralrefen.openlauncher.model.Item;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.WidgetConfig;
import app.overlay.AppItemView;

/**
 * Arranging Home by finger: folders made by a drop, renamed from their menu and emptied by a drag, pages turned at
 * the screen edges while dragging, the rotation hint, the dock's first apps and the App Library
 * categories. The system's step of a drag (its DragEvents) is driven here as the system sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeArrangeTest {
    /**
     * The Home under test; each test sets it, either through LauncherTestEnv or from the turned
     * controller.
     */
    private Home home;
    /**
     * Controller of a Home the rotation test builds itself. LauncherTestEnv does not track it, so
     * reset destroys it here before the shared reset clears the singletons.
     */
    private ActivityController<Home> turned;

    @Before
    @After
    public void reset() {
        if (turned != null) {
            turned.pause().stop().destroy();
            turned = null;
        }
        LauncherTestEnv.reset();
    }

    /**
     * Returns the first icon anywhere in the desktop tree whose Item tag has this class name, or
     * null; tests use null to show that an icon is gone.
     */
    private AppItemView icon(String className) {
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (view.getTag() instanceof Item && className.equals(((Item) view.getTag()).getClassName())) return view;
        }
        return null;
    }

    /**
     * Returns the first icon whose Item is a GROUP; the tests using it have a single folder on the
     * desktop.
     */
    private AppItemView folderIcon() {
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (view.getTag() instanceof Item && ((Item) view.getTag()).getType() == Item.Type.GROUP) return view;
        }
        return null;
    }

    /**
     * Reads the app from AppRepository's current list, so it returns null if the app is not
     * installed or not yet loaded.
     */
    private static App app(String className) {
        for (App app : AppRepository.getInstance(RuntimeEnvironment.getApplication()).getApps()) {
            if (app.getClassName().equals(className)) return app;
        }
        return null;
    }

    /**
     * Returns window coordinates, keeping half pixels: a view 101 px wide at x = 20 has its centre
     * at 70.5.
     */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger event at a window point, through the window's views. */
    private void touch(View root, int action, float[] at) {
        // Down time and event time are both taken anew for each event, with no meta state; the
        // handlers see only the action, the point and the time that passes between events.
        root.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0], at[1], 0));
    }

    /** The view's centre in the root's coordinates. */
    private static float[] at(View root, View view) {
        // Subtracts the root's offset in the window: a root at (0, 60) and a view centre at (200,
        // 500) give (200, 440).
        int[] rootAt = new int[2];
        root.getLocationInWindow(rootAt);
        float[] at = centre(view);
        at[0] -= rootAt[0];
        at[1] -= rootAt[1];
        return at;
    }

    private void tap(View root, View view) {
        float[] at = at(root, view);
        // DOWN and UP are sent with no settle between them, so the gesture reads as a tap rather
        // than a long press.
        touch(root, MotionEvent.ACTION_DOWN, at);
        touch(root, MotionEvent.ACTION_UP, at);
        settle(500);
    }

    /** Holds a finger on the desktop until edit mode, then on the view until its drag starts. */
    private void holdAndDrag(View view) {
        View desktop = home.binding.desktop;
        // The hold that opens edit mode is made 5 px inside the desktop's bottom-right corner and
        // lasts 1.5 s.
        float[] corner = {desktop.getWidth() - 5, desktop.getHeight() - 5};
        touch(desktop, MotionEvent.ACTION_DOWN, corner);
        settle(1500);
        touch(desktop, MotionEvent.ACTION_UP, corner);
        assertTrue(home.editMode);
        // Cleared first, so the check below can only pass if this hold started a drag.
        ShadowWindowManagerGlobal.clearLastDragClipData();
        touch(desktop, MotionEvent.ACTION_DOWN, at(desktop, view));
        settle(800);
        // The message prints DragState.item, so a failure shows what, if anything, the drag state
        // holds.
        assertNotNull("dragged " + app.launcher.DragState.item, ShadowWindowManagerGlobal.getLastDragClipData());
        // The test sends DRAG_STARTED itself at the icon's centre, as the system would once the
        // drag begins.
        drag(DragEvent.ACTION_DRAG_STARTED, centre(view));
    }

    /** The system's step of the drag: the event at a window point, to the window's views. */
    private boolean drag(int action, float[] at) {
        // DragEvent.obtain is called by reflection with its full parameter list. Only DROP carries
        // the clip data the drag started with; every other action gets null. The point is in
        // window coordinates because the event goes to the decor view.
        DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, action), ClassParameter.from(float.class, at[0]), ClassParameter.from(float.class, at[1]),
                ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, null), ClassParameter.from(ClipDescription.class, null),
                ClassParameter.from(ClipData.class, action == DragEvent.ACTION_DROP ? ShadowWindowManagerGlobal.getLastDragClipData() : null),
                ClassParameter.from(SurfaceControl.class, null), ClassParameter.from(IDragAndDropPermissions.class, null),
                ClassParameter.from(boolean.class, false));
        // Dispatching from the decor view lets every view in the window receive the event, as it
        // would from the system; the result tells whether any view handled it.
        boolean result = home.getWindow().getDecorView().dispatchDragEvent(event);
        settle(500);
        return result;
    }

    /** Drags the held item to a window point and lets it go there. */
    private boolean dropAt(float[] at) {
        drag(DragEvent.ACTION_DRAG_LOCATION, at);
        // Only the DROP result is returned, true when a view accepted the item. ENDED is sent in
        // every case, so the drag also finishes when the drop is refused.
        boolean dropped = drag(DragEvent.ACTION_DROP, at);
        drag(DragEvent.ACTION_DRAG_ENDED, at);
        return dropped;
    }

    /** Long-presses the view, lifts the finger and taps the menu row that reads the text. */
    private void chooseInMenu(View view, String text) {
        // A long press of 800 ms opens the item's menu and the finger is then lifted; the menu row
        // is tapped in the popup content's own coordinates.
        float[] at = at(home.binding.desktop, view);
        touch(home.binding.desktop, MotionEvent.ACTION_DOWN, at);
        settle(800);
        touch(home.binding.desktop, MotionEvent.ACTION_UP, at);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        for (TextView label : find(popup.getContentView(), TextView.class)) {
            // Every row whose text matches is tapped, so the label must be unique in the menu.
            if (label.getText().toString().equals(text)) tap(popup.getContentView(), label);
        }
        settle(1000);
    }

    private static Item folderOf(String... classNames) {
        // The folder is saved straight to the repository at cell (3, 3) of desktop page 0, so a
        // Home started afterwards loads it as stored. app() must find both apps, otherwise a null
        // App is added.
        Item folder = Item.newGroupItem();
        for (String className : classNames) folder.addChildItem(Item.newAppItem(app(className)));
        folder.setX(3);
        folder.setY(3);
        folder.setPage(0);
        folder.setItemPosition(ItemLocation.Desktop);
        ItemRepository.getInstance().saveItem(folder);
        return folder;
    }

    private List<String> childClasses(Item folder) {
        List<String> classes = new ArrayList<>();
        for (Item child : folder.getGroupItems()) classes.add(child.getClassName());
        // Sorted, so the comparison does not depend on the order the folder keeps its children in.
        java.util.Collections.sort(classes);
        return classes;
    }

    @Test
    public void droppingAnIconOnAnotherMakesAFolderThatStaysAfterARestart() {
        home = LauncherTestEnv.startHome();
        // The target point is read before the drag starts.
        float[] photos = centre(icon(PhotosActivity.class.getName()));
        holdAndDrag(icon(CalculatorActivity.class.getName()));
        assertTrue(dropAt(photos));

        List<String> both = List.of(CalculatorActivity.class.getName(), PhotosActivity.class.getName());
        assertEquals(both, childClasses((Item) folderIcon().getTag()));
        // The dragged icon no longer stands alone on the desktop.
        assertNull(icon(CalculatorActivity.class.getName()));

        // Finishing and starting Home again shows that the folder was stored and is loaded back.
        home.finish();
        home = LauncherTestEnv.startHome();
        assertEquals(both, childClasses((Item) folderIcon().getTag()));
        assertNull(icon(PhotosActivity.class.getName()));
    }

    @Test
    public void renameInAFoldersMenuOpensItReadyToTypeAndTheNameIsKept() {
        Item stored = folderOf(CalculatorActivity.class.getName(), PhotosActivity.class.getName());
        home = LauncherTestEnv.startHome();
        chooseInMenu(folderIcon(), "Rename");
        assertEquals(View.VISIBLE, home.binding.groupPopup.getVisibility());
        EditText field = home.binding.groupPopup.binding.labelField;
        // Focus in the label field means the folder opened ready to type.
        assertTrue(field.hasFocus());

        field.setText("Work");
        // Back closes the folder popup; the new label is then checked both on the icon and in
        // storage.
        home.onBackPressed();
        settle(1000);
        assertEquals(View.GONE, home.binding.groupPopup.getVisibility());
        assertEquals("Work", folderIcon().getLabel());
        // The label now belongs to the same stored row as before, not to a new item.
        assertEquals(stored.getId(), ItemRepository.getInstance().getItemByLabel("Work").getId());
    }

    /** Held in the open folder until its drag starts, the icon is dragged below the panel to a free cell of the last row. */
    @Test
    @Config(qualifiers = "w393dp-h851dp-xxhdpi")
    public void anIconDraggedOutOfAnOpenFolderLandsInTheCellUnderTheFinger() {
        Item folder = folderOf(CalculatorActivity.class.getName(), PhotosActivity.class.getName());
        home = LauncherTestEnv.startHomeAfterFirstRun();
        View window = home.getWindow().getDecorView();
        tap(window, folderIcon());
        settle(1000);
        assertEquals(View.VISIBLE, home.binding.groupPopup.getVisibility());
        AppItemView inFolder = null;
        for (AppItemView view : find(home.binding.groupPopup, AppItemView.class)) {
            if (CalculatorActivity.class.getName().equals(((Item) view.getTag()).getClassName())) inFolder = view;
        }
        Item dragged = (Item) inFolder.getTag();
        ShadowWindowManagerGlobal.clearLastDragClipData();
        touch(window, MotionEvent.ACTION_DOWN, at(window, inFolder));
        // Held for 2 s inside the open folder until its drag starts.
        settle(2000);
        assertNotNull(ShadowWindowManagerGlobal.getLastDragClipData());
        drag(DragEvent.ACTION_DRAG_STARTED, centre(inFolder));

        CellLayout page = home.binding.desktop.getCurrentPage();
        // In portrait getGridRows() counts the columns and getGridColumns() the rows.
        int columns = LauncherPrefs.getInstance().getGridRows();
        // The bottom row's index is the row count minus one.
        int row = LauncherPrefs.getInstance().getGridColumns() - 1;
        int column = 0;
        while (page.isOccupied(new Point(column, row), 1, 1)) column++;
        int[] pageAt = new int[2];
        page.getLocationInWindow(pageAt);
        // Cell width is the page's inner width divided by the columns: a page 1080 px wide with 30
        // px padding on each side and 4 columns gives 255 px.
        int cellWidth = (page.getWidth() - page.getPaddingLeft() - page.getPaddingRight()) / columns;
        // The finger goes to the centre of that cell in window coordinates; with those numbers,
        // the page at x = 0 and column 0, x = 30 + 0.5 × 255 = 157.5.
        float[] finger = {pageAt[0] + page.getPaddingLeft() + (column + 0.5f) * cellWidth, pageAt[1] + page.getPaddingTop() + (row + 0.5f) * page.getCellHeight()};
        drag(DragEvent.ACTION_DRAG_LOCATION, finger);
        // Moving over the page below the panel closes the folder popup before anything is dropped.
        assertEquals(View.GONE, home.binding.groupPopup.getVisibility());
        assertTrue(dropAt(finger));

        assertEquals(dragged.getId(), ItemRepository.getInstance().getItemAt(column, row, 0, ItemLocation.Desktop.ordinal()).getId());
        // With one of its two apps dragged out, the folder's cell now holds the remaining app.
        assertEquals(PhotosActivity.class.getName(), ItemRepository.getInstance().getItemAt(folder.getX(), folder.getY(), 0, ItemLocation.Desktop.ordinal()).getClassName());
    }

    @Test
    public void renameInAWidgetsMenuAsksForItsLabelAndEditInAnAppsMenuPicksAnIcon() {
        home = LauncherTestEnv.startHome();
        home.addLauncherWidget(WidgetConfig.WidgetType.Weather22);
        settle(300);
        // The new widget can land on any page, so every page is searched for a container whose
        // item's intValue is the Weather22 ordinal.
        WidgetContainer weather = home.binding.desktop.getPages().stream().flatMap(page -> find(page, WidgetContainer.class).stream())
                .filter(w -> w.getItem().intValue == WidgetConfig.WidgetType.Weather22.ordinal()).findFirst().get();
        Item item = weather.getItem();
        // Shows the widget's page without animation, so the long press lands on the widget.
        home.binding.desktop.setCurrentItem(item.getPage(), false);
        settle(300);
        chooseInMenu(weather, "Rename");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("Trip");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals("Trip", ItemRepository.getInstance().getItemAt(item.getX(), item.getY(), item.getPage(), ItemLocation.Desktop.ordinal()).getLabel());
        // Rename on a widget starts no activity; it only asks for the label in a dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        home.binding.desktop.setCurrentItem(0, false);
        settle(300);
        chooseInMenu(icon(CalculatorActivity.class.getName()), "Edit");
        // Edit on an app icon starts SelectIconActivity.
        assertEquals(SelectIconActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingAnIconToTheRightEdgeAddsTheNextPageAndItStaysWhereDropped() {
        home = LauncherTestEnv.startHome();
        // Index of the last page before the drag.
        int last = home.binding.desktop.getPages().size() - 1;
        AppItemView calculator = icon(CalculatorActivity.class.getName());
        Item item = (Item) calculator.getTag();
        assertEquals(View.GONE, home.binding.dragRight.getVisibility());
        holdAndDrag(calculator);
        // The edge strip appears only while an item is being dragged.
        assertEquals(View.VISIBLE, home.binding.dragRight.getVisibility());

        // Each pass hovers over the right edge, expects the page to advance by one, then returns
        // to the desktop's centre. The last pass goes beyond the last existing page: with last =
        // 1, the pages shown are 1 and 2, and the page count grows from 2 to 3.
        for (int page = 1; page <= last + 1; page++) {
            drag(DragEvent.ACTION_DRAG_LOCATION, centre(home.binding.dragRight));
            assertEquals(page, home.binding.desktop.getCurrentItem());
            drag(DragEvent.ACTION_DRAG_LOCATION, centre(home.binding.desktop));
        }
        assertEquals(last + 2, home.binding.desktop.getPages().size());
        assertTrue(dropAt(centre(home.binding.desktop)));
        assertEquals(View.GONE, home.binding.dragRight.getVisibility());
        // The icon is stored on the page that the drag added.
        assertEquals(last + 1, ItemRepository.getInstance().findItemByIntent(item.getIntent()).getPage());
    }

    @Test
    public void theLeftEdgeTurnsNoPageBeforeTheFirstAndAnIconDroppedOnAnEdgeGoesBackToItsPage() {
        home = LauncherTestEnv.startHome();
        AppItemView calculator = icon(CalculatorActivity.class.getName());
        Item item = (Item) calculator.getTag();
        holdAndDrag(calculator);
        // A drop on the left edge is refused, the page stays at 0 and the strip hides again.
        assertFalse(dropAt(centre(home.binding.dragLeft)));
        assertEquals(0, home.binding.desktop.getCurrentItem());
        assertEquals(View.GONE, home.binding.dragLeft.getVisibility());
        assertNotNull(icon(CalculatorActivity.class.getName()));
        assertEquals(0, ItemRepository.getInstance().findItemByIntent(item.getIntent()).getPage());
    }

    @Test
    public void theRotationHintShowsOnlyAfterTheScreenTurns() {
        // Built here instead of through startHome so the test can send configuration changes
        // through its controller.
        turned = LauncherTestEnv.homeController().setup();
        home = turned.get();
        settle(3000);
        assertEquals(View.GONE, home.binding.homeRotation.getVisibility());

        // Marked, the hint's animation stops after its rounds, so the looper can be run on.
        LauncherPrefs.getInstance().markTutorialShown("tutorial_id_home_rotation");
        // Changing the qualifiers and passing the new configuration to the controller simulates
        // turning the screen; the assertSame checks that Home handled the change without being
        // recreated.
        RuntimeEnvironment.setQualifiers("+land");
        turned.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertSame(home, turned.get());
        assertEquals(View.VISIBLE, home.binding.homeRotation.getVisibility());

        RuntimeEnvironment.setQualifiers("+port");
        turned.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertEquals(View.GONE, home.binding.homeRotation.getVisibility());
    }

    private List<String> dockPackages() {
        List<Item> docked = new ArrayList<>();
        for (AppItemView view : find(home.binding.dockNew, AppItemView.class)) docked.add((Item) view.getTag());
        // Sorts by page × 100 + x: page 0 at x = 2 gives 2, page 1 at x = 0 gives 100. This orders
        // correctly while every x is below 100.
        docked.sort((a, b) -> a.getPage() * 100 + a.getX() - b.getPage() * 100 - b.getX());
        List<String> packages = new ArrayList<>();
        for (Item item : docked) packages.add(item.getPackageName());
        return packages;
    }

    @Test
    public void aFirstStartPutsTheDefaultAppsInTheDockInTheirSlotOrderOnce() {
        // Apps are installed in the reverse of the expected dock order, so the result follows slot
        // order rather than install order.
        installApp("com.android.vending", "Play Store");
        installApp("com.google.android.apps.maps", "Maps");
        installApp("com.android.chrome", "Chrome");
        home = LauncherTestEnv.startHome();
        List<String> defaults = List.of("com.android.chrome", "com.google.android.apps.maps", "com.android.vending");
        assertEquals(defaults, dockPackages());

        home.finish();
        home = LauncherTestEnv.startHome();
        // A second start neither adds the defaults again nor reorders them.
        assertEquals(defaults, dockPackages());
    }

    @Test
    public void theDockTakesNoMoreDefaultAppsThanItsSize() {
        // With a dock size of 2, only the first two apps in slot order are placed.
        LauncherPrefs.getInstance().setDockSize(2);
        installApp("com.android.vending", "Play Store");
        installApp("com.google.android.apps.maps", "Maps");
        installApp("com.android.chrome", "Chrome");
        home = LauncherTestEnv.startHome();
        assertEquals(List.of("com.android.chrome", "com.google.android.apps.maps"), dockPackages());
    }

    @Test
    public void theDefaultAppsAreResolvedWhenTheAppsLoadSoTheirIconsCanFollow() {
        // Getting the repository starts the app load that fills the resolver's list.
        AppRepository.getInstance(RuntimeEnvironment.getApplication());
        // Read under the resolver's lock: an earlier test's background reload may be refilling the list.
        synchronized (DefaultAppResolver.class) {
            assertEquals(RuntimeEnvironment.getApplication().getPackageName(), DefaultAppResolver.packageNames.get(0));
            assertEquals(17, DefaultAppResolver.packageNames.size());
        }
    }

    private static List<String> packages(CategoryItem category) {
        List<String> packages = new ArrayList<>();
        for (App app : category.getApps()) packages.add(app.getPackageName());
        return packages;
    }

    @Test
    public void appLibraryFilesKnownAppsUnderTheirCategories() {
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.spotify.music", "Spotify");
        home = LauncherTestEnv.startHome();
        home.openAppLibrary(false);
        settle(500);
        CategoryFolderAdapter folders = (CategoryFolderAdapter) home.binding.appLibrary.binding.recyclerView.getAdapter();
        boolean social = false, music = false;
        StringBuilder seen = new StringBuilder();
        // Each category's id and packages are added to the failure message.
        for (CategoryItem category : folders.getList()) {
            seen.append(category.getId()).append(packages(category));
            // Each known app must be the only member of the category with the expected id.
            social |= category.getId() == 4 && packages(category).equals(List.of("com.whatsapp"));
            music |= category.getId() == 1 && packages(category).equals(List.of("com.spotify.music"));
        }
        assertTrue(seen.toString(), social);
        assertTrue(seen.toString(), music);
    }

    @Test
    public void appLibraryDrawsEveryCategoryFolderOnASmallScreen() {
        // The small screen is set before Home starts, so the library is laid out at that size.
        RuntimeEnvironment.setQualifiers("w320dp-h470dp");
        installApp("com.whatsapp", "WhatsApp");
        installApp("com.spotify.music", "Spotify");
        installApp("com.google.android.youtube", "YouTube");
        home = LauncherTestEnv.startHome();
        home.openAppLibrary(false);
        settle(500);
        RecyclerView grid = home.binding.appLibrary.binding.recyclerView;
        assertEquals(4, grid.getAdapter().getItemCount());
        // One child view for each adapter item means the grid lays out every category folder, with
        // none left undrawn.
        assertEquals(grid.getAdapter().getItemCount(), grid.getChildCount());
    }
}
