/*
 * Settings screen for the touch overlay. Its switch and checkboxes mirror stored preferences, and
 * three gesture rows open SettingsTouchSelectAction to choose an action. Checkbox changes write
 * straight to LauncherPrefs. The enable switch also checks overlay permission and calls
 * OverlayService with ACTION_DRAW_TOUCH after saving. Gesture rows start the picker with request
 * code 1234 and reload every setting when it returns RESULT_OK. Request code 1252 enables the
 * feature once overlay permission is granted. setupViews runs before setupListeners, so filling in
 * the initial values triggers no listener.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import app.binding.SettingsTouchBinding;

import com.ralrefen.openlauncher.service.OverlayService;
import com.launcher.launcher2022.R;

import app.launcher.DrawPermissionDialog;
import app.launcher.LauncherPrefs;

import util.Prefs;

public class SettingsTouch extends SettingsActivityBase {

    private SettingsTouchBinding binding;

    /**
     * The id is the gesture index (0 single, 1 double, 2 long press), the same indices
     * bindSettings passes to getTouchActionName.
     */
    private void openSelectAction(int id) {
        Intent i = new Intent(this, SettingsTouchSelectAction.class);
        i.putExtra("id", id);
        startActivityForResult(i, 1234);
    }

    private void setupListeners() {
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning on without overlay permission shows the permission dialog and returns
                // before saving or starting the service. The request 1252 branch of
                // onActivityResult enables it once permission exists.
                if (isChecked) {
                    if (!Settings.canDrawOverlays(SettingsTouch.this)) {
                        DrawPermissionDialog.showDrawPermissionDialog(SettingsTouch.this);
                        return;
                    }
                }
                // Turning off skips the permission check; the service is still notified so it can
                // react to the new value.
                Prefs.getInstance().setEnableTouch(isChecked);
                OverlayService.startServiceExt(SettingsTouch.this, "ACTION_DRAW_TOUCH");
            }
        });
        binding.animationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherPrefs.getInstance().setTouchAnimation(isChecked);
            }
        });
        binding.moveToEdgeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherPrefs.getInstance().setTouchMoveToEdge(isChecked);
            }
        });
        binding.savePositionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LauncherPrefs.getInstance().setTouchSavePosition(isChecked);
            }
        });
        binding.singleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectAction(0);
            }
        });
        binding.doubleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectAction(1);
            }
        });
        binding.longPressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectAction(2);
            }
        });
    }

    private void setupViews() {
        bindSettings();
    }

    /**
     * Reads every value fresh from the preferences; also run when the picker returns OK. At that
     * point the listeners are attached, but setChecked only notifies them when a value actually
     * changes.
     */
    private void bindSettings() {
        binding.enableSwitch.setChecked(Prefs.getInstance().isEnableTouch());
        binding.animationCheckBox.setChecked(LauncherPrefs.getInstance().isTouchAnimation());
        binding.moveToEdgeCheckBox.setChecked(LauncherPrefs.getInstance().isTouchMoveToEdge());
        binding.savePositionCheckBox.setChecked(LauncherPrefs.getInstance().isTouchSavePosition());
        // Each gesture label shows the name of the action stored for that index.
        binding.singleTv.setText(LauncherPrefs.getInstance().getTouchActionName(0));
        binding.doubleTv.setText(LauncherPrefs.getInstance().getTouchActionName(1));
        binding.longPressTv.setText(LauncherPrefs.getInstance().getTouchActionName(2));
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // In dark mode the block and the three cards take the secondary background colour.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            findViewById(R.id.llBlock0).setBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView0)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView1)).setCardBackgroundColor(getSecondaryBackgroundColor());
            ((CardView) findViewById(R.id.cardView2)).setCardBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the picker request; only RESULT_OK, set when an action is chosen, reloads the
        // labels.
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                bindSettings();
            }
        }
        // This path checks the permission again instead of using resultCode, and only enables and
        // starts the overlay if it is now granted.
        if (requestCode == 1252) {
            if (Settings.canDrawOverlays(this)) {
                Prefs.getInstance().setEnableTouch(true);
                OverlayService.startServiceExt(this, "ACTION_DRAW_TOUCH");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsTouchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Values are bound before listeners are attached, so the initial setChecked calls write no
        // preferences and start no service.
        setupViews();
        setupListeners();
    }
}
