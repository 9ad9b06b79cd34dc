/*
 * Runs the launcher's main settings screen, a hub that shows or hides rows based on premium
 * status, notification access, default-launcher status, remote config and saved preferences. Each
 * feature row logs a hit and calls openFeatureWithAd, which shows an interstitial and then, from
 * the ad's close callback, calls startFeatureActivity to map the page enum to its settings
 * activity. onCreate can hold the screen behind a splash overlay and an interstitial before the
 * in-app update check runs. The static recreating flag links recreate() to the next onCreate.
 * onResume calls refreshViews, so rows rebuild every time the user comes back from a sub-screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.BaseApplication;
import app.ads.AdEventLogger;
import app.ads.RemoteConfigManager;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.binding.ActivitySettingsBinding;
import app.category.AppCategoryDb;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.launcher.AppRepository;
import app.launcher.ItemRepository;
import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.NotificationAccessHelper;
import app.launcher.RateDialog;
import app.launcher.WidgetConfig;
import app.overlay.GameItemView;
import app.overlay.MoreAppDetailView;
import app.overlay.MoreAppItemView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.alnolor.base.activity.UpgradePremiumActivity;
import com.alnolor.base.dao.BaseConfig;
import com.launcher.launcher2022.R;

import java.io.File;

import u12b.ueduec.bi;

import util.AppFlags;
import util.DimensionUtils;
import util.Logger;
import util.Prefs;

/**
 * Hub screen whose rows open the individual settings activities; styling and ad hooks come from
 * SettingsActivityBase.
 */
public class SettingsActivity extends SettingsActivityBase {

    /**
     * Assigned in onCreate; every lifecycle method and listener below dereferences it, so none of
     * them may run before onCreate inflates the layout.
     */
    ActivitySettingsBinding binding;
    /**
     * Request code for the premium purchase screen; onActivityResult compares against it to detect
     * a completed upgrade.
     */
    private final int upgradeRequestCode = 2219;
    /**
     * Request code passed to both startUpdateFlowForResult calls; onActivityResult has no branch
     * for it, so results carrying it are only logged.
     */
    private final int updateRequestCode = 2220;

