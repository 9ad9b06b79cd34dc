/*
 * Parses a config with Gson and checks that initMoreApps filters its more-apps list against the
 * running application.
 */
package com.alnolor.base.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseConfigTest {

    /** The settings' "more apps" list shows only other apps: no entry without a package, none for this app. */
    @Test
    public void moreAppsKeepsOnlyOtherPackages() {
        // Four entries: a valid one, one with an empty package, one with no package key, and one
        // with the test application's own package; only the first may remain.
        String json = "{\"more_apps\":[{\"packagename\":\"com.other.app\",\"title\":\"Other\"},{\"packagename\":\"\"},{\"title\":\"x\"},"
                + "{\"packagename\":\"com.launcher.launcher2022\"}]}";
        BaseConfig config = new Gson().fromJson(json, BaseConfig.class);
        config.initMoreApps(RuntimeEnvironment.getApplication());
        assertEquals(1, config.getMore_apps().size());
        assertEquals("Other", config.getMore_apps().get(0).getTitle());
        // The JSON has no more_tool key, yet after initMoreApps the list must be non-null and
        // empty.
        assertTrue(config.getMore_tool().isEmpty());
    }
}
