/*
 * Settings for the home bar: an enable switch, vibrate and shadow switches, a display-time choice
 * and three mutually exclusive styles. loadSettings pushes LauncherPrefs values into the views
 * before setupListeners attaches listeners, so those initial setChecked calls fire no listener.
 * Enable, shadow and style changes write a preference, then send ACTION_DRAW_HOME_BAR to
 * OverlayService. Display time is picked in SettingsHomeBarSelectTime under request code 1234.
 * Request code 1252 is handled as the return from the overlay permission screen.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.launcher.DrawPermissionDialog;
import app.launcher.LauncherPrefs;

import app.binding.ActivitySettingsHomeBarBinding;

public class SettingsHomeBar extends SettingsActivityBase {

    private ActivitySettingsHomeBarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsHomeBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadSettings();
        setupListeners();
    }

    private void loadSettings() {
        // Any stored style other than 0 or 1 selects style 2, so a value such as 5 shows as style
        // 2.
        if (LauncherPrefs.getInstance().getStyleHomeBar() == 0) {
            binding.style0Radio.setChecked(true);
            binding.style1Radio.setChecked(false);
            binding.style2Radio.setChecked(false);
        } else if (LauncherPrefs.getInstance().getStyleHomeBar() == 1) {
            binding.style0Radio.setChecked(false);
            binding.style1Radio.setChecked(true);
            binding.style2Radio.setChecked(false);
        } else {
            binding.style0Radio.setChecked(false);
            binding.style1Radio.setChecked(false);
            binding.style2Radio.setChecked(true);
        }

        binding.enableSwitch.setChecked(LauncherPrefs.getInstance().isHomeBarEnabled());
        binding.vibrateSwitch.setChecked(LauncherPrefs.getInstance().isHomeBarVibrate());
        binding.shadowSwitch.setChecked(LauncherPrefs.getInstance().isHomeBarShadow());

        // Index mapping: 0→0s, 1→5s, 2→10s, 3→15s, 4→never. Any other value leaves the layout's
        // default text.
        switch (LauncherPrefs.getInstance().getHomeBarTimeShow()) {
            case 0:
                binding.showTimeText.setText(getString(R.string.settings_home_bar_show_0s));
                break;
            case 1:
                binding.showTimeText.setText(getString(R.string.settings_home_bar_show_5s));
                break;
            case 2:
                binding.showTimeText.setText(getString(R.string.settings_home_bar_show_10s));
                break;
            case 3:
                binding.showTimeText.setText(getString(R.string.settings_home_bar_show_15s));
                break;
            case 4:
                binding.showTimeText.setText(getString(R.string.settings_home_bar_show_never));
                break;
        }
    }

    private void setupListeners() {
        // Back button
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Enable switch
        binding.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on without overlay permission only shows the permission dialog. The
                // preference isn't written and the switch stays checked until the 1252 branch of
                // onActivityResult enables the bar or unchecks it.
                if (isChecked && !Settings.canDrawOverlays(SettingsHomeBar.this)) {
                    DrawPermissionDialog.showDrawPermissionDialog(SettingsHomeBar.this);
                } else {
                    // Turning off always gets here whatever the permission, so false is saved and
                    // the draw action sent.
                    LauncherPrefs.getInstance().setHomeBarEnabled(isChecked);
                    OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
                }
            }
        });

        // Vibrate row
        binding.vibrateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row writes nothing itself. Flipping the switch fires vibrateSwitch's
                // listener, which saves.
                binding.vibrateSwitch.setChecked(!binding.vibrateSwitch.isChecked());
            }
        });

        binding.vibrateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Vibrate only saves the preference; no draw action is sent.
                LauncherPrefs.getInstance().setHomeBarVibrate(isChecked);
            }
        });

        // Shadow row
        binding.shadowRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as vibrate: the switch's own listener saves and redraws.
                binding.shadowSwitch.setChecked(!binding.shadowSwitch.isChecked());
            }
        });

        binding.shadowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherPrefs.getInstance().setHomeBarShadow(isChecked);
                OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
            }
        });

        // Show time selector
        findViewById(R.id.activity_settings_home_bar_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsHomeBar.this, SettingsHomeBarSelectTime.class);
                // SettingsHomeBarSelectTime writes the preference itself. Code 1234 only tells
                // onActivityResult to refresh the label.
                startActivityForResult(intent, 1234);
            }
        });

        // Style 0
        binding.style0Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row of the already-selected style does nothing, so the service isn't
                // sent the action again. Otherwise this radio is checked, the style saved, the
                // other two unchecked and the bar redrawn.
                if (!binding.style0Radio.isChecked()) {
                    binding.style0Radio.setChecked(true);
                    LauncherPrefs.getInstance().setStyleHomeBar(0);
                    binding.style1Radio.setChecked(false);
                    binding.style2Radio.setChecked(false);
                    OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
                }
            }
        });

        binding.style0Radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The widget has applied its own click toggle before onClick runs. If that left it
                // unchecked, it is forced back on so one style always stays selected. If it is
                // checked, the style is saved, the others unchecked and the bar redrawn, even when
                // it was already selected.
                if (binding.style0Radio.isChecked()) {
                    LauncherPrefs.getInstance().setStyleHomeBar(0);
                    binding.style1Radio.setChecked(false);
                    binding.style2Radio.setChecked(false);
                    OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
                } else {
                    binding.style0Radio.setChecked(true);
                }
            }
        });

        // Style 1
        binding.style1Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the style 0 row, with index 1.
                if (!binding.style1Radio.isChecked()) {
                    binding.style1Radio.setChecked(true);
                    LauncherPrefs.getInstance().setStyleHomeBar(1);
                    binding.style0Radio.setChecked(false);
                    binding.style2Radio.setChecked(false);
                    OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
                }
            }
        });

        binding.style1Radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the style 0 radio, with index 1.
                if (binding.style1Radio.isChecked()) {
                    LauncherPrefs.getInstance().setStyleHomeBar(1);
                    binding.style0Radio.setChecked(false);
                    binding.style2Radio.setChecked(false);
                    OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
                } else {
                    binding.style1Radio.setChecked(true);
                }
            }
        });

        // Style 2
        binding.style2Row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the style 0 row, with index 2.
                if (!binding.style2Radio.isChecked()) {
                    binding.style2Radio.setChecked(true);
                    LauncherPrefs.getInstance().setStyleHomeBar(2);
                    binding.style0Radio.setChecked(false);
                    binding.style1Radio.setChecked(false);
                    OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
                }
            }
        });

        binding.style2Radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the style 0 radio, with index 2.
                if (binding.style2Radio.isChecked()) {
                    LauncherPrefs.getInstance().setStyleHomeBar(2);
                    binding.style0Radio.setChecked(false);
                    binding.style1Radio.setChecked(false);
                    OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
                } else {
                    binding.style2Radio.setChecked(true);
                }
            }
        });
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // In dark mode the three cards get the secondary background; otherwise the layout's color
        // stays.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            ((CardView) findViewById(R.id.cardView0)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-reads the index the picker stored and maps it with the same table as loadSettings.
        // Back from the picker leaves the index unchanged, so the label stays the same.
        if (requestCode == 1234 && binding != null) {
            switch (LauncherPrefs.getInstance().getHomeBarTimeShow()) {
                case 0:
                    binding.showTimeText.setText(getString(R.string.settings_home_bar_show_0s));
                    break;
                case 1:
                    binding.showTimeText.setText(getString(R.string.settings_home_bar_show_5s));
                    break;
                case 2:
                    binding.showTimeText.setText(getString(R.string.settings_home_bar_show_10s));
                    break;
                case 3:
                    binding.showTimeText.setText(getString(R.string.settings_home_bar_show_15s));
                    break;
                case 4:
                    binding.showTimeText.setText(getString(R.string.settings_home_bar_show_never));
                    break;
            }
        }

        // Returning from the overlay permission screen
        if (requestCode == 1252 && Settings.canDrawOverlays(this)) {
            // If the user returns without granting permission, the switch is turned back off and
            // the bar stays off.
            LauncherPrefs.getInstance().setHomeBarEnabled(true);
            // Permission is now granted, so the bar is enabled and drawn here directly.
            OverlayService.startServiceExt(SettingsHomeBar.this, "ACTION_DRAW_HOME_BAR");
        } else if (requestCode == 1252 && binding != null) {
            // Unchecking fires enableSwitch's listener with false, which stores false and sends
            // the draw action.
            binding.enableSwitch.setChecked(false);
        }
    }
}
