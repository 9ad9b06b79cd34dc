/*
 * Drives the theme store screens under Robolectric: the store with its tabs and category lists,
 * the theme, pet and widget detail pages, the apply-theme confirmation and the screenshot slider.
 * Every test starts from a reset launcher environment with the network off; tests that need the
 * local server switch it on first. Screens open through start, and outcomes are read from views
 * found by id, intents taken from the activity shadow, prefs and the latest toast. Requests the
 * screens made are recorded in TestSupport.asked, so tests count them and read their query
 * parameters. Loading finishes later than the call that starts it, so checks that depend on it
 * wait through TestSupport.await.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.service.OverlayTestEnv;
import com.ralrefen.openlauncher.theme.AdapterThemeCategory;
import com.ralrefen.openlauncher.theme.PetApiItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.TestSupport;
import app.adapter.PetCategoryPagerAdapter;
import app.adapter.ThemePagerAdapter2;
import app.adapter.WallpaperPagerAdapter;
import app.adapter.WidgetCategoryPagerAdapter;
import app.launcher.LauncherPrefs;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * Robolectric's application, used as the context for intents and for the shadow package
     * manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Reset runs before offline so the offline mode set here is not undone by the reset.
        LauncherTestEnv.reset();
        TestSupport.offline();
    }

    /**
     * setClass rewrites the component on the caller's intent, so callers may pass a bare intent
     * carrying only extras; setup() runs the activity through create, start and resume so its
     * views are laid out before the test reads them.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /** Without network the store asks its four lists, then shows its error with Retry, which asks again. */
    @Test
    public void offlineStoreShowsErrorAndRetryAsksAgain() throws Exception {
        ThemeActivity activity = start(ThemeActivity.class, new Intent());
        View retry = activity.findViewById(R.id.btTryAgain);
        // The error appears only after the requests fail, so the test waits for Retry instead of
        // asserting at once.
        TestSupport.await(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        // Exactly four requests after the first load; Retry must send another four, which gives
        // the eight awaited below.
        assertEquals(4, TestSupport.asked.size());
        retry.performClick();
        // Retry hides itself during the click itself, before any new request fails, which is why
        // this holds with no wait.
        assertEquals(View.GONE, retry.getVisibility());
        // Both conditions are needed: eight requests alone would pass before the second round has
        // failed and Retry has returned.
        TestSupport.await(() -> TestSupport.asked.size() == 8 && retry.getVisibility() == View.VISIBLE);
    }

    /** By finger, once the splash is gone: each tab icon selects its tab; the gallery button shows on wallpapers only. */
    @Test
    public void storeTabsSwitchByFinger() throws Exception {
        ThemeActivity activity = start(ThemeActivity.class, new Intent());
        View splash = activity.findViewById(R.id.rlSplash);
        // Waiting for the splash to go and Retry to show makes sure the first load has ended
        // before any tab is tapped.
        TestSupport.await(() -> splash.getVisibility() == View.GONE && activity.findViewById(R.id.btTryAgain).getVisibility() == View.VISIBLE);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The gallery button is read once and checked twice: visible on the wallpaper tab and
        // hidden again after going back to themes.
        View add = activity.findViewById(R.id.wallpaperIvAdd);
        TestSupport.tap(activity.findViewById(R.id.bottomIvWidget));
        assertTrue(pager.getAdapter() instanceof WidgetCategoryPagerAdapter);
        TestSupport.tap(activity.findViewById(R.id.bottomIvWallpaper));
        assertTrue(pager.getAdapter() instanceof WallpaperPagerAdapter);
        assertEquals(View.VISIBLE, add.getVisibility());
        TestSupport.tap(activity.findViewById(R.id.bottomIvPet));
        assertTrue(pager.getAdapter() instanceof PetCategoryPagerAdapter);
        // Theme is tapped last so the store leaves the wallpaper tab, which is what the final
        // check on the gallery button needs.
        TestSupport.tap(activity.findViewById(R.id.bottomIvTheme));
        assertTrue(pager.getAdapter() instanceof ThemePagerAdapter2);
        assertEquals(View.GONE, add.getVisibility());
    }

    /**
     * Reads the category adapter's list once and then waits on that same list object, so it works
     * only while the adapter fills the list it returned rather than swapping in a new one.
     */
    private static List<String> categoriesOnceLoaded(ThemeActivity activity) throws InterruptedException {
        List<String> categories = ((AdapterThemeCategory) ((RecyclerView) activity.findViewById(R.id.rcCategory)).getAdapter()).getList();
        TestSupport.await(() -> !categories.isEmpty());
        return categories;
    }

    /** Against the local server the store lists themes, widgets (its Widgets entry), wallpapers and pets; a tapped theme's detail opens. */
    @Test
    public void storeListsTheServersCatalogueAndOpensATappedTheme() throws Exception {
        TestSupport.online();
        // The widgets screen and the store opened with the "wallpaper" extra each load their own
        // categories from the server.
        assertEquals(Arrays.asList("Clock", "Weather"), categoriesOnceLoaded(start(WidgetsThemeActivity.class, new Intent())));
        assertEquals(Arrays.asList("Nature", "Abstract"), categoriesOnceLoaded(start(ThemeActivity.class, new Intent().putExtra("wallpaper", true))));
        RecyclerView pets = start(com.ralrefen.openlauncher.activity.settings.SettingsPet.class, new Intent()).findViewById(R.id.rcPet);
        // The pet list fills later, so the test waits for its two items rather than asserting.
        TestSupport.await(() -> pets.getAdapter().getItemCount() == 2);
        ThemeActivity activity = start(ThemeActivity.class, new Intent());
        assertEquals(Arrays.asList("Popular", "New"), categoriesOnceLoaded(activity));
        // The pause gives the pager time to build its pages before a list is searched for inside
        // it.
        LauncherTestEnv.settle(500);
        // The first RecyclerView inside the pager is taken as the theme list; its second child is
        // the theme tapped below.
        RecyclerView themes = LauncherTestEnv.find(activity.findViewById(R.id.viewPager), RecyclerView.class).get(0);
        OverlayTestEnv.tap(themes.getChildAt(1));
        // peek leaves the intent in place so getNextStartedActivity can take it next and pass it
        // on to start.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ThemeDetailActivity detail = start(ThemeDetailActivity.class, shadowOf(activity).getNextStartedActivity());
        TextView name = detail.findViewById(R.id.tvName);
        // The name comes from the detail request, so it is awaited; the tapped theme is expected
        // to be "Forest" with three screenshots.
        TestSupport.await(() -> name.getText().toString().equals("Forest"));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rcView)).getAdapter().getItemCount());
    }

    /** A theme opened by id asks its detail; offline the spinner stops and the button does nothing. */
    @Test
    public void themeDetailOfflineStopsLoading() throws Exception {
        // The id goes in as an int extra; the request is expected to carry it as the string "12".
        ThemeDetailActivity activity = start(ThemeDetailActivity.class, new Intent().putExtra("id", 12));
        // The spinner going away shows the failed load was handled rather than left running.
        TestSupport.await(() -> activity.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals("12", TestSupport.asked.get(0).queryParameter("id"));
        activity.findViewById(R.id.llDownload).performClick();
        // Offline nothing was loaded, so the download button must start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A pet is shown from its item; its button opens the pet's download link. */
    @Test
    public void petDetailShowsThePetAndOpensItsLink() {
        // The pet is built from JSON as the store would receive it; putExtra below compiles only
        // because PetApiItem is Parcelable or Serializable.
        PetApiItem pet = new Gson().fromJson("{\"id\":3,\"name\":\"Cat\",\"desc\":\"Purrs\",\"link_dl\":\"https://pets.example/cat\",\"screenshot\":[\"a\",\"b\"]}", PetApiItem.class);
        ThemeDetailActivity activity = start(ThemeDetailActivity.class, new Intent().putExtra("data", pet));
        assertEquals("Cat", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        // Two screenshots in the JSON give two rows in the screenshot list.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rcView)).getAdapter().getItemCount());
        activity.findViewById(R.id.llDownload).performClick();
        assertEquals("https://pets.example/cat", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Applying an installed theme package makes it the icon pack, says so and goes home. */
    @Test
    public void applyThemeSetsTheIconPackAndGoesHome() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.theme1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The theme package must be known to the package manager before the apply screen starts.
        shadowOf(app.getPackageManager()).installPackage(info);
        ApplyThemeActivity activity = start(ApplyThemeActivity.class, new Intent()
                .putExtra("packageName", info.packageName).putExtra("label", "Theme 1").putExtra("settings", true));
        TestSupport.tap(activity.findViewById(R.id.tvOk));
        // The confirmation finishes the activity after its work, so the test waits for that before
        // checking the stored icon pack, the toast and the home intent.
        TestSupport.await(activity::isFinishing);
        assertEquals(info.packageName, LauncherPrefs.getInstance().getIconPack());
        assertEquals(activity.getString(R.string.apply_theme_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    /** Screenshots open full screen at the tapped one. */
    @Test
    public void sliderOpensAtTheTappedScreenshot() {
        // Three screenshots with position 2 must open the pager on the third one.
        ImageSliderActivity activity = start(ImageSliderActivity.class, new Intent()
                .putExtra("list", new String[]{"a", "b", "c"}).putExtra("position", 2));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    /** A widget pack lists its previews and opens its store page by package. */
    @Test
    public void widgetPackListsPreviewsAndOpensItsStorePage() {
        // The link is a Play Store web URL; the download button is expected to turn it into the
        // market: form with the same id, and bg0 and bg1 give the two previews.
        WidgetDetailActivity activity = start(WidgetDetailActivity.class, new Intent()
                .putExtra("link", "https://play.google.com/store/apps/details?id=com.example.widgets")
                .putExtra("bg0", "https://img.example/0.png").putExtra("bg1", "https://img.example/1.png"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rcView)).getAdapter().getItemCount());
        activity.findViewById(R.id.llDownload).performClick();
        assertEquals("market://details?id=com.example.widgets", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
