/*
 * Wraps Firebase Remote Config as a lazily created singleton and turns remote keys into typed app
 * settings. The constructor applies settings and in-app defaults, starts a fetch-and-activate, and
 * registers a real-time listener that activates each pushed update, so values read later may
 * change during the session. Every getter reads one key inside try/catch and, on any exception,
 * logs and returns a hard-coded fallback. Five of those fallbacks follow
 * AppFlags.isAppsFlyerBuild() instead of a constant.
 */
package app.ads;

import util.AppFlags;
import util.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import app.MiscRes;

import app.config.ConfigSettings;
import app.config.ConfigUpdate;
import app.config.RemoteConfigCallback;

public class RemoteConfigManager {
    private FirebaseRemoteConfig remoteConfig;
    private static RemoteConfigManager instance;

    /**
     * Creates the instance through init() on the first call, and later calls return the same
     * object.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null)
            init();
        return instance;
    }

    public static void init() {
        if (instance == null)
            instance = new RemoteConfigManager();
    }

    /**
     * The constructor is public, so calling new directly creates a separate instance that
     * registers its own fetch and update listener.
     */
    public RemoteConfigManager() {
        // Any exception is logged and swallowed. If it comes from
        // FirebaseRemoteConfig.getInstance(), remoteConfig stays null, and every getter then
        // throws a NullPointerException inside its try and returns its fallback.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            ConfigSettings configSettings = new ConfigSettings.SettingsBuilder()
                    .setFetchTimeoutSeconds(3600L).build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            // For keys with no fetched value, Firebase resolves reads from these in-app defaults.
            remoteConfig.setDefaultsAsync(MiscRes.remoteConfigDefaults);
            remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        boolean updated = task.getResult();
                    }
                }
            });

            // On each real-time update, the updated keys are logged once activate() completes.
            // Update errors are ignored.
            remoteConfig.addOnConfigUpdateListener(new RemoteConfigCallback() {
                @Override
                public void onSuccess(final ConfigUpdate update) {
                    // Receive real-time updated Remote Config data here
                    remoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> task) {
                            Logger.info("Remote config updated keys: " + update.getUpdatedKeys());
                        }
                    });
                }

                @Override
                public void onError(FirebaseRemoteConfigException error) {

                }
            });
        } catch (Exception e) {
            Logger.error("RemoteConfigManager " + e.getMessage());
        }
    }

    /**
     * The getters share one pattern: the fallback applies only when the read throws, not when a
     * key is absent, because Firebase then returns the in-app default or its own static default
     * (false or 0). Each key string must match the Remote Config key exactly.
     */
    public boolean isWallpaperScreen() {
        try {
            return remoteConfig.getBoolean("wallpaper_screen");
        } catch (Exception e) {
            Logger.error("wallpaperScreen " + e.getMessage());
        }
        return true;
    }

    public boolean isAdsAppOpen() {
        try {
            return remoteConfig.getBoolean("ads_app_open");
        } catch (Exception e) {
            Logger.error("adsAppOpen " + e.getMessage());
        }
        // On failure, this is true only in AppsFlyer builds. isBannerSplash, isRatingPopup and
        // both native-language getters follow the same flag.
        return AppFlags.isAppsFlyerBuild();
    }

    public long getAdsInterval() {
        try {
            return remoteConfig.getLong("ads_interval");
        } catch (Exception e) {
            Logger.error("adsInterval " + e.getMessage());
        }
        return 15;
    }

    public boolean isBannerSplash() {
        try {
            return remoteConfig.getBoolean("banner_splash");
        } catch (Exception e) {
            Logger.error("bannerSplash " + e.getMessage());
        }
        return AppFlags.isAppsFlyerBuild();
    }

    public long getCollapsInterval() {
        try {
            return remoteConfig.getLong("collaps_interval");
        } catch (Exception e) {
            Logger.error("collapsInterval " + e.getMessage());

        }
        return 1;
    }

    public int getNativeThemeItemPerAd() {
        try {
            // The cast keeps the low 32 bits, so a remote value of 4294967302 becomes 6, while
            // values inside int range pass unchanged.
            return (int) remoteConfig.getLong("native_theme_item_per_ad");
        } catch (Exception e) {
            Logger.error("getAds_interval " + e.getMessage());
        }
        return 6;
    }

    public int getNativeThemeStartAd() {
        try {
            return (int) remoteConfig.getLong("native_theme_start_ad");
        } catch (Exception e) {
            Logger.error("getAds_interval " + e.getMessage());
        }
        return 3;
    }

    public boolean isLanguageScreen() {
        try {
            return remoteConfig.getBoolean("language_screen");
        } catch (Exception e) {
            Logger.error("languageScreen " + e.getMessage());
        }
        return true;
    }

    public boolean isOnboardScreen() {
        try {
            return remoteConfig.getBoolean("obd_screen");
        } catch (Exception e) {
            Logger.error("onboardScreen " + e.getMessage());
        }
        return true;
    }

    public boolean isPermissionScreen() {
        try {
            return remoteConfig.getBoolean("permission_screen");
        } catch (Exception e) {
            Logger.error("permissionScreen " + e.getMessage());
        }
        return true;
    }

    public boolean isRatingPopup() {
        try {
            return remoteConfig.getBoolean("rating_popup");
        } catch (Exception e) {
            Logger.error("rating_popup " + e.getMessage());
        }
        return AppFlags.isAppsFlyerBuild();
    }

    public boolean isShowCollapAd() {
        try {
            return remoteConfig.getBoolean("show_collap_ad");
        } catch (Exception e) {
            Logger.error("showCollapsibleAd " + e.getMessage());
        }
        return true;
    }

    /**
     * This is the only boolean getter here whose exception fallback is a constant false, so the
     * setting reads as off when config cannot be read.
     */
    public boolean isShowInterPermission() {
        try {
            return remoteConfig.getBoolean("show_inter_permission");
        } catch (Exception e) {
            Logger.error("showInterPermission " + e.getMessage());
        }
        return false;
    }

    public boolean isShowNativeLanguage() {
        try {
            return remoteConfig.getBoolean("show_native_language");
        } catch (Exception e) {
            Logger.error("showNativeLanguage " + e.getMessage());
        }
        return AppFlags.isAppsFlyerBuild();
    }

    public boolean isShowNativeLanguageClick() {
        try {
            return remoteConfig.getBoolean("show_native_language_click");
        } catch (Exception e) {
            Logger.error("showNativeLanguageClick " + e.getMessage());
        }
        return AppFlags.isAppsFlyerBuild();
    }

    public boolean isShowNativeOnboard() {
        try {
            return remoteConfig.getBoolean("show_native_onboard");
        } catch (Exception e) {
            Logger.error("showNativeOnboard " + e.getMessage());
        }
        return true;
    }

    public boolean isShowNativeOptimizing() {
        try {
            return remoteConfig.getBoolean("show_native_optimizing");
        } catch (Exception e) {
            Logger.error("showNativeOptimizing " + e.getMessage());
        }
        return true;
    }

    public boolean isShowNativePermission() {
        try {
            return remoteConfig.getBoolean("show_native_permission");
        } catch (Exception e) {
            Logger.error("showNativePermission " + e.getMessage());
        }
        return true;
    }

    public boolean isShowNativeSh() {
        try {
            return remoteConfig.getBoolean("show_native_sh");
        } catch (Exception e) {
            Logger.error("showNativeSH " + e.getMessage());
        }
        return true;
    }

    public boolean isShowNativeSm() {
        try {
            return remoteConfig.getBoolean("show_native_sm");
        } catch (Exception e) {
            Logger.error("showNativeSM " + e.getMessage());
        }
        return true;
    }

    public boolean isShowNativeSettingUp() {
        try {
            return remoteConfig.getBoolean("show_native_setting_up");
        } catch (Exception e) {
            Logger.error("showNativeSettingUp " + e.getMessage());
        }
        return true;
    }

    public boolean isShowNativeSetting() {
        try {
            return remoteConfig.getBoolean("show_native_setting");
        } catch (Exception e) {
            Logger.error("showNativeSettings " + e.getMessage());
        }
        return true;
    }

    public boolean isShowNativeWeather() {
        try {
            return remoteConfig.getBoolean("show_native_weather");
        } catch (Exception e) {
            Logger.error("showNativeWeather " + e.getMessage());
        }
        return true;
    }

    public long getTimeReloadCollapAd() {
        try {
            return remoteConfig.getLong("time_reload_collap_ad");
        } catch (Exception e) {
            Logger.error("timeReloadCollapsible " + e.getMessage());
        }
        return 20;
    }

}
