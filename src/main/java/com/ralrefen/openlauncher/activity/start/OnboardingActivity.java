/*
 * Runs an onboarding pager whose last page is index 4, then hands off to the next setup screen.
 * Both a back press and the adapter's next callback move forward one page. On the last page they
 * call routeToNextScreen instead. That method records the start as shown, opens the wallpaper
 * step, the permission step or the home screen in that priority, and finishes this activity on
 * every path. If Prefs says onboarding is no longer due, onCreate routes away before inflating
 * anything, so binding stays null on that path.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.BaseAdsActivity;

import ads.AdsManager;
import app.binding.OnboardingBinding;
import app.launcher.LauncherUtils;

import util.Logger;
import util.Prefs;

public class OnboardingActivity extends BaseAdsActivity {

    private OnboardingBinding binding;
    private OnboardingPagerAdapter pagerAdapter;

    /**
     * The start is marked shown before the target is chosen. A failed startActivity is only logged
     * and finish still runs, so the user leaves this screen even when the next one cannot open.
     */
    private void routeToNextScreen() {
        Prefs.getInstance().markStartShown();

        if (Prefs.getInstance().isWallpaperStep()) {
            try {
                startActivity(new Intent(this, StartWallpaper.class));
            } catch (Exception e) {
                Logger.logError("start StartWallpaperActivity", e);
            }
            finish();
            return;
        }

        if (Prefs.getInstance().isPermissionStep()) {
            try {
                startActivity(new Intent(this, PermissionActivity.class));
            } catch (Exception e) {
                Logger.logError("start PermissionActivity", e);
            }
            finish();
            return;
        }

        try {
            LauncherUtils.openHomeScreen(this);
        } catch (Exception e) {
            Logger.logError("startHomeLauncher", e);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to an earlier page. It moves forward, for example from page 2 to page
        // 3, and from page 4 it leaves onboarding the same way the next button does.
        if (binding.vp.getCurrentItem() == 4) {
            routeToNextScreen();
            return;
        }

        binding.vp.setCurrentItem(binding.vp.getCurrentItem() + 1, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSystemUiVisibility replaces the whole flag set, so the flags are read back and the
        // light-bar bits are OR-ed into them rather than set alone. The light navigation bar flag
        // needs API 26, so older versions get only the light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);

        // When this step is no longer due, the activity leaves before any layout or adapter
        // exists. No page callback can fire on that path.
        if (!Prefs.getInstance().isOnboardingStep()) {
            routeToNextScreen();
            return;
        }

        binding = OnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setNextListener(new OnboardingPagerAdapter.OnNextListener() {
            @Override
            public void onNext() {
                if (binding.vp.getCurrentItem() == 4) {
                    routeToNextScreen();
                } else {
                    binding.vp.setCurrentItem(binding.vp.getCurrentItem() + 1, true);
                }
            }
        });
        // Keeps up to five pages on each side of the current one alive, so pages are not torn down
        // and rebuilt while the user swipes through them.
        binding.vp.setOffscreenPageLimit(5);
        binding.vp.setAdapter(pagerAdapter);
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Each selected position is passed to the adapter, so a page's ad is refreshed
                // when that page comes into view rather than when it is created offscreen.
                pagerAdapter.refreshAd(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the onboarding ads on every destroy, including the early-route path where no
        // pager was built.
        AdsManager.destroyOnboardingAds();
    }
}
