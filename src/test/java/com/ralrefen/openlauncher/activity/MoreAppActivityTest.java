/*
 * Builds the promo card activity from an intent whose more_app extra holds an entry parsed from
 * JSON. It checks that the card shows the entry's title and description, and that Install opens
 * the package's store page and finishes the card.
 */
package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alnolor.base.dao.BaseConfig;
import com.google.gson.Gson;
import com.launcher.launcher2022.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    /** A promoted app that is not installed opens its card; Install goes to its store page and closes the card. */
    @Test
    public void promoCardShowsTheAppAndInstallOpensItsStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        // Gson fills the entry's fields from the JSON keys; packagename is what the store URI
        // checked below is built from.
        BaseConfig.more_apps more = new Gson().fromJson("{\"title\":\"Notes\",\"description\":\"Write it down\",\"packagename\":\"com.example.notes\",\"button_name\":\"Install\",\"is_static\":true}", BaseConfig.more_apps.class);
        // setup() runs the activity up to resumed, so its views are filled before they are read.
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class, new Intent(app, MoreAppActivity.class).putExtra("more_app", more)).setup().get();
        assertEquals("Notes", ((TextView) activity.findViewById(R.id.tvLabel)).getText().toString());
        assertEquals("Write it down", ((TextView) activity.findViewById(R.id.tvDes)).getText().toString());
        activity.findViewById(R.id.tvInstall).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
