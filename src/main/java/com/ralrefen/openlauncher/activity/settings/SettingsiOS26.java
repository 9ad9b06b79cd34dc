/*
 * Shows one toggle row that flips the flag read through LauncherPrefs.isIos26. Each toggle also
 * queues a restart and sends "ACTION_DRAW_CENTER" to OverlayService, so that service can redraw
 * with the new state. The switch icon is redrawn from the stored flag after every toggle and on
 * every resume.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

import app.binding.Ios26SettingsBinding;

public class SettingsiOS26 extends SettingsActivityBase {
    private Ios26SettingsBinding binding;

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // In dark mode the toggle row gets the dark block background instead of its default one.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.enableLayout.setBackgroundResource(R.drawable.settings_new_bg_block_dark);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Ios26SettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupEmpty();
        setListeners();
    }

    private void setupEmpty() {
    }

    private void setListeners() {
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.enableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new value is the negation of what is stored now, so each tap flips it once.
                boolean enabled = !LauncherPrefs.getInstance().isIos26();
                LauncherPrefs.getInstance().setIos26(enabled);
                // The restart flag is queued on every toggle, whichever way the flag goes.
                LauncherPrefs.getInstance().setQueueRestart(true);
                OverlayService.startServiceExt(SettingsiOS26.this, "ACTION_DRAW_CENTER");
                // The icon is read back from prefs rather than from the local enabled value, so it
                // shows what was actually stored.
                updateSwitchImage();
            }
        });
    }

    private void updateSwitchImage() {
        int imageSwitchId = LauncherPrefs.getInstance().isIos26() ? R.drawable.settings_26_on : R.drawable.settings_26_off;
        binding.enableIcon.setImageResource(imageSwitchId);
    }

    /**
     * Redraws the icon on each resume, which also covers the first display after onCreate, since
     * onCreate itself never sets the icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateSwitchImage();
    }
}
