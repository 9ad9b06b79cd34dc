/*
 * Settings screen for the launcher's lock screen, with switches to enable it and its security,
 * entries that open the PIN, pattern, layout and wallpaper screens, and an optional tutorial hint.
 * Switch changes are written straight to LauncherPrefs. onResume reloads the switches and
 * checkboxes from there, so values set on other screens show on return. Enabling needs the
 * draw-over-apps permission; without it a permission dialog is shown, and onActivityResult saves
 * the setting once the permission is granted.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import com.ralrefen.openlauncher.service.OverlayService;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;
import app.launcher.DrawPermissionDialog;

import app.binding.LockScreenSettingsBinding;

import util.DimensionUtils;

public class SettingsLockScreen extends SettingsActivityBase {
    private LockScreenSettingsBinding binding;
    /**
     * Read from the tutorial extra in onCreate; onPostCreate uses it to decide whether to point
     * the hint at the enable switch.
     */
    private boolean showTutorial = false;

    private void setupListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.enableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row flips the switch, which runs its change listener below.
                binding.enableSwitch.setChecked(!binding.enableSwitch.isChecked());
            }
        });
        binding.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on without overlay permission only opens the permission
                // dialog; nothing is saved, and the next onResume sets the switch back from the
                // stored value.
                if (isChecked && !Settings.canDrawOverlays(SettingsLockScreen.this)) {
                    DrawPermissionDialog.showDrawPermissionDialog(SettingsLockScreen.this);
                } else {
                    LauncherPrefs.getInstance().setLockScreenEnabled(isChecked);
                    // Turning it off also asks a running overlay service to unlock, so a lock
                    // screen that is already showing goes away.
                    if (!isChecked && OverlayService.overlayService != null) {
                        OverlayService.overlayService.unLockScreen();
                    }
                }
            }
        });
        binding.securityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.securitySwitch.setChecked(!binding.securitySwitch.isChecked());
            }
        });
        binding.securitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherPrefs.getInstance().setLockScreenSecurityEnabled(isChecked);
            }
        });
        binding.pinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });
        // A click toggles the checkbox as well as opening the PIN screen; onResume restores it
        // from the stored security style on return.
        binding.pinCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });
        binding.patternLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });
        binding.patternCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });
        binding.customLayoutText.setOnClickListener(view -> {
            Intent intent = new Intent(this, SettingsLSLayout.class);
            intent.putExtra("style", 0);
            startActivity(intent);
        });
        binding.changeWallpaperText.setOnClickListener(view -> {
            startActivity(new Intent(this, SettingsLSWallpaper.class));
        });
    }

    private void applyTypeface() {
        binding.pinCheckBox.setTypeface(BaseTypeface.getRegular());
        binding.patternCheckBox.setTypeface(BaseTypeface.getRegular());
    }

    private void syncSwitchStates() {
        // setChecked calls the change listeners only when the state actually changes, so loading
        // here can run them again with the stored values.
        binding.enableSwitch.setChecked(LauncherPrefs.getInstance().isLockScreenEnabled());
        binding.securitySwitch.setChecked(LauncherPrefs.getInstance().isLockScreenSecurityEnabled());
        // -1 = none, 0 = PIN, 1 = pattern
        switch (LauncherPrefs.getInstance().getLockScreenSecurityStyle()) {
            // Values other than -1, 0 and 1 leave both checkboxes as they are.
            case -1:
                binding.pinCheckBox.setChecked(false);
                binding.patternCheckBox.setChecked(false);
                break;
            case 0:
                binding.pinCheckBox.setChecked(true);
                binding.patternCheckBox.setChecked(false);
                break;
            case 1:
                binding.pinCheckBox.setChecked(false);
                binding.patternCheckBox.setChecked(true);
                break;
        }
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            ((CardView) findViewById(R.id.cardView0)).setCardBackgroundColor(getSecondaryBackgroundColor());
            binding.patternCheckBox.setTextColor(getTextColor());
            binding.pinCheckBox.setTextColor(getTextColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1252 is handled as a return from the overlay permission screen.
            // onActivityResult runs before onResume, so syncSwitchStates then shows the switch on
            // when the permission was granted.
            case 1252:
                if (Settings.canDrawOverlays(this)) {
                    LauncherPrefs.getInstance().setLockScreenEnabled(true);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LockScreenSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // With no extras, getExtras returns null and the exception is swallowed, which leaves
            // the tutorial off.
            showTutorial = getIntent().getExtras().getBoolean("tutorial", false);
        } catch (Exception ignored) {
        }
        applyTypeface();
        setupListeners();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (showTutorial) {
            // Point the tutorial hint at the enable switch
            new Handler().postDelayed(() -> {
                // Runs one second after onPostCreate, once the switch has been laid out; the hint
                // point sits 13dp right of and 16dp above the switch's top-left corner.
                int[] toLocation = new int[2];
                binding.enableSwitch.getLocationOnScreen(toLocation);
                toLocation[0] += DimensionUtils.dpToPx(this, 13);
                toLocation[1] -= DimensionUtils.dpToPx(this, 16);
                Drawable icon = getResources().getDrawable(R.drawable.ic_baseline_touch_app_24_black);
                // The touch icon is drawn 26dp square; the tutorial is keyed settings_ls and given
                // a callback that does nothing.
                int[] iconSize = new int[]{DimensionUtils.dpToPx(this, 26), DimensionUtils.dpToPx(this, 26)};
                binding.tutorialView.show(icon, getString(R.string.dialog_ls_dup_msg_tutorial_settings), "settings_ls", iconSize, toLocation, new TutorialActionCallback(this));
            }, 1000);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the PIN, pattern and permission
        // screens.
        syncSwitchStates();

    }
}
