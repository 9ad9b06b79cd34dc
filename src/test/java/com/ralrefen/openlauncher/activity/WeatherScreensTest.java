/*
 * Exercises the weather screens under Robolectric: the weather pager, the saved-places list and
 * the city search, plus WeatherUpdater's search callback used directly. Setup resets the
 * environment, turns the network off and empties the location table before saving one place,
 * Paris, so page counts and row positions start from a known state. The weather activity first
 * shows a dialog; after its positive button the tests grant both location permissions on the
 * shadow application and deliver the permission result themselves with request code 1257. Requests
 * sent are read back from TestSupport.asked to check their query parameters.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.LauncherTestEnv;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.TestSupport;
import app.capture.WeatherUpdater;
import app.category.DatabaseHelper;
import app.fragment.WeatherFragment;

@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {
    /**
     * Both permissions, in the same order used for granting and for the results array, where 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's own database, so places saved here are seen by every screen under test.
     */
    private final DatabaseHelper db = com.ralrefen.openlauncher.Application.getInstance2().getDatabase();

    @Before
    public void setUp() throws Exception {
        LauncherTestEnv.reset();
        TestSupport.offline();
        // Replacing with an empty list clears earlier places; Paris is then the only row, with
        // 48.85 and 2.35 as the coordinates later sent as lat.
        db.replaceLocationWeathers(new ArrayList<>());
        db.saveLocationWeather(new LocationWeather("Paris-IDF-FR", "Paris", "48.85", "2.35", "Paris FR"));
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog, which every caller here
     * expects.
     */
    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Weather asks for location and stays for the answer; then a page per saved place, and offline its error dialog. */
    @Test
    public void agreeingToLocationShowsThePagesAndTheOfflineError() {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, new Intent(app, WeatherActivity.class)).setup().get();
        // Runs pending main-thread work so the location dialog exists before its button is read.
        shadowOf(Looper.getMainLooper()).idle();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing alone must not close the screen; it stays for the permission answer.
        assertFalse(activity.isFinishing());
        shadowOf(app).grantPermissions(LOCATION);
        // The result is delivered by hand with the request code the activity is expected to have
        // used.
        activity.onRequestPermissionsResult(1257, LOCATION, new int[]{0, 0});
        // Three seconds let the offline weather request fail and its error dialog show.
        LauncherTestEnv.settle(3000);
        // One saved place gives one page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("48.85", TestSupport.asked.get(0).queryParameter("lat"));
        assertTrue(dialog().isShowing());
        // The neutral button's text marks this as the network error dialog rather than the earlier
        // location prompt.
        assertEquals(activity.getString(R.string.weather_detail_dialog_error_network), dialog().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    /** By finger: agree to location, open the saved places (one row per place), then the city search, which searches. */
    @Test
    public void savedPlacesAndCitySearchOpenByFinger() throws Exception {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, new Intent(app, WeatherActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(app).grantPermissions(LOCATION);
        weather.onRequestPermissionsResult(1257, LOCATION, new int[]{0, 0});
        // The places screen is opened for a result, so it is read from the started-for-result
        // intent.
        TestSupport.tap(weather.findViewById(R.id.ivLocation));
        Intent places = shadowOf(weather).getNextStartedActivityForResult().intent;
        assertEquals(WeatherLocationActivity.class.getName(), places.getComponent().getClassName());
        WeatherLocationActivity list = Robolectric.buildActivity(WeatherLocationActivity.class, places).setup().get();
        View row = ((RecyclerView) list.findViewById(R.id.rcView)).getChildAt(0);
        // A row must have height but stay under half the window's height; a row stretched to fill
        // the screen fails here.
        assertTrue(row.getHeight() > 0 && row.getHeight() < list.getWindow().getDecorView().getHeight() / 2);
        TestSupport.tap(list.findViewById(R.id.llSearch));
        Intent search = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(WeatherSearchLocation.class.getName(), search.getComponent().getClassName());
        WeatherSearchLocation searchScreen = Robolectric.buildActivity(WeatherSearchLocation.class, search).setup().get();
        EditText input = searchScreen.findViewById(R.id.searchInput);
        TestSupport.tap(input);
        input.setText("Lyon");
        // The action is taken from the field's own imeOptions masked by IME_MASK_ACTION, so
        // whatever action the layout declares is the one sent.
        input.onEditorAction(input.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        View empty = searchScreen.findViewById(R.id.emptyView);
        // Offline the search fails and the empty view is what shows it.
        TestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
        // The last request is checked because the screens before this one also sent requests.
        assertEquals("Lyon", TestSupport.asked.get(TestSupport.asked.size() - 1).queryParameter("city"));
    }

    /** A searched city is added to the list and saved; tapping a row returns its page. */
    @Test
    public void locationListAddsASearchedCityAndReturnsTheTappedRow() {
        // Starts with only Paris in the database, so the added city becomes row two.
        WeatherLocationActivity activity = Robolectric.buildActivity(WeatherLocationActivity.class, new Intent(app, WeatherLocationActivity.class)).setup().get();
        activity.findViewById(R.id.llSearch).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A search result as the search screen returns it: name, state and country, with its
        // coordinates.
        SearchLocation lyon = new Gson().fromJson("{\"name\":\"Lyon\",\"state\":\"ARA\",\"country\":\"FR\",\"coord_lat\":\"45.76\",\"coord_lon\":\"4.83\"}", SearchLocation.class);
        // The result is fed back to the list as if the search screen had finished with it.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("data", lyon));
        RecyclerView list = activity.findViewById(R.id.rcView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The stored id joins name, state and country with dashes, Lyon, ARA and FR giving
        // "Lyon-ARA-FR", and it lands at index 1 after Paris.
        assertEquals("Lyon-ARA-FR", ((LocationWeather) db.getAllLocationWeather().get(1)).getId());
        // Lets 100 ms of scheduled main-thread work run before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Tapping row 0 must return position 0; the -1 default tells a missing extra apart from a
        // real position.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("positionTmp", -1));
        assertTrue(activity.isFinishing());
    }

    /** The search asks the city as typed (encoded whole); offline it shows its empty view. */
    @Test
    public void citySearchAsksTheWholeNameAndShowsEmptyOffline() throws Exception {
        WeatherSearchLocation activity = Robolectric.buildActivity(WeatherSearchLocation.class, new Intent(app, WeatherSearchLocation.class)).setup().get();
        EditText input = activity.findViewById(R.id.searchInput);
        // The ampersand and spaces test encoding: unencoded, the query would end the city at
        // "Trinidad " and read "Tobago" as another key.
        input.setText("Trinidad & Tobago");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = activity.findViewById(R.id.emptyView);
        TestSupport.await(() -> empty.getVisibility() == View.VISIBLE);
        // queryParameter decodes the value, so an exact match shows the whole name went as one
        // parameter.
        assertEquals("Trinidad & Tobago", TestSupport.asked.get(0).queryParameter("city"));
    }

    /** Against the local server each of two saved places gets its page with its own weather and forecast. */
    @Test
    public void twoSavedPlacesShowWeatherThatDiffers() throws Exception {
        TestSupport.online();
        LocationWeather tokyo = new LocationWeather("Tokyo-Tokyo-JP", "Tokyo", "35.6762", "139.6503", "Tokyo JP");
        // Tokyo joins Paris so two pages must load different weather.
        db.saveLocationWeather(tokyo);
        try {
            WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, new Intent(app, WeatherActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(app).grantPermissions(LOCATION);
            activity.onRequestPermissionsResult(1257, LOCATION, new int[]{0, 0});
            List<String> shown = new ArrayList<>();
            // Each poll rebuilds the list from scratch, so pages counted in earlier polls are not
            // counted twice.
            TestSupport.await(() -> {
                shown.clear();
                for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                    // Skips other fragments and pages whose views are not created yet.
                    if (!(page instanceof WeatherFragment) || page.getView() == null) continue;
                    RecyclerView hourly = page.getView().findViewById(R.id.rcHourly);
                    // Counts only pages that have current data and at least two hourly rows,
                    // meaning both requests for that place have been answered.
                    if (((WeatherFragment) page).currentData == null || hourly.getAdapter() == null || hourly.getAdapter().getItemCount() < 2) continue;
                    shown.add(text(page, R.id.tvLocation) + " " + text(page, R.id.tvTemp) + " " + text(page, R.id.tvHum) + " " + text(page, R.id.tvWind));
                }
                return shown.size() == 2;
            });
            // Sorting puts "Paris ..." before "Tokyo ..." whatever order the fragments came in.
            shown.sort(null);
            assertTrue(shown.get(0), shown.get(0).startsWith("Paris "));
            assertTrue(shown.get(1), shown.get(1).startsWith("Tokyo "));
            // Both place names are five letters plus a space, so substring(6) keeps only
            // temperature, humidity and wind, and these must differ between the places.
            assertFalse(shown.get(0).substring(6).equals(shown.get(1).substring(6)));
        } finally {
            // Tokyo is deleted whatever the outcome, so the extra place does not outlive this
            // test.
            db.deleteLocationWeather(tokyo);
        }
    }

    /**
     * Expects the id to be a TextView in a page whose view has been created.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Against the local server a typed city is found; an empty or unknown name finds nothing. */
    @Test
    public void citySearchFindsATypedCityAndNothingForAnEmptyOrUnknownName() throws Exception {
        TestSupport.online();
        WeatherSearchLocation activity = Robolectric.buildActivity(WeatherSearchLocation.class, new Intent(app, WeatherSearchLocation.class)).setup().get();
        EditText input = activity.findViewById(R.id.searchInput);
        input.setText("new york");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        // "new york" is typed in lower case, and exactly one match is expected.
        TestSupport.await(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("40.7127", ((SearchLocation) activity.adapter.items.get(0)).getCoord_lat());
        // The empty and unknown names go straight to WeatherUpdater, without the screen.
        for (String name : new String[]{"", "Atlantis"}) {
            // A CopyOnWriteArrayList lets the callback add from any thread while await reads it.
            List<Object> found = new CopyOnWriteArrayList<>();
            WeatherUpdater.searchLocation(name, new WeatherUpdater.SearchLocationCallback() {
                @Override
                public void onResult(ArrayList<SearchLocation> list) {
                    // Both callbacks write to the same list, so a failure also ends the wait.
                    found.add(list);
                }

                @Override
                public void onFailure(String msg) {
                    found.add(msg);
                }
            });
            TestSupport.await(() -> !found.isEmpty());
            // Only an empty ArrayList passes; a failure message in its place is a String and fails
            // the check.
            assertEquals(new ArrayList<>(), found.get(0));
        }
    }
}
