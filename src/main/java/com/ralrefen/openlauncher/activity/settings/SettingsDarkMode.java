/*
 * Lets the user choose light, dark or automatic appearance. The stored setting is 0 for light, 1
 * for dark and 2 for automatic, and isDarkMode gives the mode in effect. Whenever the mode in
 * effect changes, action_change_darkmode is posted on EventBus. Both checkboxes are disabled while
 * automatic is on, and refreshSwitches rebuilds the controls from the preferences.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.launcher.launcher2022.R;

import app.binding.SettingsDarkModeBinding;
import app.launcher.ActionEvent;
import org.greenrobot.eventbus.EventBus;
import app.launcher.LauncherPrefs;

public class SettingsDarkMode extends SettingsActivityBase {
    private SettingsDarkModeBinding binding;

    /**
     * Each row and its checkbox lead to the same setDarkMode call.
     */
    private void bindListeners() {

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDarkMode(false);
            }
        });

        binding.lightCheckBox.setOnClickListener(v -> {
            setDarkMode(false);
        });

        binding.darkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDarkMode(true);
            }
        });

        binding.darkCheckBox.setOnClickListener(v -> {
            setDarkMode(true);
        });

        // Turning automatic on stores 2. If the mode in effect then differs from the dark box, it
        // posts the event, fixes the boxes and recreates the screen. Turning it off stores the
        // current box, so a checked dark box stores 1.
        binding.autoSwitch.setOnClickListener(v -> {
            if (binding.autoSwitch.isChecked()) {
                LauncherPrefs.getInstance().setDarkMode(2);

                boolean isDarkMode = LauncherPrefs.getInstance().isDarkMode();
                if (isDarkMode != binding.darkCheckBox.isChecked()) {
                    EventBus.getDefault().post(new ActionEvent("action_change_darkmode"));

                    binding.lightCheckBox.setChecked(!isDarkMode);
                    binding.darkCheckBox.setChecked(isDarkMode);

                    recreate();
                }

            } else {
                LauncherPrefs.getInstance().setDarkMode(binding.darkCheckBox.isChecked() ? 1 : 0);
            }

            // The boxes are disabled exactly when the stored setting is 2.
            binding.darkCheckBox.setEnabled(LauncherPrefs.getInstance().getDarkModeSetting() != 2);
            binding.lightCheckBox.setEnabled(LauncherPrefs.getInstance().getDarkModeSetting() != 2);
        });

    }

    private void initState() {
        refreshSwitches();
    }

    /**
     * Example: in automatic mode with light in effect, tapping dark stores 1, turns automatic off
     * and posts the event. Tapping light instead stores 0 and turns automatic off, but posts
     * nothing, because the mode in effect is unchanged.
     */
    private void setDarkMode(boolean darkMode) {
        binding.lightCheckBox.setChecked(!darkMode);
        binding.darkCheckBox.setChecked(darkMode);

        // Do nothing if similar to state on applied and auto is off
        boolean changed = darkMode != LauncherPrefs.getInstance().isDarkMode();
        if (!changed && LauncherPrefs.getInstance().getDarkModeSetting() != 2) {
            return;
        }

        binding.autoSwitch.setChecked(false);
        binding.darkCheckBox.setEnabled(true);
        binding.lightCheckBox.setEnabled(true);
        LauncherPrefs.getInstance().setDarkMode(darkMode ? 1 : 0);
        if (changed) {
            EventBus.getDefault().post(new ActionEvent("action_change_darkmode"));
        }
    }

    private void refreshSwitches() {
        boolean isDarkMode = LauncherPrefs.getInstance().isDarkMode();
        binding.lightCheckBox.setChecked(!isDarkMode);
        binding.darkCheckBox.setChecked(isDarkMode);
        binding.autoSwitch.setChecked(LauncherPrefs.getInstance().getDarkModeSetting() == 2);
        binding.darkCheckBox.setEnabled(LauncherPrefs.getInstance().getDarkModeSetting() != 2);
        binding.lightCheckBox.setEnabled(LauncherPrefs.getInstance().getDarkModeSetting() != 2);
    }

    /**
     * Applies the dark backgrounds when needed, then syncs the controls again from the
     * preferences.
     */
    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();

        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.contentLayout.setBackgroundResource(R.drawable.settings_darkmode_bg_dark);
            binding.dividerLine.setBackgroundColor(ContextCompat.getColor(this, R.color.white10));
        }

        refreshSwitches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsDarkModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The controls reflect the stored setting before any listener is bound.
        initState();
        bindListeners();
    }
}
