/*
 * Shows the accessibility settings layout, and its back icon acts like the system back action.
 */
package com.ralrefen.openlauncher.activity.tmp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.AccessibilitySettingsBinding;

public class AccessibilityServiceSettingsActivity extends AppCompatActivity {
    private AccessibilitySettingsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AccessibilitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The back icon calls onBackPressed, so it follows the same back handling as the system
        // button.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
