/*
 * Lets the user pick an app language from the supported locales before later setup steps. If the
 * language step is not due, onCreate goes straight to proceedToNextScreen. Otherwise it fills the
 * list, scrolls to the saved language, and shows either a native ad or a banner per remote config.
 * It also preloads the onboarding ad when onboarding will follow. Picking a locale saves it, can
 * reload the native ad under another ID, and reveals the continue button. Continue and back both
 * call proceedToNextScreen, which marks the step shown and opens onboarding, wallpaper, permission
 * or home in that order.
 */
package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import util.ContextUtils;
import util.Logger;
import util.Prefs;

import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

import app.ads.RemoteConfigManager;
import ads.AdsManager;
import app.adapter.LocaleAdapter;
import app.binding.LanguageStartBinding;
import app.launcher.LauncherUtils;

import java.util.Locale;

public class StartLanguage extends BaseAdsActivity {

    private LanguageStartBinding binding;
    private LocaleAdapter languageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        if (!Prefs.getInstance().isLanguageStep()) {
            proceedToNextScreen();
            return;
        }

        binding = LanguageStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupLanguageList();
        setupNextButton();

        Logger.logInfo("showNativeLanguage " + RemoteConfigManager.getInstance().isShowNativeLanguage());

        if (RemoteConfigManager.getInstance().isShowNativeLanguage()) {
            // The native view comes from the same AdsManager call the splash screen uses to
            // preload. onLocaleSelected later finds it as the container's first child.
            binding.adsContainer.addView(AdsManager.loadLanguageNativeAd());
        } else {
            binding.adsBanner.loadAd();
        }

        if (Prefs.getInstance().isOnboardingStep()) {
            AdsManager.loadOnboardingAd();
        }
    }

    private void setupNextButton() {
        StartLanguage activity = this;
        binding.continueText.setOnClickListener(view -> {
            // Clicks count only while the button is visible. Selecting a locale is what makes it
            // visible.
            if (activity.binding.continueText.getVisibility() != View.VISIBLE) return;
            activity.proceedToNextScreen();
        });
    }

    private void setupLanguageList() {
        languageAdapter = new LocaleAdapter(this, true);
        languageAdapter.setListener(new LocaleAdapter.LocaleClickListener() {
            @Override
            public void onLocaleSelected(Locale locale) {
                // The ad is reloaded under the language-click ID on every selection, but only when
                // the container's first child is an AdsNative (as after the native branch of
                // onCreate) and remote config allows it.
                if (binding.adsContainer.getChildAt(0) instanceof AdsNative) {
                    AdsNative native1 = (AdsNative) binding.adsContainer.getChildAt(0);
                    if (RemoteConfigManager.getInstance().isShowNativeLanguageClick()) {
                        native1.setAdID(getString(R.string.admob_native_id_language_click));
                        native1.loadAd2();
                    }
                }

                // Prefs is written only when the language code differs. For example, picking the
                // already saved language leaves it untouched.
                if (!locale.getLanguage().equals(Prefs.getInstance().getLanguageCode())) {
                    Prefs.getInstance().setLocale(locale);
                }

                if (binding.continueText.getVisibility() != View.VISIBLE) {
                    binding.continueText.setVisibility(View.VISIBLE);
                }
                // After each pick, the adapter's showChecked flag is cleared and every row is
                // redrawn, not just the tapped one.
                languageAdapter.showChecked = false;
                languageAdapter.notifyDataSetChanged();
            }
        });

        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(languageAdapter);

        // Locales are added after the adapter is attached, then a full refresh follows. The loop
        // scrolls to the first locale whose language code matches the saved one. If none matches,
        // the list stays at the top.
        languageAdapter.getList().addAll(ContextUtils.getSupportedLocales());
        languageAdapter.notifyDataSetChanged();

        for (int i = 0; i < languageAdapter.getList().size(); i++) {
            if (((Locale) languageAdapter.getList().get(i)).getLanguage().equals(Prefs.getInstance().getLanguageCode())) {
                binding.recyclerView.getLayoutManager().scrollToPosition(i);
                break;
            }
        }
    }

    private void proceedToNextScreen() {
        // The step is marked shown before the checks, so a later launch skips this screen even if
        // opening the next one fails.
        Prefs.getInstance().markLanguageShown();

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
            LauncherUtils.openHomeScreen(this);
        } catch (Exception e) {
            Logger.logError("startHomeLauncher", e);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen. It proceeds exactly like continue, even
        // before any locale has been chosen.
        proceedToNextScreen();
    }

    @Override
    protected void onDestroy() {
        // binding is null when onCreate skipped the step, so destroyAd is wrapped. This lets
        // super.onDestroy and the language ad release still run.
        try { binding.adsBanner.destroyAd(); } catch (Exception ignored) {}
        super.onDestroy();
        AdsManager.destroyLanguageAds();
    }
}
