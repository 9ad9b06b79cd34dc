/*
 * Builds a settings screen that lists the "more apps" and "more tools" entries from the
 * application's base config, each group in its own card. A card is hidden when its list is empty;
 * otherwise one MoreAppView per entry is appended in list order. onAdsPostCreate then sets a fixed
 * status-bar colour in light mode or gives both cards the secondary background in dark mode.
 */
package com.ralrefen.openlauncher.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.SettingsActivityBase;
import com.alnolor.base.dao.BaseConfig;

import app.launcher.LauncherPrefs;

import app.binding.ThemeGiftBinding;

import app.overlay.MoreAppView;

public class ThemeGiftActivity extends SettingsActivityBase {

    private ThemeGiftBinding binding;

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // In light mode only the status bar is recoloured; the cards keep their layout colours.
        if (!LauncherPrefs.getInstance().isDarkMode()) {
            getWindow().setStatusBarColor(Color.parseColor("#28a8ea"));
        } else {
            binding.cvMoreTools.setCardBackgroundColor(getSecondaryBackgroundColor());
            binding.cvMoreApps.setCardBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ThemeGiftBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> onBackPressed());

        // An empty list hides the whole card instead of showing an empty one.
        if (Application.getInstance2().getBaseConfig().getMore_apps().size() > 0) {
            binding.cvMoreApps.setVisibility(View.VISIBLE);
            for (int i = 0; i < Application.getInstance2().getBaseConfig().getMore_apps().size(); i++) {
                BaseConfig.more_apps moreApp = Application.getInstance2().getBaseConfig().getMore_apps().get(i);
                MoreAppView moreAppView = new MoreAppView(this);
                moreAppView.setItem(moreApp);
                binding.llMoreAppsItem.addView(moreAppView);
                // no divider below the last item
                if (i == Application.getInstance2().getBaseConfig().getMore_apps().size() - 1) {
                    moreAppView.binding.line.setVisibility(View.GONE);
                }
            }
        } else {
            binding.cvMoreApps.setVisibility(View.GONE);
        }

        // Same card-hiding and last-divider rules as the apps list above.
        if (Application.getInstance2().getBaseConfig().getMore_tool().size() > 0) {
            binding.cvMoreTools.setVisibility(View.VISIBLE);
            for (int i = 0; i < Application.getInstance2().getBaseConfig().getMore_tool().size(); i++) {
                BaseConfig.more_apps moreTool = Application.getInstance2().getBaseConfig().getMore_tool().get(i);
                MoreAppView moreAppView = new MoreAppView(this);
                moreAppView.setItem(moreTool);
                binding.llMoreToolsItem.addView(moreAppView);
                if (i == Application.getInstance2().getBaseConfig().getMore_tool().size() - 1) {
                    moreAppView.binding.line.setVisibility(View.GONE);
                }
            }

        } else {
            binding.cvMoreTools.setVisibility(View.GONE);
        }


    }
}
