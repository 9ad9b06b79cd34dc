/*
 * Lists the device's locales and switches the app language when a different one is picked. The
 * choice is saved, a restart is queued, an action_change_language event is posted, the overlay is
 * reset, its service is told to stop, and the screen is recreated. The list opens scrolled to the
 * current language.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import util.ContextUtils;
import util.Prefs;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

import app.adapter.LocaleAdapter;

import java.util.Locale;

import app.launcher.LauncherPrefs;
import app.launcher.ActionEvent;
import org.greenrobot.eventbus.EventBus;

import app.binding.LanguageSettingsBinding;

import app.capture.OverlayManager;

import androidx.core.content.ContextCompat;

public class SettingsLanguage extends SettingsActivityBase {
    private LanguageSettingsBinding binding;
    private LocaleAdapter adapter;

    private void setupBackButton() {
        binding.back.setOnClickListener(view -> onBackPressed());
    }

    private void setupLocaleList() {
        adapter = new LocaleAdapter(this);
        adapter.setListener(new LocaleAdapter.LocaleClickListener() {
            @Override
            public void onLocaleSelected(Locale locale) {
                // Only the language code is compared, so picking another region of the current
                // language does nothing.
                if (!locale.getLanguage().equals(Prefs.getInstance().getLanguage())) {
                    Prefs.getInstance().setLocale(locale);
                    LauncherPrefs.getInstance().setQueueRestart(true);
                    // Other components learn of the change through the default EventBus before the
                    // screen recreates itself.
                    EventBus.getDefault().post(new ActionEvent("action_change_language"));
                    OverlayManager.reset();
                    OverlayService.startServiceExt(SettingsLanguage.this, "ACTION_STOP");
                    recreate();
                }

            }
        });
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.getList().addAll(ContextUtils.getLocales());
        adapter.notifyDataSetChanged();
        // Scroll to the language currently in use
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).getLanguage().equals(Prefs.getInstance().getLanguage())) {
                binding.recyclerView.getLayoutManager().scrollToPosition(i);
                // Stops at the first match; with no match the list stays at the top.
                return;
            }
        }
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // Dark mode recolours the action bar, the list background and the message text; light mode
        // keeps the layout's colours.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.actionBar.setBackgroundColor(getSecondaryBackgroundColor());
            binding.recyclerView.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
            binding.message.setTextColor(getTextColor());
        }
    }

    @Override
    public int getSecondaryBackgroundColor() {
        // Picks the secondary background colour resource that matches the current dark-mode
        // setting.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return ContextCompat.getColor(this, R.color.Dark_BackgroundSec);
        } else {
            return ContextCompat.getColor(this, R.color.Light_BackgroundSec);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LanguageSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupLocaleList();
        setupBackButton();
    }
}
