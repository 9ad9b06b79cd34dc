package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    /** With no server, every flag reads the value of res/xml/remote_config_defaults.xml (an absent key would read false or 0). */
    @Test
    public void flagsComeFromTheXmlDefaults() {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        assertTrue(config.isWallpaperScreen());
        assertTrue(config.isShowNativeWeather());
        assertFalse(config.isAdsAppOpen());
        assertEquals(15, config.getAdsInterval());
        assertEquals(6, config.getNativeThemeItemPerAd());
        assertEquals(20, config.getTimeReloadCollapAd());
    }
}
