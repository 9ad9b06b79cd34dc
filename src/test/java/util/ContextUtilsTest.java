/*
 * Checks under Robolectric that a locale stored through the shared Prefs singleton reaches the
 * resources of a newly built BaseAdsActivity, in both its language and its right-to-left layout
 * direction; Prefs is reset after each test so the locale set here does not carry into other
 * tests.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.View;

import com.alnolor.base.BaseAdsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsTest {

    @After
    public void tearDown() {
        Prefs.getInstance().reset();
    }

    /** The language chosen in the app is the one an activity's resources use, right-to-left included. */
    @Test
    public void activityResourcesUseTheChosenLanguage() {
        Prefs.getInstance().setLocale(Locale.forLanguageTag("ar"));
        // setup() drives the activity through create, start and resume before its configuration is
        // read.
        BaseAdsActivity activity = Robolectric.buildActivity(BaseAdsActivity.class).setup().get();
        Configuration config = activity.getResources().getConfiguration();
        assertEquals("ar", config.getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, config.getLayoutDirection());
    }
}