    @Override
    public void onAdsPostCreate() {
        // The base hook runs first so that the dark-mode recoloring below is applied on top of
        // what SettingsActivityBase sets up.
        super.onAdsPostCreate();

        // Dark mode swaps every block background to the dark drawable and recolors text; light
        // mode keeps the layout's own drawables.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.ivMenu.setColorFilter(getTextColor());
            binding.rlDefault.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.rlGoToLauncher.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.rliOS26.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.adsNative.setBackgroundResource(R.drawable.settings_new_bg_block_dark);

            // The native ad headline may be missing or may not be a TextView; the empty catch
            // leaves its default color in that case instead of failing the whole theming pass.
            try {
                ((TextView) binding.adsNative.nativeAdView.getHeadlineView()).setTextColor(getTextColor());
            } catch (Exception e) {
            }

            try {
                // The body view is dimmed to 60% opacity so that it reads as secondary to the
                // headline. If getBodyView throws here, both the alpha and the color change are
                // skipped together.
                binding.adsNative.nativeAdView.getBodyView().setAlpha(0.6f);
                ((TextView) binding.adsNative.nativeAdView.getBodyView()).setTextColor(getTextColor());
            } catch (Exception e) {
            }

            // These blocks are looked up by id rather than through the binding, so their ids must
            // stay in the inflated layout or findViewById returns null and this method throws.
            findViewById(R.id.llBlock0).setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            findViewById(R.id.llBlock1).setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            findViewById(R.id.llBlock2).setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            findViewById(R.id.llBlock3).setBackgroundResource(R.drawable.settings_new_bg_block_dark);

            binding.rlDefault.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.rlNotificationPermission.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.llMoreAppsItem.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.llMoreToolsItem.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.llTikTok0.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            // The left drawer pane gets a plain background color, not a block drawable, so it
            // blends with the screen background.
            findViewById(R.id.svLeft).setBackgroundColor(getBackgroundColor());
            ((ImageView) findViewById(R.id.activity_settings_new_ig_games_ivIcon)).setImageResource(R.drawable.settings_new_actionbar_ic_ads_dark);
        } else {
            // In light mode the banner only needs its text color refreshed; no background here is
            // changed.
            binding.rlBannerTheme.refreshTextColor();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("SettingsActivity onActivityResult " +requestCode + " " + resultCode);

        // A purchase result with RESULT_OK means the user just upgraded, so the banner is shown
        // and the native ad hidden at once. Because onResume follows onActivityResult,
        // refreshViews then hides the purchase row and applies the premium header.
        if (requestCode == upgradeRequestCode && resultCode == RESULT_OK) {

            // Either ad view may not be ready at this point; the catch keeps a failure here from
            // breaking the return from the purchase screen.
            try {
                binding.adsBanner.show();
                binding.adsNative.hide();
            } catch (Exception e) {
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bi.b(this);
        // Calls made before super.onCreate take effect before any base-class initialization.
        super.onCreate(savedInstanceState);

        Logger.debug("onCreate SettingsActivity " + recreating);
        Application.getInstance2().loadAds(null, 30L);

        // The binding must exist before setContentView and before any listener or refresh below
        // touches a view.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tells the theme banner it is hosted by the settings screen rather than elsewhere.
        binding.rlBannerTheme.setFromSettings(true);

        // Remote config alone decides whether the native ad block starts visible on this screen.
        if (RemoteConfigManager.getInstance().isShowNativeSetting()) {
            binding.adsNative.show();
        } else {
            binding.adsNative.hide();
        }

        boolean f = false;
        // A missing or unreadable extra leaves f false, which hides the go-to-launcher row and
        // lets the splash/interstitial path below run.
        try {
            f = getIntent().getBooleanExtra("fromSplash", false);
            Logger.info("fromSplash " + f);
        } catch (Exception ignore) {

        }
        // The go-to-launcher row exists only for users who arrived from the splash flow; opened
        // from anywhere else, the screen hides it.
        binding.rlGoToLauncher.setVisibility(f ? View.VISIBLE : View.GONE);

        // The splash overlay is skipped for premium users, for a recreate(), or when coming from
        // splash; the update check then starts at once. recreating is cleared here, so only the
        // first onCreate after recreate() skips the overlay.
        if (Prefs.getInstance().isPremium() || recreating || f) {
            recreating = false;
            binding.rlSplash.setVisibility(View.GONE);
            checkInAppUpdate();
        } else {
            // Otherwise the overlay covers the screen until the interstitial finishes, and the
            // update check runs only from its callback. Example: a non-premium user opening
            // settings from the home screen sees the overlay, then the ad, then the update prompt,
            // in that order.
            binding.rlSplash.setVisibility(View.VISIBLE);
            showInterstitial(() -> {
                try {
                    // The callback may run after the activity is torn down; the catch keeps a late
                    // callback from crashing while still reaching the update check.
                    binding.rlSplash.setVisibility(View.GONE);
                } catch (Exception ignore) {
                }
                checkInAppUpdate();
            });
        }

        // Listeners are attached once per instance here. onResume only changes visibility, so the
        // handlers persist across resumes.
        setupClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an existing instance is brought forward, only this new intent carries the fresh
        // fromSplash value. getIntent() is not replaced here, so the extra is read from the
        // parameter.
        super.onNewIntent(intent);

        Logger.debug("onNewIntent " + this);

        boolean f = false;
        try {
            f = intent.getBooleanExtra("fromSplash", false);
            Logger.info("fromSplash " + f);
        } catch (Exception ignore) {

        }
        // Only the go-to-launcher row is updated on a new intent; the splash overlay and
        // interstitial logic in onCreate is not re-run.
        binding.rlGoToLauncher.setVisibility(f ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-scroll is stopped while the screen is hidden and restarted in onResume, so the two
        // calls must stay paired.
        binding.rlBannerTheme.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume lets changes made in sub-screens (permissions, premium,
        // config lists) show as soon as the user returns.
        refreshViews();

        // The removal action is sent only when the overlay service's static instance exists, so
        // this screen never starts the service just to clear it.
        if (OverlayService.overlayService != null) {
            OverlayService.startServiceExt(this, "ACION_REMOVE_ALL_EXT");
        }
        // Sets the rate dialog's ignore-recent-prompt flag to true every time this screen comes to
        // the foreground.
        RateDialog.setIgnoreRecentPrompt(true);
        binding.rlBannerTheme.startAutoScroll();
        // Text color is refreshed after auto-scroll restarts so that any theme change made in a
        // sub-screen is applied to the banner.
        binding.rlBannerTheme.refreshTextColor();
    }

    /**
     * Static so the value survives the instance swap done by recreate(). It is set in recreate()
     * and consumed and cleared by the next onCreate.
     */
    private static boolean recreating;

    @Override
    public void recreate() {
        // Must be set before super.recreate(), because the new instance's onCreate reads it to
        // skip the splash overlay and interstitial.
        recreating = true;
        super.recreate();
    }

    /**
     * Recomputes which rows are visible from current state. Later sections can override earlier
     * ones, and the premium block at the end overrides the list sections, so the order of sections
     * matters.
     */
    private void refreshViews() {
        // Requires both granted access and a live service instance. Example: access granted but
        // the service not yet connected still shows the permission row.
        if (NotificationAccessHelper.isEnabled(this) && NotificationServiceCustom.myService != null) {
            binding.rlNotificationPermission.setVisibility(View.GONE);
        } else {
            binding.rlNotificationPermission.setVisibility(View.VISIBLE);
        }

        if (Prefs.getInstance().isPremium()) {
            binding.rlPurchase.setVisibility(View.GONE);
        } else {
            binding.rlPurchase.setVisibility(View.VISIBLE);
        }

        // The result may arrive off the main thread, so view changes are posted with
        // runOnUiThread. Status 0 hides the default-launcher prompt; any other value shows it.
        LauncherHelper.checkDefaultLauncher(this, status -> {
            runOnUiThread(() -> {
                if (status == 0) {
                    binding.rlDefault.setVisibility(View.GONE);
                } else {
                    binding.rlDefault.setVisibility(View.VISIBLE);
                }
            });
        });

        // The apply-text row is shown while a restart is queued in prefs, inviting the user to
        // apply pending changes.
        if (LauncherPrefs.getInstance().isQueueRestart()) {
            binding.applyText.setVisibility(View.VISIBLE);
        } else {
            binding.applyText.setVisibility(View.GONE);
        }

        try {
            // Any null link in this config chain throws and is swallowed, leaving both rows with
            // whatever visibility they already had.
            if (BaseApplication.getInstance().getBaseConfig().getReferer_link().getTiktok_page().isActive()) {
                binding.rlTikTok.setVisibility(View.VISIBLE);
                binding.llTikTok0.setVisibility(View.VISIBLE);
            } else {
                binding.rlTikTok.setVisibility(View.GONE);
                binding.llTikTok0.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {

        }

        // Runs after the config check so that a user's earlier dismissal wins over an active
        // remote entry for the small block, while the main rlTikTok row stays config-driven.
        if (LauncherPrefs.getInstance().isGoneTiktok()) {
            binding.llTikTok0.setVisibility(View.GONE);
        }

        try {
            // Same null-tolerant pattern as above; the row's visibility follows the remote
            // Youtube_page active flag.
            if (BaseApplication.getInstance().getBaseConfig().getReferer_link().getYoutube_page().isActive()) {
                binding.rlYoutube.setVisibility(View.VISIBLE);
            } else {
                binding.rlYoutube.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {

        }

        try {
            // The more-apps list is initialized before it is read; the other two lists below read
            // their data without this step.
            Application.getInstance2().getConfig().initMoreApps(this);
            // The container is cleared first because refreshViews runs on every resume; without
            // this, each return would append another copy of every item.
            binding.llMoreAppsItem.removeAllViews();
            if (Application.getInstance2().getConfig().getMore_apps().size() > 0) {
                binding.llMoreApps.setVisibility(View.VISIBLE);
                for (int i = 0; i < Application.getInstance2().getConfig().getMore_apps().size(); i++) {
                    BaseConfig.more_apps more_app = Application.getInstance2().getConfig().getMore_apps().get(i);
                    MoreAppItemView more_appItemView = new MoreAppItemView(this);
                    more_appItemView.setItem(more_app);
                    binding.llMoreAppsItem.addView(more_appItemView);
                    // Only the last item loses its divider, so items are separated but nothing
                    // trails the list. Example: with 3 entries, i == 2 hides the divider.
                    if (i == Application.getInstance2().getConfig().getMore_apps().size() - 1) {
                        more_appItemView.binding.divider.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.llMoreApps.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("more apps settings", e);
        }

        try {
            // Same rebuild pattern as more apps, but uses the detail-style item view for each tool
            // entry.
            binding.llMoreToolsItem.removeAllViews();
            if (Application.getInstance2().getConfig().getMore_tool().size() > 0) {
                binding.llMoreTools.setVisibility(View.VISIBLE);
                for (int i = 0; i < Application.getInstance2().getConfig().getMore_tool().size(); i++) {
                    BaseConfig.more_apps more_app = Application.getInstance2().getConfig().getMore_tool().get(i);
                    MoreAppDetailView more_appItemView = new MoreAppDetailView(this);
                    more_appItemView.setItem(more_app);
                    binding.llMoreToolsItem.addView(more_appItemView);
                    if (i == Application.getInstance2().getConfig().getMore_tool().size() - 1) {
                        more_appItemView.binding.divider.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.llMoreTools.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("more tool settings", e);
        }

        try {
            // Game items are rebuilt without divider handling. The separating line is shown or
            // hidden together with the section.
            binding.llIgGamesItem.removeAllViews();
            if (Application.getInstance2().getConfig().getList_ig_games().size() > 0) {
                binding.llIgGames.setVisibility(View.VISIBLE);
                binding.lineIgGames.setVisibility(View.VISIBLE);
                for (int i = 0; i < Application.getInstance2().getConfig().getList_ig_games().size(); i++) {
                    BaseConfig.ig_games ig_games = Application.getInstance2().getConfig().getList_ig_games().get(i);
                    GameItemView gameItemView = new GameItemView(this);
                    gameItemView.setItem(ig_games);
                    binding.llIgGamesItem.addView(gameItemView);
                }
            } else {
                binding.llIgGames.setVisibility(View.GONE);
                binding.lineIgGames.setVisibility(View.GONE);
                binding.lineIgGames.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("ig games settings", e);
        }

        // Premium users get a premium header and support text, and all promo lists are forced
        // hidden even when the sections above made them visible.
        if (Prefs.getInstance().isPremium()) {
            binding.tvSupport.setText(getString(R.string.settings_new_more_chat_support_pro));
            binding.drawerBannerIvVip.setVisibility(View.VISIBLE);
            binding.drawerBannerTvName.setText(R.string.app_name_pre);
            binding.drawerLlBanner.setBackgroundResource(R.drawable.premium_drawer_banner_bg);
            binding.lineIgGames.setVisibility(View.GONE);
            binding.llIgGames.setVisibility(View.GONE);
            binding.llMoreApps.setVisibility(View.GONE);
            binding.llMoreTools.setVisibility(View.GONE);

            binding.rlActionbar.setBackgroundResource(R.drawable.premium_header_bg);
            binding.actionbarTitle.setText(R.string.app_name_pre);
            binding.ivPre.setVisibility(View.VISIBLE);
            // The icon choice follows dark mode: dark mode uses premium_header_ic_pro and light
            // mode uses premium_header_ic_pro_dark.
            if (LauncherPrefs.getInstance().isDarkMode()) {
                binding.ivPre.setImageResource(R.drawable.premium_header_ic_pro);
            } else {
                binding.ivPre.setImageResource(R.drawable.premium_header_ic_pro_dark);
            }

        } else {
            // The non-premium branch restores the free header but does not touch the list
            // sections, which keep the visibility the code above set.
            binding.tvSupport.setText(getString(R.string.settings_new_more_chat_support));
            binding.drawerBannerIvVip.setVisibility(View.GONE);
            binding.drawerBannerTvName.setText(R.string.app_name);
            binding.drawerLlBanner.setBackgroundResource(R.drawable.settings_new_actionbar_bg_header);
            binding.rlActionbar.setBackgroundColor(getSecondaryBackgroundColor());
            binding.actionbarTitle.setText(R.string.app_name);
            binding.ivPre.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from onCreate. Nearly every feature row logs a hit under one event name with its
     * own label and then goes through openFeatureWithAd, so an ad precedes each sub-screen.
     */
    private void setupClickListeners() {
        binding.rliOS26.setOnClickListener(v -> {
            AdEventLogger.logHit("hit_Feature_screen_Home", "liquid_glass");
            openFeatureWithAd(WidgetConfig.SettingsPage.OS26);
        });

        binding.rlGoToLauncher.setOnClickListener(v -> {
            // Failures opening the home screen are swallowed, so the click does nothing rather
            // than crashing.
            try {
                LauncherUtils.openHomeScreen(this);
            } catch (Exception ignore) {
            }
        });

        findViewById(R.id.rlPet).setOnClickListener(v -> {
            AdEventLogger.logHit("hit_Feature_screen_Home", "pet");
            openFeatureWithAd(WidgetConfig.SettingsPage.PET);
        });

        findViewById(R.id.activity_settings_al).setOnClickListener(v -> {
            AdEventLogger.logHit("hit_Feature_screen_Home", "app_library");
            openFeatureWithAd(WidgetConfig.SettingsPage.AL);
        });

        findViewById(R.id.activity_settings_darkmode).setOnClickListener(v -> {
            AdEventLogger.logHit("hit_Feature_screen_Home", "dark_mode");
            openFeatureWithAd(WidgetConfig.SettingsPage.DARKMODE);
        });

        // The policy URL comes from AppFlags at click time, not from remote config.
        findViewById(R.id.activity_settings_policy).setOnClickListener(v -> DimensionUtils.openUrl(this, AppFlags.getPolicyUrl()));

        findViewById(R.id.activity_settings_web).setOnClickListener(v -> DimensionUtils.openUrl(this, "https://app-site.example/"));

        binding.ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer holds the menu pane; the menu icon is its only opener set up here.
                binding.drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        findViewById(R.id.activity_settings_new_rlDefault_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false to requestDefaultLauncher, while the rlSelectDefault row below
                // passes true for the same request.
                LauncherHelper.requestDefaultLauncher(SettingsActivity.this, false);
            }
        });

        findViewById(R.id.activity_settings_new_actionbar_ivShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text includes a store listing link built from this app's own package
                // name, so it follows the installed package.
                DimensionUtils.shareText(SettingsActivity.this, "Best launcher application\nhttps://play.google.com/store/apps/details?id=" + getPackageName(), "", "Choosen Application");
            }
        });

        // Opens the system notification-access screen; on return, onResume calls refreshViews,
        // which hides the permission row once access and the service are both present.
        binding.notificationPermissionTvAgree.setOnClickListener(v -> NotificationAccessHelper.openNotificationAccess(this));

        binding.applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queues a restart and closes settings without touching any other state.
                LauncherPrefs.getInstance().setQueueRestart(true);
                finish();
            }
        });

        binding.rlDesktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "desktop");
                openFeatureWithAd(WidgetConfig.SettingsPage.DESKTOP);
            }
        });

        binding.rlTransformer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "scroll_effect");
                openFeatureWithAd(WidgetConfig.SettingsPage.SCROLL);
            }
        });

        binding.rlDock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "dock");
                openFeatureWithAd(WidgetConfig.SettingsPage.DOCK);
            }
        });

        findViewById(R.id.activity_settings_fonts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "fonts");
                openFeatureWithAd(WidgetConfig.SettingsPage.FONT_STYLE);
            }
        });

        binding.rlNotificationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "noti_center");
                openFeatureWithAd(WidgetConfig.SettingsPage.NC);
            }
        });

        binding.rlControlCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "control_center");
                openFeatureWithAd(WidgetConfig.SettingsPage.CC);
            }
        });

        binding.rlLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "languages");
                openFeatureWithAd(WidgetConfig.SettingsPage.LANGUAGE);
            }
        });

        binding.rlOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "general");
                openFeatureWithAd(WidgetConfig.SettingsPage.OTHER);
            }
        });

        findViewById(R.id.activity_settings_home_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "x_bar");
                openFeatureWithAd(WidgetConfig.SettingsPage.XHOMEBAR);
            }
        });

        findViewById(R.id.activity_settings_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The theme row goes straight to the ad without logging a hit, unlike the other
                // feature rows.
                openFeatureWithAd(WidgetConfig.SettingsPage.THEME);
            }
        });

        binding.rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "assistive_touch");
                openFeatureWithAd(WidgetConfig.SettingsPage.ASS_TOUCH);
            }
        });

        findViewById(R.id.activity_settings_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "weather");
                openFeatureWithAd(WidgetConfig.SettingsPage.WEATHER);
            }
        });

        binding.rlWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "wallpaper");
                openFeatureWithAd(WidgetConfig.SettingsPage.WALLPAPER);
            }
        });

        binding.rlAppLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "app_lock");
                // Lock style -1 means no lock is set up, which sends the user to the lock settings
                // flow.
                int typeAppLock = LauncherPrefs.getInstance().getStyleAppLock();
                if (typeAppLock != -1) {
                    switch (typeAppLock) {
                        case 0:
                        case 1:
                            // no password stored yet: reset the lock style and open the setup screen
                            if (TextUtils.isEmpty(LauncherPrefs.getInstance().getPassAppLock())) {
                                LauncherPrefs.getInstance().setStyleAppLock(-1);
                                openFeatureWithAd(WidgetConfig.SettingsPage.APP_LOCK);
                                return;
                            }
                        case 2:
                            // The pass screen gets this package and SettingsAppLock's class name
                            // so it can open lock settings after verification; this route shows no
                            // interstitial. Style values other than -1, 0, 1 and 2 match no case
                            // and the click does nothing.
                            Intent intent = new Intent(SettingsActivity.this, AppLockPassActivity.class);
                            intent.putExtra("packageName", getPackageName());
                            intent.putExtra("className", SettingsAppLock.class.getName());
                            startActivity(intent);
                            return;
                    }
                } else {
                    openFeatureWithAd(WidgetConfig.SettingsPage.APP_LOCK);
                }
            }
        });

        binding.rlHideApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "hide_apps");
                openFeatureWithAd(WidgetConfig.SettingsPage.HIDE_APP);
            }
        });

        binding.rlSystemLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "disable_lock_screen");
                openFeatureWithAd(WidgetConfig.SettingsPage.SYSTEM_LS);
            }
        });

        binding.rlLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "lock_screen");
                openFeatureWithAd(WidgetConfig.SettingsPage.LS);
            }
        });

        binding.rlPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that onActivityResult can react to a completed upgrade
                // with upgradeRequestCode.
                startActivityForResult(new Intent(SettingsActivity.this, UpgradePremiumActivity.class), upgradeRequestCode);
            }
        });

        binding.rlFAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DimensionUtils.openUrl(SettingsActivity.this, "https://app-site.example/faq.php");
            }
        });

        binding.rlRateFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument true is passed unchanged to showRateDialog.
                RateDialog.showRateDialog(SettingsActivity.this, true);
            }
        });

        binding.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DimensionUtils.shareText(SettingsActivity.this, "Best launcher application\nhttps://play.google.com/store/apps/details?id=" + getPackageName(), "", "Choosen App");
            }
        });

        binding.rlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three choices: Cancel does nothing; "Yes, And clear all data" wipes databases,
                // files and prefs; "Yes" only queues a restart.
                AlertDialog.Builder dialog = LauncherUtils.createDialogBuilder(SettingsActivity.this);
                dialog.setTitle(getString(R.string.settings_new_more_reset));
                dialog.setMessage(getString(R.string.settings_new_more_reset_msg));
                dialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.setNegativeButton("Yes, And clear all data", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.pb.setVisibility(View.VISIBLE);
                        // Database resets sit in their own try, so a failure here still lets the
                        // file and preference reset below run.
                        try {
                            Application.getInstance2().getDatabase().resetAppLibrary();
                            ItemRepository.getInstance().clearAll();
                            new AppCategoryDb(SettingsActivity.this).resetVersionFlag();
                        } catch (Exception e) {
                            Logger.error("reset data db", e);
                        }
                        try {
                            // Only entries directly inside the icons folder are deleted, and the
                            // folder itself stays; File.delete fails on non-empty subfolders.
                            File path = new File(getFilesDir() + "/icons/");
                            if (path.exists() && path.isDirectory()) {
                                File[] files = path.listFiles();
                                for (File file : files) {
                                    file.delete();
                                }
                            }

                            File path1 = new File(BaseApplication.getInstance().getFilesDir() + "/wallpaper/shuffle/");
                            // The shuffle wallpaper folder is deleted recursively, unlike the flat
                            // icon cleanup above.
                            LauncherUtils.deleteRecursive(path1);

                            // Prefs are reset first, and the icon pack is then set to this app's
                            // own package. IconPackManager is released before init so that the
                            // reload uses the reset settings.
                            LauncherPrefs.getInstance().reset();
                            LauncherPrefs.getInstance().setIconPack(getPackageName());
                            IconPackManager.release(true);
                            ThemeSettings.get().usingBack(false);
                            IconPackManager.init(true, false, false);
                            // The reset time is recorded in Prefs after the icon pack has been
                            // re-initialized.
                            Prefs.getInstance().setLastResetTime(System.currentTimeMillis());
                            // The widget host is deleted only if Home's static host exists, so a
                            // reset works even when Home was never created.
                            if (Home.appWidgetHost != null) {
                                Home.appWidgetHost.deleteHost();
                            }
                        } catch (Exception e) {
                            Logger.error("reset data pref", e);
                        }

                        // Runs regardless of the two try blocks: a restart is queued, the
                        // repository listener is detached, and a refresh starts before this screen
                        // finishes.
                        LauncherPrefs.getInstance().setQueueRestart(true);
                        AppRepository.getInstance(Application.getInstance2()).setListener(null);
                        AppRepository.getInstance(Application.getInstance2()).refresh();
                        finish();
                    }
                });
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps all data and only queues the restart, the same as the apply-text
                        // row.
                        LauncherPrefs.getInstance().setQueueRestart(true);
                        finish();
                    }
                });
                // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick
                // one of the three buttons.
                dialog.setCancelable(false);
                dialog.create().show();
            }
        });

        binding.rlSelectDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same request as the default-launcher prompt above, but with the flag set to
                // true.
                LauncherHelper.requestDefaultLauncher(SettingsActivity.this, true);
            }
        });

        findViewById(R.id.activity_settings_app_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdEventLogger.logHit("hit_Feature_screen_Home", "default_app");
                openFeatureWithAd(WidgetConfig.SettingsPage.DEFAULT_APP);
            }
        });

        binding.rlSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps; the address
                // and subject come from extras.
                Intent intent0 = new Intent(Intent.ACTION_SENDTO);
                intent0.setData(Uri.parse("mailto:"));
                intent0.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app-site.example"});
                intent0.putExtra(Intent.EXTRA_SUBJECT, "Support " + getString(R.string.app_name));

                // Without a matching app, resolveActivity returns null and the click silently does
                // nothing instead of throwing ActivityNotFoundException.
                if (intent0.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent0);
                }
            }
        });

        findViewById(R.id.activity_settings_fanPage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fan page URL is re-read from remote config on each click. An empty value or
                // no app able to view it makes the click a no-op.
                if (!TextUtils.isEmpty(BaseApplication.getInstance().getBaseConfig().getConfig_apps().getFanpage())) {
                    Intent intent0 = new Intent(Intent.ACTION_VIEW);
                    intent0.setData(Uri.parse(BaseApplication.getInstance().getBaseConfig().getConfig_apps().getFanpage()));
                    if (intent0.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent0);
                    }
                }

            }
        });

        findViewById(R.id.activity_settings_manager_subs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store's subscription management page; a launch failure is swallowed.
                try {
                    final String urlSub = "https://play.google.com/store/account/subscriptions";
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSub));
                    startActivity(myIntent);
                } catch (Exception ignore) {

                }

            }
        });

        // Link targets are read from config when clicked. These rows are visible only when
        // refreshViews found the matching entry active.
        binding.rlTikTok.setOnClickListener(v -> DimensionUtils.openUrl(this, BaseApplication.getInstance().getBaseConfig().getReferer_link().getTiktok_page().getUrl_follow()));
        binding.tiktok0IvFollow.setOnClickListener(v -> DimensionUtils.openUrl(this, BaseApplication.getInstance().getBaseConfig().getReferer_link().getTiktok_page().getUrl_follow()));
        // Hides the small block immediately and persists the dismissal, so the isGoneTiktok check
        // in refreshViews keeps it hidden on later resumes.
        binding.tiktok0IvClose.setOnClickListener(v -> {
            binding.llTikTok0.setVisibility(View.GONE);
            LauncherPrefs.getInstance().setGoneTiktok(true);
        });
        binding.rlYoutube.setOnClickListener(v -> DimensionUtils.openUrl(this, BaseApplication.getInstance().getBaseConfig().getReferer_link().getYoutube_page().getUrl_follow()));
    }

    /**
     * The target screen opens only from the ad's onAdClosed callback, so a sub-screen starts after
     * the interstitial is dismissed. The two flags and the "inter_settings" placement name are
     * passed through to InterstitialManager unchanged.
     */
    private void openFeatureWithAd(WidgetConfig.SettingsPage page) {
        InterstitialManager.getInstance().showAd(this, new AdCallback() {
            @Override
            public void onAdClosed() {
                startFeatureActivity(page);
            }
        }, true, false, "inter_settings");
    }

    private void checkInAppUpdate() {
        Logger.debug("inAppUpdate 00000");
        // The skip flag is keyed by today's date in yyyyMMdd form, so a skip recorded today
        // expires when the date changes.
        String dateSkip = DimensionUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd");
        if (LauncherPrefs.getInstance().isSkipInappUpdate(dateSkip)) {
            Logger.debug("inAppUpdate skipInAppUpdate " + dateSkip);
            return;
        }

        // The info request is asynchronous; the listeners below run later, after this method has
        // already returned and logged its final line.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // availability 2 = update available, 3 = update already in progress; update type 0 = flexible, 1 = immediate
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            Logger.info("inAppUpdate " + appUpdateInfo.updateAvailability() + " " + appUpdateInfo.installStatus() + " " + appUpdateInfo.isUpdateTypeAllowed(0) + " " + appUpdateInfo.isUpdateTypeAllowed(1));
            if (appUpdateInfo.updateAvailability() == 2
                    && appUpdateInfo.isUpdateTypeAllowed(1)) {


                // The day is marked as handled before the flow starts, so declining the immediate
                // update does not prompt again until the next day.
                LauncherPrefs.getInstance().setSkipInappUpdate(dateSkip, true);

                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, SettingsActivity.this, updateRequestCode);
                } catch (Exception e) {
                    Logger.warn("inAppUpdate " + e.getMessage());
                }
            } else if (appUpdateInfo.updateAvailability() == 3) {
                // An update already in progress is resumed on every call and never marks the day
                // as skipped.
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, SettingsActivity.this, updateRequestCode);
                } catch (Exception e) {
                    Logger.warn("inAppUpdate " + e.getMessage());
                }

            }
        });

        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.debug("inAppUpdate onFailure " + e.getMessage());
            }
        });

        appUpdateInfoTask.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Logger.debug("onCanceled 22222");
            }
        });
        Logger.debug("inAppUpdate 11111");
    }

    /**
     * Public and typed Object so that it can be called with arbitrary values; anything that is not
     * a SettingsPage is ignored.
     */
    public void startFeatureActivity(Object model) {
        Logger.verbose("onClose Settings " + model);
        if (model instanceof WidgetConfig.SettingsPage) {
            WidgetConfig.SettingsPage page = (WidgetConfig.SettingsPage) model;
            Intent intent1 = null;
            switch (page) {
                case THEME:
                    intent1 = new Intent(SettingsActivity.this, SelectThemeActivityV3.class);
                    // Only the theme screen gets an extra, telling it that settings opened it.
                    intent1.putExtra("isSettings", true);
                    break;
                case WEATHER:
                    intent1 = new Intent(SettingsActivity.this, SettingsWeather.class);
                    break;
                case WALLPAPER:
                    intent1 = new Intent(SettingsActivity.this, SettingsWallpaper.class);
                    break;
                case APP_LOCK:
                    intent1 = new Intent(SettingsActivity.this, SettingsAppLock.class);
                    break;
                case HIDE_APP:
                    intent1 = new Intent(SettingsActivity.this, SettingsHideApps.class);
                    break;
                case LS:
                    intent1 = new Intent(SettingsActivity.this, SettingsLockScreen.class);
                    break;
                case SYSTEM_LS:
                    intent1 = new Intent(SettingsActivity.this, SettingsHelpDisableLS.class);
                    break;
                case OTHER:
                    intent1 = new Intent(SettingsActivity.this, SettingsOthers.class);
                    break;
                case XHOMEBAR:
                    intent1 = new Intent(SettingsActivity.this, SettingsHomeBar.class);
                    break;
                case ASS_TOUCH:
                    intent1 = new Intent(SettingsActivity.this, SettingsTouch.class);
                    break;
                case NC:
                    intent1 = new Intent(SettingsActivity.this, SettingsNotificationCenter.class);
                    break;
                case CC:
                    intent1 = new Intent(SettingsActivity.this, SettingsControlCenter.class);
                    break;
                case LANGUAGE:
                    intent1 = new Intent(SettingsActivity.this, SettingsLanguage.class);
                    break;
                case SCROLL:
                    intent1 = new Intent(SettingsActivity.this, SettingsTransformer.class);
                    break;
                case DOCK:
                    intent1 = new Intent(SettingsActivity.this, SettingsDock.class);
                    break;
                case FONT_STYLE:
                    intent1 = new Intent(SettingsActivity.this, SettingsFonts.class);
                    break;
                case DEFAULT_APP:
                    intent1 = new Intent(SettingsActivity.this, SettingsAppDefault.class);
                    break;
                case DESKTOP:
                    intent1 = new Intent(SettingsActivity.this, SettingsDesktop.class);
                    break;
                case DARKMODE:
                    intent1 = new Intent(SettingsActivity.this, SettingsDarkMode.class);
                    break;
                case OS26:
                    intent1 = new Intent(SettingsActivity.this, SettingsiOS26.class);
                    break;
                case AL:
                    intent1 = new Intent(SettingsActivity.this, SettingsAL.class);
                    break;
                case PET:
                    intent1 = new Intent(SettingsActivity.this, SettingsPet.class);
                    break;
            }

            // Pages without a case leave intent1 null, and an unresolvable intent is skipped too,
            // so neither path starts anything or throws.
            if (intent1 != null && intent1.resolveActivity(getPackageManager()) != null)
                startActivity(intent1);
        }
    }
}
