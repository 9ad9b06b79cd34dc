/*
 * Collects a numeric PIN twice on a KeyBoardPIN view. Once both entries match, the Done button
 * saves it as either the lock-screen passcode or the app-lock password, chosen by the categoryId
 * extra. The pin field holds the first entry and also marks the step: empty means the next
 * keyboard result is a first entry, non-empty means it is a confirmation. The 4/6-digit toggle and
 * the Reset button return to the first step by clearing pin and resetting the keyboard. A failed
 * confirmation keeps pin so the user can try to confirm again.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.overlay.StringCallback;

import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

import util.DimensionUtils;
import util.Logger;

public class SettingsPINActivity extends BaseAdsActivity {
    private KeyBoardPIN keyBoard;
    private AppCompatButton resetButton, doneButton;
    private TextViewExt changeText;
    /**
     * Empty until the first keyboard result arrives, then holds the candidate PIN that each later
     * result is compared against.
     */
    private String pin = "";
    /**
     * Stays 0 unless the launching intent supplies categoryId; it picks which preferences the Done
     * button writes.
     */
    private int categoryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_pin);

        keyBoard = findViewById(R.id.keyBoardPIN);
        resetButton = findViewById(R.id.activity_settings_pin_btReset);
        doneButton = findViewById(R.id.activity_settings_pin_btDone);
        changeText = findViewById(R.id.tvChange4digit);

        // The link text always offers the other length: with 4-digit mode stored it shows the
        // 6-digit option, and the reverse.
        if (LauncherPrefs.getInstance().isLcPin4Digit()) changeText.setText(R.string.security_pin_6digit);
        else changeText.setText(R.string.security_pin_4digit);
        keyBoard.set4Digit(LauncherPrefs.getInstance().isLcPin4Digit());
        // Switching length throws away any first entry, since a PIN of one length can never match
        // a confirmation of the other. Both buttons go back to disabled and grey.
        changeText.setOnClickListener(v -> {
            keyBoard.set4Digit(!keyBoard.getIs4Digit());
            if (keyBoard.getIs4Digit()) changeText.setText(R.string.security_pin_6digit);
            else changeText.setText(R.string.security_pin_4digit);
            pin = "";
            resetButton.setEnabled(false);
            doneButton.setEnabled(false);
            resetButton.setTextColor(ContextCompat.getColor(this, R.color.gray));
            doneButton.setTextColor(ContextCompat.getColor(this, R.color.gray));
            keyBoard.reset(false);
            keyBoard.setMsg(getString(R.string.security_pin_type));
        });

        // With no extras the bundle is null and getInt throws; the exception is swallowed and
        // categoryId keeps its default 0.
        try {
            Bundle bundle = getIntent().getExtras();
            categoryId = bundle.getInt("categoryId");
        } catch (Exception ignored) {
        }

        // Restarts at the first-entry step without touching the digit mode, using the same steps
        // as the length toggle.
        resetButton.setOnClickListener(view -> {
            pin = "";
            resetButton.setEnabled(false);
            doneButton.setEnabled(false);
            resetButton.setTextColor(ContextCompat.getColor(this, R.color.gray));
            doneButton.setTextColor(ContextCompat.getColor(this, R.color.gray));
            keyBoard.reset(false);
            keyBoard.setMsg(getString(R.string.security_pin_type));
        });
        doneButton.setOnClickListener(view -> {
            // Done is only enabled after a matching confirmation, and the emptiness check also
            // refuses to save an empty PIN.
            if (!TextUtils.isEmpty(pin)) {
                // Category 0 is the lock screen passcode, anything else the app lock
                if (categoryId == 0) {
                    LauncherPrefs.getInstance().setContentPasscode(pin);
                    // Style 0 marks a PIN; the pattern screen writes 1 to the same setting.
                    LauncherPrefs.getInstance().setLockScreenSecurityStyle(0);
                    LauncherPrefs.getInstance().setLockScreenSecurityEnabled(true);
                } else {
                    LauncherPrefs.getInstance().setPassAppLock(pin);
                    LauncherPrefs.getInstance().setStyleAppLock(0);
                }
                onBackPressed();
            }
        });

        // First entry stores the PIN, the second one has to confirm it
        keyBoard.setKeyBoardPINListener(new StringCallback() {
            @Override
            public void onResult(String result) {
                Logger.debug("pin onDone");
                // First result: store it and ask for confirmation. Equal result: enable Done. Any
                // other result: leave pin as it is so the confirmation can be retried.
                if (pin.equals("")) {
                    DimensionUtils.vibrate(SettingsPINActivity.this, 100);
                    pin = result;
                    keyBoard.setMsg(getString(R.string.security_pin_confirm));
                    resetButton.setEnabled(true);
                    resetButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.black));
                    keyBoard.reset(false);
                } else if (pin.equals(result)) {
                    DimensionUtils.vibrate(SettingsPINActivity.this, 100);
                    keyBoard.setMsg(getString(R.string.security_pin_done) + " " + pin);
                    doneButton.setEnabled(true);
                    doneButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.black));
                    keyBoard.reset(false);
                    // The digit length is saved at confirmation time, so it is written even if the
                    // user leaves without pressing Done.
                    LauncherPrefs.getInstance().setLcPin4Digit(keyBoard.getIs4Digit());
                } else {
                    // A longer vibration (400 ms against 100) signals the mismatch.
                    DimensionUtils.vibrate(SettingsPINActivity.this, 400);
                    keyBoard.setMsg(getString(R.string.security_pin_confirm_try_again));
                    doneButton.setEnabled(false);
                    doneButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.gray));
                    // Only the mismatch path calls reset with true; every other path passes false.
                    keyBoard.reset(true);
                }
            }
        });
    }
}
