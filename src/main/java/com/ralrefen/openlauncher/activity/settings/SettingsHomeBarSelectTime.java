/*
 * Lets the user pick how long the home bar is shown. Five rows store index 0 to 4 in LauncherPrefs
 * (0s, 5s, 10s, 15s, never) and close the screen immediately. The current choice is marked by
 * making its check icon visible. SettingsHomeBar reads the stored index back in onActivityResult
 * to update its label.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

import app.binding.ActivitySettingsHomeBarSelectTimeBinding;

public class SettingsHomeBarSelectTime extends SettingsActivityBase {

    private ActivitySettingsHomeBarSelectTimeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsHomeBarSelectTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showCurrentSelection();
        setupListeners();
    }

    private void showCurrentSelection() {
        // Only the icon for the stored index is made visible; the others keep the layout's
        // visibility. An index outside 0 to 4 marks none.
        switch (LauncherPrefs.getInstance().getHomeBarTimeShow()) {
            case 0:
                binding.iv0s.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.iv5s.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.iv10s.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.iv15s.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.ivNever.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupListeners() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without writing, so the stored index is unchanged.
                onBackPressed();
            }
        });

        findViewById(R.id.select_time_0s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves at once and finishes without setResult. The caller gets RESULT_CANCELED,
                // which SettingsHomeBar ignores because it checks only the request code.
                LauncherPrefs.getInstance().setHomeBarTimeShow(0);
                finish();
            }
        });

        findViewById(R.id.select_time_5s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is shown as the 5s label in SettingsHomeBar.
                LauncherPrefs.getInstance().setHomeBarTimeShow(1);
                finish();
            }
        });

        findViewById(R.id.select_time_10s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherPrefs.getInstance().setHomeBarTimeShow(2);
                finish();
            }
        });

        findViewById(R.id.select_time_15s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 3 is shown as the 15s label.
                LauncherPrefs.getInstance().setHomeBarTimeShow(3);
                finish();
            }
        });

        findViewById(R.id.select_time_never).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4 is shown as the never label.
                LauncherPrefs.getInstance().setHomeBarTimeShow(4);
                finish();
            }
        });
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // In dark mode the option block gets the secondary background color.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            findViewById(R.id.llBlock).setBackgroundColor(getSecondaryBackgroundColor());
        }
    }
}
