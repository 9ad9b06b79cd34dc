package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.activity.start.OnboardingActivity;
import com.ralrefen.openlauncher.activity.start.OnboardingFragment;
import com.ralrefen.openlauncher.activity.start.OnboardingPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The screens that show the bundled config and clips: the gift cards, the pro offer and the onboarding pages. */
@RunWith(RobolectricTestRunner.class)
public class PromoScreensTest {

    /** The bundled config fills both gift cards with their two entries each. */
    @Test
    public void giftScreenListsTheConfiguredAppsAndTools() {
        settle(100); // the application reads its config on the main looper
        ThemeGiftActivity activity = Robolectric.buildActivity(ThemeGiftActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvMoreApps).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvMoreTools).getVisibility());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llMoreAppsItem)).getChildCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.llMoreToolsItem)).getChildCount());
    }

    /** The pro offer plays both bundled clips; its download opens the configured pro package's store page. */
    @Test
    public void proOfferPlaysItsClipsAndDownloadOpensTheProPackage() {
        settle(100);
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        ProAdsActivity activity = Robolectric.buildActivity(ProAdsActivity.class).setup().get();
        assertEquals(2, played.size());
        activity.findViewById(R.id.pro_ads_button_download).performClick();
        assertEquals("market://details?id=com.example.launcher.pro",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    /** Each onboarding page's player loads its bundled clip. */
    @Test
    public void onboardingPagesLoadTheirClips() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp);
        OnboardingFragment fragment = (OnboardingFragment) ((OnboardingPagerAdapter) pager.getAdapter()).getItem(0);
        Player player = fragment.binding.playerView.getPlayer();
        assertNotNull(player);
        for (int i = 0; i < 50 && player.getDuration() <= 0; i++) settle(100);
        assertNull(player.getPlayerError());
        assertTrue(player.getDuration() > 0);
    }
}
