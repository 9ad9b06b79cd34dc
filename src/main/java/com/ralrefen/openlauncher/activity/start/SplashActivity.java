/*
 * Shows a loading screen, asks AdsManager for ad consent, optionally loads a banner, then shows an
 * interstitial and routes to the first setup step still due. The consent result picks the path.
 * Without ads, it routes at once. With the splash banner enabled, it loads the banner and starts a
 * 7-second timeout. Otherwise it navigates after 1 second. Banner callbacks and the timeout all go
 * through showAdThenNavigate. The navigationStarted flag lets that method run only once; it
 * preloads the next screen's ad, waits, shows the interstitial and then routes.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import util.Logger;
import util.Prefs;

import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.ads.RemoteConfigManager;
import ads.AdsManager;
import app.ads2.AppOpenListener;
import app.binding.ActivitySplashBinding;

public class SplashActivity extends BaseAdsActivity {

    private ActivitySplashBinding binding;
    private Handler handler = new Handler();

    private boolean gdprHandled = false;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            showAdThenNavigate(1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logDebug("onCreate SplashActivity " + getIntent().getAction());
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);

        // When launched with this exact action, the app sets pre_version in Prefs and shows a
        // welcome toast, then continues the normal flow.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getAction())
                && getIntent().getAction().equals("com.os.premium.CHECK")) {
            Prefs.getInstance().putBoolean("pre_version", true);
            Toast.makeText(SplashActivity.this, R.string.pre_welcom, Toast.LENGTH_LONG).show();
        }


        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tvLoading.setText(getString(R.string.app_name) + " " + getString(R.string.splash_loading));

        // Whichever of load, close or timeout comes first decides the delay. For example, if the
        // banner loads at 3 s, navigation is scheduled 4000 ms later and the 7 s timeout is
        // cancelled.
        binding.adsBanner.setAdsBannerListener(new AppOpenListener() {
            @Override
            public void onAdLoaded() {
                handler.removeCallbacks(timeoutRunnable);
                showAdThenNavigate(4000);
            }

            @Override
            public void onAdClosed() {
                handler.removeCallbacks(timeoutRunnable);
                showAdThenNavigate(2000);
            }
        });

        AdsManager.requestConsent(this, new AdsManager.ConsentListener() {
            @Override
            public void onConsentResult(boolean canRequestAds) {
                Logger.logDebug("ump onDone doneGDPR: " + gdprHandled + " canRequestAds: " + canRequestAds);
                // Only the first consent result acts; later calls of the callback return here.
                if (gdprHandled) return;
                gdprHandled = true;
                if (canRequestAds) {
                    if (RemoteConfigManager.getInstance().isBannerSplash()) {
                        handler.postDelayed(timeoutRunnable, 7000);
                        binding.adsBanner.loadAd();
                    } else {
                        showAdThenNavigate(1000);
                    }
                } else {
                    routeToNextScreen();
                }
            }
        });
    }

    /**
     * Set by the first call to showAdThenNavigate and by onDestroy. Late banner callbacks or a
     * timeout after either of those do nothing.
     */
    private boolean navigationStarted = false;

    private void showAdThenNavigate(long time) {
        if (navigationStarted) return;
        navigationStarted = true;
        Logger.logDebug("showOpenApp " + time);

        // Preloads at most one ad, chosen to match the screen routeToNextScreen will open: the
        // language native ad if that step is due, otherwise the onboarding ad if onboarding is
        // due.
        if (Prefs.getInstance().isLanguageStep()) {
            AdsManager.loadLanguageNativeAd();
        } else if (Prefs.getInstance().isOnboardingStep()) {
            AdsManager.loadOnboardingAd();
        }

        SplashActivity activity = this;
        // After the delay, the interstitial is shown and routing happens in its completion
        // callback.
        handler.postDelayed(() -> activity.showInterstitial(() -> activity.routeToNextScreen()), time);
    }

    @Override
    protected void onDestroy() {
        navigationStarted = true;
        // Clears the delayed navigation along with the timeout, so a destroyed splash does not
        // start the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks steps in a fixed order (language, onboarding, wallpaper, permission) and opens the
     * first one Prefs says is due. For example, with language done but onboarding due, it opens
     * OnboardingActivity. With none due, it opens SettingsActivity in a new task with the
     * fromSplash extra. Every path finishes even if startActivity fails.
     */
    private void routeToNextScreen() {
        if (Prefs.getInstance().isLanguageStep()) {
            try {
                startActivity(new Intent(this, StartLanguage.class));
            } catch (Exception e) {
                Logger.logError("start StartLanguage", e);
            }
            finish();
            return;
        }

        if (Prefs.getInstance().isOnboardingStep()) {
            try {
                startActivity(new Intent(this, OnboardingActivity.class));
            } catch (Exception e) {
                Logger.logError("start OnboardingActivity", e);
            }
            finish();
            return;
        }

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
            Intent i = new Intent(SplashActivity.this, SettingsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("fromSplash", true);
            startActivity(i);
        } catch (Exception e) {
            Logger.logError("start Settings from Splash", e);
        }
        finish();
    }
}
