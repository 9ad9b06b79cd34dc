/*
 * Checks the contacts section of Home's search under Robolectric. A small contacts provider is
 * registered, and READ_CONTACTS is granted or denied. The search-contacts pref is turned on or
 * off. Each test sets these before starting Home, then types through search(), which opens search,
 * sets the text and waits. The first test also registers a dialer for ACTION_DIAL tel: intents
 * before pressing a contact's call key. The reset runs both before and after every test.
 */
package com.ralrefen.openlauncher.activity;

import static app.TestSupport.tap;
import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.LauncherTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.launcher.LauncherPrefs;

/** Home's search finds the phone's contacts by name while "Search contacts" is on and access is given. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeSearchContactsTest {
    /** The phone's contacts: a name's rows match the LIKE '%text%' the search asks for. */
    public static class Contacts extends ContentProvider {
        /**
         * Rows are id, name and number. Searching "ann" matches the first two names and not Bob
         * Stone.
         */
        static final String[][] PEOPLE = {{"1", "Ann Lee", "555-0101"}, {"2", "Annie Park", "555-0102"}, {"3", "Bob Stone", "555-0103"}};

        /**
         * Ignores uri, selection and sort order, and filters by args[0] alone. With "%ann%", the %
         * signs are stripped, leaving "ann", which the lowercased names "ann lee" and "annie park"
         * contain. Each row has four values: id as a long, name, number and null. The projection
         * must therefore have exactly four columns, or MatrixCursor.addRow throws. A null or empty
         * args array also throws here.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String part = args[0].replace("%", "").toLowerCase();
            for (String[] p : PEOPLE) {
                if (p[1].toLowerCase().contains(part)) cursor.addRow(new Object[]{Long.parseLong(p[0]), p[1], p[2], null});
            }
            return cursor;
        }

        /**
         * onCreate returns true, so the provider counts as loaded. The write methods change
         * nothing and report no rows.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The application whose shadow grants permissions, registers the dialer and queues started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Home home;

    /**
     * Running the reset both before and after keeps prefs and stored items from leaking between
     * this class and others.
     */
    @Before
    @After
    public void reset() {
        LauncherTestEnv.reset();
    }

    /**
     * Opens search before typing, then waits 500 ms so the results for the new text are in place.
     */
    private void search(String text) {
        home.openSearch();
        home.binding.shEtSearch.setText(text);
        settle(500);
    }

    @Test
    public void typedNameShowsMatchingContactsAndTheirCallKeyDials() {
        // Registered under ContactsContract.AUTHORITY, so Home's queries on contacts URIs reach
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A dialer whose filter matches an implicit intent with ACTION_DIAL, the DEFAULT category
        // and a tel: URI.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        // The pref is set before Home starts, so Home sees it from its first search.
        LauncherPrefs.getInstance().setEnableSearchContacts(true);
        home = LauncherTestEnv.startHomeAfterFirstRun();
        search("ann");

        assertEquals(View.VISIBLE, home.binding.searchContactsTvTitle.getVisibility());
        assertEquals(View.GONE, home.binding.searchContactLlPermission.getVisibility());
        RecyclerView rows = home.binding.searchContactsRcView;
        // Two rows for "ann", in the provider's order: Ann Lee, then Annie Park.
        assertEquals(2, rows.getChildCount());
        assertEquals("Ann Lee", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Annie Park", ((TextView) rows.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The queue of started activities was drained just above, so the next one popped is the
        // call key's launch.
        tap(rows.getChildAt(0).findViewById(R.id.ivCall));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        // For tel:555-0101 the scheme-specific part is the number of the first row.
        assertEquals("555-0101", started.getData().getSchemeSpecificPart());
        // Pressing the call key also closes search.
        assertEquals(View.GONE, home.binding.rlSH.getVisibility());
    }

    /** Without access the permission row shows instead, until its close key; with the setting off no section shows. */
    @Test
    public void withoutAccessThePermissionRowShowsAndWithTheSettingOffNothing() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // With READ_CONTACTS denied, the contacts rows give way to the permission row.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        LauncherPrefs.getInstance().setEnableSearchContacts(true);
        home = LauncherTestEnv.startHomeAfterFirstRun();
        search("ann");
        assertEquals(View.VISIBLE, home.binding.searchContactLlPermission.getVisibility());
        assertEquals(View.GONE, home.binding.searchRlContacts.getVisibility());
        // The close key hides the permission row.
        tap(home.binding.searchContactPermissionIvClose);
        assertEquals(View.GONE, home.binding.searchContactLlPermission.getVisibility());

        // Access is now granted but the pref is off. "anni" still matches Annie Park in the
        // provider, so the sections stay hidden only because of the pref.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        LauncherPrefs.getInstance().setEnableSearchContacts(false);
        home.binding.shEtSearch.setText("anni");
        settle(500);
        assertEquals(View.GONE, home.binding.searchRlContacts.getVisibility());
        assertEquals(View.GONE, home.binding.searchContactsRcView.getVisibility());
    }
}
