package com.ralrefen.openlauncher.activity.settings;

import static com.ralrefen.openlauncher.LauncherTestEnv.find;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static com.ralrefen.openlauncher.service.OverlayTestEnv.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;
import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.al.CategoryFolderAdapter;
import com.ralrefen.openlauncher.model.AppLockItem;
import com.ralrefen.openlauncher.model.CategoryItem;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WallpaperNewItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

import app.category.DatabaseHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.overlay.AppItemView;
import util.Prefs;

/** The settings hub and the screens behind it, each driven through its own views, and the launcher's answer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Scrolls the list to a row and returns that row's view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the view into sight, then taps its centre by finger: DOWN and UP dispatched to its window. */
    private static void tap(View view) {
        settle(100);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(100);
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue("shown, sized and on screen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x < window.getWidth() && y < window.getHeight());
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(100);
    }

    /** Six finger taps of one key on the PIN keyboard, then the keyboard's own delay. */
    private static void typePin(Activity activity, int key) {
        for (int i = 0; i < 6; i++) tap(activity.findViewById(key));
        settle(300);
    }

    /** A finger drawn over the pattern view's cells (0-8, row by row) in one stroke, sent to its window. */
    private static void drawPattern(View view, int... cells) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = at[0] + view.getWidth() * (cells[i] % 3 + 0.5f) / 3, y = at[1] + view.getHeight() * (cells[i] / 3 + 0.5f) / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0));
            if (i == cells.length - 1) window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50 + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
        settle(100);
    }

    /** A restart queued by a settings screen relaunches the app; here Home simply starts again. */
    private static Home restartedHome() {
        LauncherPrefs.getInstance().setQueueRestart(false);
        return LauncherTestEnv.startHome();
    }

    /** The hub's licence-style guard refuses here, so the hub closes itself. */
    @Test
    public void hubIsRefusedByItsGuard() {
        assertTrue(open(SettingsActivity.class).isFinishing());
    }

    /** Picking a column count stores it, queues the restart, and the restarted desktop has that many columns. */
    @Test
    public void desktopColumnsPickedReachTheDesktopGrid() {
        SettingsDesktop screen = open(SettingsDesktop.class);
        tap(screen.findViewById(R.id.columnsRow));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.tool_dialog_number_picker_numberPicker)).setValue(5);
        dialog.findViewById(R.id.tool_dialog_number_picker_tvOk).performClick();
        assertTrue(LauncherPrefs.getInstance().isQueueRestart());
        Home home = restartedHome();
        assertEquals(5, home.binding.desktop.getPages().get(0).cellCountX);
    }

    /** Choosing dark mode stores it and the running Home rebuilds itself. */
    @Test
    public void darkModeChosenRebuildsHome() {
        Home home = LauncherTestEnv.startHome();
        tap(open(SettingsDarkMode.class).findViewById(R.id.llDark));
        settle(300);
        assertTrue(LauncherPrefs.getInstance().isDarkMode());
        assertTrue(Home.instance != null && Home.instance != home);
    }

    /** Locking an app and setting a PIN twice makes the launcher ask for the PIN before opening it. */
    @Test
    public void lockingAnAppWithPinGuardsItsLaunch() {
        SettingsAppLock lock = open(SettingsAppLock.class);
        settle(1000);
        int row = -1;
        for (int i = 0; i < lock.allItems.size(); i++) {
            if (((AppLockItem) lock.allItems.get(i)).getApp().getClassName().equals(CalculatorActivity.class.getName())) row = i;
        }
        tap(row(lock.findViewById(R.id.rcView), row).findViewById(R.id.rlChild));
        tap(lock.findViewById(R.id.tvLock));
        settle(1000);
        assertEquals(SettingsAppLockPass.class.getName(), nextStarted().getComponent().getClassName());
        SettingsAppLockPass pass = open(SettingsAppLockPass.class);
        typePin(pass, R.id.ll3);
        typePin(pass, R.id.ll3);
        pass.findViewById(R.id.btDone).performClick();
        assertEquals("333333", LauncherPrefs.getInstance().getPassAppLock());
        assertEquals(0, LauncherPrefs.getInstance().getStyleAppLock());

        Home home = LauncherTestEnv.startHome();
        while (nextStarted() != null) ;
        for (AppItemView view : find(home.binding.desktop, AppItemView.class)) {
            if (view.getTag() instanceof Item && CalculatorActivity.class.getName().equals(((Item) view.getTag()).getClassName())) view.performClick();
        }
        settle(500);
        assertEquals(AppLockPassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Renaming a category and saving stores it, and Home's App Library shows the new name. */
    @Test
    public void renamedLibraryCategoryShowsInHomeLibrary() {
        Home home = LauncherTestEnv.startHome();
        SettingsAL screen = open(SettingsAL.class);
        row(screen.findViewById(R.id.rcView), 11).findViewById(R.id.ivEdit).performClick(); // "Other", category 9
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class).get(0)).setText("Work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        screen.findViewById(R.id.tvSave).performClick();
        settle(1000);
        assertEquals("Work", Application.getInstance2().getDatabase().getCategoryName(9));
        boolean shown = false;
        for (RecyclerView folders : find(home.binding.appLibrary, RecyclerView.class)) {
            if (!(folders.getAdapter() instanceof CategoryFolderAdapter)) continue;
            for (CategoryItem c : ((CategoryFolderAdapter) folders.getAdapter()).getList()) {
                shown |= "Work".equals(c.getTitle());
            }
        }
        assertTrue(shown);
    }

    /** Tapping a language stores it and queues the restart that rebuilds the launcher in it. */
    @Test
    public void languageChosenIsStoredAndRestartQueued() {
        SettingsLanguage screen = open(SettingsLanguage.class);
        row(screen.findViewById(R.id.rcView), 4).performClick(); // "fr"
        assertEquals("fr", Prefs.getInstance().getLanguage());
        assertTrue(LauncherPrefs.getInstance().isQueueRestart());
    }

    /** The demo shows its first page; tapping the last page effect row stores that effect, only its row shows checked, and the demo turns to its grid page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void pageEffectTappedIsStoredAndChecked() {
        SettingsTransformer screen = open(SettingsTransformer.class);
        ViewPager demo = screen.findViewById(R.id.viewPager);
        app.adapter.PopupPagerAdapter pages = (app.adapter.PopupPagerAdapter) demo.getAdapter();
        View first = pages.getWidgetPage().getChildAt(0);
        assertTrue(first.getWidth() == demo.getWidth() && first.getHeight() == demo.getHeight() && first.getBackground() != null);
        RecyclerView list = screen.findViewById(R.id.rcView);
        int last = list.getAdapter().getItemCount() - 1;
        tap(row(list, last));
        assertEquals(1, demo.getCurrentItem());
        Rect grid = new Rect(0, 0, demo.getWidth(), demo.getHeight()), at = new Rect(), before = new Rect();
        for (int i = 0; i < 12; i++) {
            View square = pages.getAppPage().findViewById(screen.getResources().getIdentifier("view_demo_" + i, "id", screen.getPackageName()));
            square.getHitRect(at);
            assertTrue("square " + i, at.width() > 0 && at.height() == at.width() && grid.contains(at) && !Rect.intersects(at, before));
            before.set(at);
        }
        assertEquals(last, LauncherPrefs.getInstance().getDesktopEffect());
        assertTrue(((CompoundButton) row(list, last).findViewById(R.id.cb)).isChecked());
        assertFalse(((CompoundButton) row(list, 0).findViewById(R.id.cb)).isChecked());
    }

    /** The lock screen's PIN row leads to the PIN screen; a PIN typed twice becomes the lock screen's passcode. */
    @Test
    public void lockScreenPinTypedTwiceBecomesPasscode() {
        SettingsLockScreen screen = open(SettingsLockScreen.class);
        tap(screen.findViewById(R.id.rlPIN));
        assertEquals(SettingsPINActivity.class.getName(), nextStarted().getComponent().getClassName());
        SettingsPINActivity pin = open(SettingsPINActivity.class);
        assertTrue("the empty dots show before the first digit", pin.findViewById(R.id.ivDot0).getWidth() > 0);
        typePin(pin, R.id.ll9);
        typePin(pin, R.id.ll9);
        tap(pin.findViewById(R.id.activity_settings_pin_btDone));
        assertEquals("999999", LauncherPrefs.getInstance().getContentPasscode());
        assertEquals(0, LauncherPrefs.getInstance().getLockScreenSecurityStyle());
        assertTrue(LauncherPrefs.getInstance().isLockScreenSecurityEnabled());
    }

    /** The lock screen's pattern row leads to the pattern screen; a pattern from the top-left dot drawn twice is saved. */
    @Test
    public void lockScreenPatternDrawnTwiceBecomesPasscode() {
        SettingsLockScreen screen = open(SettingsLockScreen.class);
        tap(screen.findViewById(R.id.rlPattern));
        assertEquals(SettingsPatternActivity.class.getName(), nextStarted().getComponent().getClassName());
        SettingsPatternActivity pattern = open(SettingsPatternActivity.class);
        drawPattern(pattern.findViewById(R.id.patternLockView), 0, 1, 2, 5);
        drawPattern(pattern.findViewById(R.id.patternLockView), 0, 1, 2, 5);
        tap(pattern.findViewById(R.id.activity_settings_pattern_btDone));
        assertEquals("0125", LauncherPrefs.getInstance().getContentPasscode());
        assertEquals(1, LauncherPrefs.getInstance().getLockScreenSecurityStyle());
    }

    /** A font chosen in the list and used is stored, and applying it opens Home for the restart. */
    @Test
    public void fontChosenAndAppliedIsStoredAndOpensHome() {
        SettingsFonts fonts = open(SettingsFonts.class);
        tap(row(fonts.findViewById(R.id.rcView), 1));
        Intent detail = nextStarted();
        BaseTypeface.STYLE style = (BaseTypeface.STYLE) detail.getSerializableExtra("style");
        SettingsFontsDetail screen = Robolectric.buildActivity(SettingsFontsDetail.class, detail).setup().get();
        screen.findViewById(R.id.tvUse).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertEquals(style.name(), Prefs.getInstance().getFontName());
        assertTrue(LauncherPrefs.getInstance().isQueueRestart());
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }

    /** "Current" on a stored wallpaper page makes it the current one and the device's lock wallpaper. */
    @Test
    public void wallpaperPageSetAsCurrentBecomesLockWallpaper() throws Exception {
        WallpaperNewItem[] items = new WallpaperNewItem[2];
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            items[i] = new WallpaperNewItem(0L);
            Application.getInstance2().getDatabase().insertNewWallpaper(items[i]);
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            LauncherUtils.saveBitmapJpeg(b, new File(items[i].getLsPath()).getParent() + "/", "ls.jpg");
        }
        LauncherPrefs.getInstance().setNewWallpaperCurrentId(items[0].getId());
        SettingsWallpaper screen = open(SettingsWallpaper.class);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        tap(screen.findViewById(R.id.tvCurrent));
        settle(1500);
        assertEquals(items[1].getId(), LauncherPrefs.getInstance().getNewWallpaperCurrentId());
        WallpaperManager manager = WallpaperManager.getInstance(screen);
        int lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getPixel(4, 4);
        assertTrue(Color.blue(lock) > 200 && Color.red(lock) < 50);
    }

    /** Removing a control-center tile and answering Yes on leaving saves the tiles and redraws the control center. */
    @Test
    public void controlCenterTileRemovedIsSavedAndRedrawn() {
        DatabaseHelper db = Application.getInstance2().getDatabase();
        int removed = ((ControlCenterItem) db.getControlCenterEnabled().get(0)).getId();
        SettingsControlCenter screen = open(SettingsControlCenter.class);
        tap(row(screen.findViewById(R.id.rcView), 0).findViewById(R.id.ivAction));
        tap(screen.findViewById(R.id.llBack));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        for (Object o : db.getControlCenterEnabled()) assertTrue(((ControlCenterItem) o).getId() != removed);
        assertEquals(removed, ((ControlCenterItem) db.getControlCenterDisabled().get(0)).getId());
        assertEquals("ACTION_DRAW_CENTER", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        assertTrue(screen.isFinishing());
    }

    /** On a small phone all eight included tiles are laid out: the one just added, the last, is reached and removed again. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void controlCenterTileJustAddedIsReachedAndRemoved() {
        SettingsControlCenter screen = open(SettingsControlCenter.class);
        RecyclerView included = screen.findViewById(R.id.rcView);
        tap(row(included, 0).findViewById(R.id.ivAction));
        tap(row(screen.findViewById(R.id.rcMore), 0).findViewById(R.id.ivAction));
        View window = included.getRootView();
        swipe(window, window.getWidth() / 2f, window.getHeight() * 0.8f, window.getWidth() / 2f, window.getHeight() * 0.2f);
        settle(3000); // the fling runs out before the finger comes down again
        tap(included.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.ivAction));
        assertEquals(7, included.getAdapter().getItemCount());
    }

    /** The style chooser's third card says "More themes", and a tap on its picture opens the theme store. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void styleChoosersThirdCardSaysMoreThemesAndOpensTheStore() {
        SelectThemeActivityV3 screen = open(SelectThemeActivityV3.class);
        ((ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(2, false);
        settle(300);
        for (TextView word : find(screen.findViewById(R.id.vp), TextView.class)) {
            if (!word.getText().toString().equals("More themes")) continue;
            assertTrue(word.isShown() && word.getHeight() > 0);
            tap(((View) word.getParent()).findViewById(R.id.ivPreview));
        }
        assertEquals(ThemeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Tapping the lock screen's passcode row turns its security on, and its switch shows it. */
    @Test
    public void lockScreenPasscodeRowTurnsSecurityOn() {
        SettingsLockScreen screen = open(SettingsLockScreen.class);
        tap(screen.findViewById(R.id.rlSecurity));
        assertTrue(LauncherPrefs.getInstance().isLockScreenSecurityEnabled());
        assertTrue(((CompoundButton) screen.findViewById(R.id.swSecurity)).isChecked());
    }

    /** The touch button's single-tap row opens the action list; the action tapped there becomes the single-tap action. */
    @Test
    public void touchActionTappedInListBecomesSingleTapAction() {
        tap(open(SettingsTouch.class).findViewById(R.id.rlSingle));
        SettingsTouchSelectAction list = Robolectric.buildActivity(SettingsTouchSelectAction.class, nextStarted()).setup().get();
        tap(row(list.findViewById(R.id.rcView), 2)); // "Home", action 2
        assertEquals(2, LauncherPrefs.getInstance().getTouchCustomAction(0));
        assertTrue(list.isFinishing());
    }

    /** The weather units row opens the unit chooser; the unit tapped there is stored and shown in the row. */
    @Test
    public void weatherUnitTappedInChooserIsStoredAndShown() {
        SettingsWeather screen = open(SettingsWeather.class);
        tap(screen.findViewById(R.id.unitsLayout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1); // Fahrenheit
        assertEquals(1, LauncherPrefs.getInstance().getWeatherUnit());
        assertEquals(screen.getString(R.string.settings_weather_units_f), ((TextView) screen.findViewById(R.id.unitsValue)).getText().toString());
    }

    // ---- rules the screens rest on ----

    /** An overlay feature switched on without the overlay permission stores nothing, asks for it, and is enabled on return once granted. */
    @Test
    public void overlayFeatureWaitsForOverlayPermission() {
        Intent grant = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + RuntimeEnvironment.getApplication().getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Overlay";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(grant, info);
        SettingsTouch screen = open(SettingsTouch.class);
        screen.findViewById(R.id.swEnable).performClick();
        assertFalse(Prefs.getInstance().isEnableTouch());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertTrue(Prefs.getInstance().isEnableTouch());
        assertEquals("ACTION_DRAW_TOUCH", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }

    /** Each switch shows the value it stored: a redraw after another change, or reopening, keeps it off. */
    @Test
    public void switchesShowWhatTheyStored() {
        SettingsDesktop desktop = open(SettingsDesktop.class);
        tap(desktop.findViewById(R.id.positionIndicatorRow));
        desktop.findViewById(R.id.columnsRow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.tool_dialog_number_picker_numberPicker)).setValue(3);
        dialog.findViewById(R.id.tool_dialog_number_picker_tvOk).performClick();
        assertFalse(((CompoundButton) desktop.findViewById(R.id.positionIndicatorSwitch)).isChecked());
        open(SettingsDock.class).findViewById(R.id.rlViewPager).performClick();
        assertFalse(((CompoundButton) open(SettingsDock.class).findViewById(R.id.cbViewPager)).isChecked());
        open(SettingsOthers.class).findViewById(R.id.rlBatteryPercent).performClick();
        assertFalse(((CompoundButton) open(SettingsOthers.class).findViewById(R.id.cbBatteryPercent)).isChecked());
    }

    /** Done stays off until a confirmation matches: a first entry or a differing confirmation stores nothing. */
    @Test
    public void pinIsStoredOnlyWhenConfirmationMatches() {
        SettingsAppLockPass pass = open(SettingsAppLockPass.class);
        View done = pass.findViewById(R.id.btDone);
        typePin(pass, R.id.ll1);
        assertFalse(done.isEnabled());
        typePin(pass, R.id.ll2);
        assertFalse(done.isEnabled());
        assertEquals("", LauncherPrefs.getInstance().getPassAppLock());
        typePin(pass, R.id.ll1);
        assertTrue(done.isEnabled());
        assertEquals("111111", LauncherPrefs.getInstance().getPassAppLock());
    }
}
