package com.ralrefen.openlauncher.activity;

import static com.ralrefen.openlauncher.LauncherTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.viewpager.widget.ViewPager;

import com.launcher.launcher2022.R;
import com.squareup.picasso.PicassoProvider;
import com.ralrefen.openlauncher.activity.start.OnboardingActivity;
import com.ralrefen.openlauncher.activity.start.OnboardingFragment;
import com.ralrefen.openlauncher.activity.start.OnboardingPagerAdapter;

import app.TestSupport;
import app.overlay.MoreAppView;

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

    /**
     * The bundled config fills both gift cards with their two entries each; a finger tap on each row opens its card
     * with the row's title, description, thumbnail and icon (placeholders the app ships); a row of an installed
     * package opens that app instead.
     */
    @Test
    public void giftScreenRowsOpenTheirCardsOrTheInstalledApp() throws Exception {
        settle(100); // the application reads its config on the main looper
        // Android creates the manifest's providers at process start; Robolectric creates none, so the test does.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.launcher.launcher2022.com.squareup.picasso");
        ThemeGiftActivity activity = Robolectric.buildActivity(ThemeGiftActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvMoreApps).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvMoreTools).getVisibility());
        List<MoreAppView> rows = new ArrayList<>();
        for (int list : new int[]{R.id.llMoreAppsItem, R.id.llMoreToolsItem}) {
            ViewGroup items = activity.findViewById(list);
            assertEquals(2, items.getChildCount());
            for (int i = 0; i < items.getChildCount(); i++) rows.add((MoreAppView) items.getChildAt(i));
        }
        for (MoreAppView row : rows) {
            // Picasso hands its results back in batches after a delay of the looper's clock
            TestSupport.await(() -> {
                settle(100);
                return row.binding.icon.getDrawable() != null;
            });
            TestSupport.tap(row.binding.container);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(MoreAppActivity.class.getName(), opened.getComponent().getClassName());
            MoreAppActivity card = Robolectric.buildActivity(MoreAppActivity.class, opened).setup().get();
            assertEquals(row.binding.label.getText().toString(), ((TextView) card.findViewById(R.id.tvLabel)).getText().toString());
            assertEquals(row.binding.description.getText().toString(), ((TextView) card.findViewById(R.id.tvDes)).getText().toString());
            ImageView thumbnail = card.findViewById(R.id.ivThumbnail), icon = card.findViewById(R.id.ivIcon);
            TestSupport.await(() -> thumbnail.getDrawable() instanceof BitmapDrawable && icon.getDrawable() != null);
            card.finish();
        }

        ComponentName music = new ComponentName("com.example.music", "com.example.music.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(music);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(music, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        TestSupport.tap(rows.get(1).binding.container);
        assertEquals("com.example.music", shadowOf(activity).getNextStartedActivity().getPackage());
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
