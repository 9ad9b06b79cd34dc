/*
 * Records a pattern drawn on a PatternLockView twice. Once the second drawing matches, the Done
 * button saves it as the lock-screen passcode or the app-lock password, chosen by the categoryId
 * extra. Each drawing is turned into a string with PatternLockUtils.patternToString. The pattern
 * field holds the first drawing and marks the step: empty means the next drawing is a first one.
 * Redraw clears both the field and the view. A failed confirmation keeps the first drawing and
 * lets the user draw again to confirm.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.andrognito.patternlockview.PatternLockView;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.util.List;

import app.launcher.LauncherPrefs;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import util.DimensionUtils;

public class SettingsPatternActivity extends BaseAdsActivity {
    private PatternLockView patternLockView;
    private TextViewExt msgView;
    private AppCompatButton redrawButton, doneButton;
    /**
     * Empty until the first accepted drawing, then holds its string form for later comparisons.
     */
    private String pattern = "";
    private int categoryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pattern);
        patternLockView = findViewById(R.id.patternLockView);
        msgView = findViewById(R.id.tvMsg);
        redrawButton = findViewById(R.id.activity_settings_pattern_btRedraw);
        doneButton = findViewById(R.id.activity_settings_pattern_btDone);
        // On tablets the width and height both come from one dimension resource, so the grid gets
        // a fixed square size.
        if (getResources().getBoolean(R.bool.isTablet)) {
            ConstraintLayout.LayoutParams lp_pattern = (ConstraintLayout.LayoutParams) patternLockView.getLayoutParams();
            lp_pattern.width = getResources().getDimensionPixelSize(R.dimen.pattern_lock_view);
            lp_pattern.height = getResources().getDimensionPixelSize(R.dimen.pattern_lock_view);
            patternLockView.setLayoutParams(lp_pattern);
        }

        // Missing extras make bundle null; the exception is swallowed and categoryId stays 0,
        // which selects the lock-screen branch.
        try {
            Bundle bundle = getIntent().getExtras();
            categoryId = bundle.getInt("categoryId");
        } catch (Exception ignored) {
        }

        // Goes back to the first-drawing step: it clears the stored string, greys both buttons and
        // empties the view.
        redrawButton.setOnClickListener(view -> {
            pattern = "";
            redrawButton.setEnabled(false);
            doneButton.setEnabled(false);
            redrawButton.setTextColor(ContextCompat.getColor(this, R.color.gray));
            doneButton.setTextColor(ContextCompat.getColor(this, R.color.gray));
            patternLockView.clearPattern();
            msgView.setText(getString(R.string.security_pattern_draw));
        });
        doneButton.setOnClickListener(view -> {
            // Done is only enabled after a match; the emptiness check also keeps an empty string
            // from being saved.
            if (!TextUtils.isEmpty(pattern)) {
                // Category 0 is the lock screen passcode, anything else the app lock
                if (categoryId == 0) {
                    LauncherPrefs.getInstance().setContentPasscode(pattern);
                    // Style 1 marks a pattern; the PIN screen writes 0 to the same setting.
                    LauncherPrefs.getInstance().setLockScreenSecurityStyle(1);
                    LauncherPrefs.getInstance().setLockScreenSecurityEnabled(true);
                } else {
                    LauncherPrefs.getInstance().setPassAppLock(pattern);
                    LauncherPrefs.getInstance().setStyleAppLock(1);
                }
                onBackPressed();
            }
        });

        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern_dot) {
                final String patternStr = PatternLockUtils.patternToString(patternLockView, pattern_dot);
                // A string of length 0 or 1 is rejected: the view is cleared and the step state
                // stays unchanged.
                if (patternStr.length() <= 1) {
                    patternLockView.clearPattern();
                    return;
                }
                if (pattern.equals("")) {
                    DimensionUtils.vibrate(SettingsPatternActivity.this, 100);
                    // This gives the same string as patternStr; it becomes the reference for the
                    // confirmation drawing.
                    pattern = PatternLockUtils.patternToString(patternLockView, pattern_dot);
                    msgView.setText(getString(R.string.security_pattern_confirm));
                    redrawButton.setEnabled(true);
                    redrawButton.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.black));
                    // The first drawing is cleared so the confirmation starts on an empty grid.
                    patternLockView.clearPattern();
                } else if (patternStr.equals(pattern)) {
                    DimensionUtils.vibrate(SettingsPatternActivity.this, 100);
                    // PatternLockView uses mode 0 for a correct pattern and 2 for a wrong one. The
                    // matched drawing is left on screen rather than cleared.
                    patternLockView.setViewMode(0);
                    msgView.setText(getString(R.string.security_pattern_done));
                    doneButton.setEnabled(true);
                    doneButton.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.black));
                } else {
                    DimensionUtils.vibrate(SettingsPatternActivity.this, 400);
                    patternLockView.setViewMode(2);
                    msgView.setText(getString(R.string.security_pattern_try_again));
                    // A mismatch disables Done again, even if an earlier confirmation had matched.
                    doneButton.setEnabled(false);
                    doneButton.setTextColor(ContextCompat.getColor(SettingsPatternActivity.this, R.color.gray));
                }
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onCleared() {
            }
        });
    }
}
