/*
 * Lets the user set the app-lock secret as either a PIN or a pattern, entered twice. The first
 * entry is held in firstInput. A matching second entry is written to LauncherPrefs right away
 * (style 0 for PIN, 1 for pattern) and enables Done, while a mismatch keeps firstInput and asks
 * again. Switching mode, switching PIN length or pressing Reset discards firstInput and greys out
 * Reset and Done. onCreate inflates the binding before bindListeners, because every handler reads
 * it.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alnolor.base.BaseAdsActivity;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.launcher.launcher2022.R;

import app.binding.AppLockPassBinding;
import app.launcher.LauncherPrefs;
import app.overlay.StringCallback;

import java.util.List;

import util.DimensionUtils;
import util.Logger;

public class SettingsAppLockPass extends BaseAdsActivity {
    /**
     * Set in onCreate before any listener is bound; every handler and toggleMode go through it.
     */
    private AppLockPassBinding binding;
    /**
     * false means the PIN keyboard is the active input and true means the pattern view is; only
     * toggleMode flips it.
     */
    private boolean patternMode = false;
    /**
     * Empty means no first entry yet. Otherwise it holds the first PIN or pattern string that the
     * second entry must match, and it is what Done saves.
     */
    private String firstInput = "";

    /**
     * Flips the input mode and drops any pending first entry, so a PIN can never be confirmed by a
     * pattern. The title and icon name the mode the user can switch to: entering pattern mode sets
     * the change-to-PIN text and the PIN icon, although the title is then hidden.
     */
    private void toggleMode() {
        firstInput = "";
        patternMode = !patternMode;
        if (patternMode) {
            binding.changeTitle.setText(getString(R.string.app_lock_settings_pass_change_pin));
            binding.change.setImageResource(R.drawable.app_lock_ic_pin);
            binding.keyboardPin.setVisibility(View.GONE);
            binding.changeTitle.setVisibility(View.GONE);
            binding.patternLock.setVisibility(View.VISIBLE);
            binding.msg.setText(getString(R.string.security_pattern_draw));
            binding.change4Digit.setVisibility(View.GONE);
        } else {
            binding.changeTitle.setText(getString(R.string.app_lock_settings_pass_change_pattern));
            binding.change.setImageResource(R.drawable.app_lock_ic_pattern);
            binding.keyboardPin.setVisibility(View.VISIBLE);
            binding.changeTitle.setVisibility(View.VISIBLE);
            binding.patternLock.setVisibility(View.GONE);
            binding.keyboardPin.setMsg(getString(R.string.security_pin_type));
            binding.msg.setText("");
            binding.change4Digit.setVisibility(View.VISIBLE);
        }
        // Nothing is pending in the new mode, so both action buttons start disabled and grey.
        binding.reset.setEnabled(false);
        binding.done.setEnabled(false);
        binding.reset.setTextColor(ContextCompat.getColor(this, R.color.gray));
        binding.done.setTextColor(ContextCompat.getColor(this, R.color.gray));
    }

    /**
     * Empty; onCreate calls it after bindListeners.
     */
    private void initExtras() {
    }

    private void bindListeners() {
        // The back arrow is looked up by id rather than through the binding.
        findViewById(R.id.activity_settings_app_lock_pass_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The title and the icon both switch the mode through toggleMode.
        binding.changeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMode();
            }
        });

        binding.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMode();
            }
        });

        // Init pin 4d/6d
        if (LauncherPrefs.getInstance().isApplockPin4Digit()) {
            // The label names the length the user can switch to, so a stored 4-digit setting shows
            // the 6-digit option.
            binding.change4Digit.setText(R.string.security_pin_6digit);
        } else {
            binding.change4Digit.setText(R.string.security_pin_4digit);
        }
        // The keyboard starts at the stored length.
        binding.keyboardPin.set4Digit(LauncherPrefs.getInstance().isApplockPin4Digit());

        binding.change4Digit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips only the keyboard's own length, and the label is derived from the new
                // value. The preference is written only when a PIN is confirmed.
                binding.keyboardPin.set4Digit(!binding.keyboardPin.getIs4Digit());

                if (binding.keyboardPin.getIs4Digit()) {
                    binding.change4Digit.setText(R.string.security_pin_6digit);
                } else {
                    binding.change4Digit.setText(R.string.security_pin_4digit);
                }

                // Go back to initial state
                firstInput = "";
                binding.keyboardPin.reset(false);
                binding.keyboardPin.setMsg(getString(R.string.security_pin_type));
                binding.msg.setText("");
                binding.reset.setEnabled(false);
                binding.done.setEnabled(false);
                binding.reset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
                binding.done.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));

            }
        });

        // Restarts the current mode at its first prompt. Pattern mode clears the drawing and shows
        // the draw prompt; PIN mode clears the keys and shows the type prompt.
        binding.reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (patternMode) {
                    firstInput = "";
                    binding.patternLock.clearPattern();
                    binding.msg.setText(getString(R.string.security_pattern_draw));
                } else {
                    firstInput = "";
                    binding.keyboardPin.reset(false);
                    binding.keyboardPin.setMsg(getString(R.string.security_pin_type));
                    binding.msg.setText("");
                }
                binding.reset.setEnabled(false);
                binding.done.setEnabled(false);
                binding.reset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
                binding.done.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
            }
        });

        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns silently when nothing has been entered.
                if (TextUtils.isEmpty(firstInput)) {
                    return;
                }

                // The listeners already saved these values on a match; this writes them again and
                // then leaves the screen.
                LauncherPrefs.getInstance().setPassAppLock(firstInput);

                // Style codes match the listeners: 1 for pattern, 0 for PIN.
                if (patternMode) {
                    LauncherPrefs.getInstance().setStyleAppLock(1);
                } else {
                    LauncherPrefs.getInstance().setStyleAppLock(0);
                }

                onBackPressed();
            }

        });

        // Binding pattern
        binding.patternLock.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onComplete(List list) {
                // The drawn dots are turned into a string with PatternLockUtils, and that string
                // is what gets compared and stored.
                String patternInput = PatternLockUtils.patternToString(binding.patternLock, list);
                // A pattern whose string has at most one character, such as a single dot, is
                // cleared without touching firstInput.
                if (patternInput.length() <= 1) {
                    binding.patternLock.clearPattern();
                    return;
                }

                // First entry: store it, ask for confirmation, enable Reset and clear the drawing
                // for the second attempt.
                if (firstInput.equals("")) {
                    DimensionUtils.vibrate(SettingsAppLockPass.this, 100);

                    firstInput = PatternLockUtils.patternToString(binding.patternLock, list);
                    binding.msg.setText(getString(R.string.security_pattern_confirm));
                    binding.reset.setEnabled(true);
                    binding.reset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                    binding.patternLock.clearPattern();

                } else {
                    // Confirmed. View mode 0 shows the pattern as correct, and the secret is saved
                    // here, before Done is pressed.
                    if (patternInput.equals(firstInput)) {
                        DimensionUtils.vibrate(SettingsAppLockPass.this, 100);

                        binding.patternLock.setViewMode(0);
                        binding.msg.setText(getString(R.string.security_pattern_done));
                        binding.done.setEnabled(true);
                        binding.done.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                        LauncherPrefs.getInstance().setPassAppLock(firstInput);
                        LauncherPrefs.getInstance().setStyleAppLock(1);

                    } else {
                        // Mismatch: a longer 400 ms vibration, view mode 2 shows the pattern as
                        // wrong, and Done is disabled. firstInput is kept, so the next drawing is
                        // compared against the same first entry.
                        DimensionUtils.vibrate(SettingsAppLockPass.this, 400);

                        binding.patternLock.setViewMode(2);
                        binding.msg.setText(getString(R.string.security_pattern_try_again));
                        binding.done.setEnabled(false);
                        binding.done.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
                    }
                }
            }


            @Override
            public void onProgress(List list) {
            }

            @Override
            public void onCleared() {
            }

        });

        // Binding pin
        binding.keyboardPin.setKeyBoardPINListener(new StringCallback() {
            @Override
            public void onResult(String pin) {
                Logger.log("pin onDone");
                // First PIN: remember it, switch the prompt to confirm, enable Reset and clear the
                // keys.
                if (firstInput.isEmpty()) {
                    DimensionUtils.vibrate(SettingsAppLockPass.this, 100);

                    firstInput = pin;
                    binding.keyboardPin.setMsg(getString(R.string.security_pin_confirm));
                    binding.msg.setText("");
                    binding.reset.setEnabled(true);
                    binding.reset.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                    binding.keyboardPin.reset(false);

                } else {
                    // Confirmed. The message shows the done text, a space, then the PIN itself.
                    if (firstInput.equals(pin)) {
                        DimensionUtils.vibrate(SettingsAppLockPass.this, 100);

                        binding.keyboardPin.setMsg(getString(R.string.security_pin_done) + " " + firstInput);
                        binding.msg.setText("");
                        binding.done.setEnabled(true);
                        binding.done.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.black));
                        binding.keyboardPin.reset(false);

                        // This is the only place in this file that writes the PIN-length
                        // preference. It takes the keyboard's current length.
                        LauncherPrefs.getInstance().setPassAppLock(firstInput);
                        LauncherPrefs.getInstance().setStyleAppLock(0);
                        LauncherPrefs.getInstance().setApplockPin4Digit(binding.keyboardPin.getIs4Digit());

                    } else {
                        // Mismatch: firstInput is kept and the keys are cleared with reset(true),
                        // unlike the false used on the other paths.
                        DimensionUtils.vibrate(SettingsAppLockPass.this, 400);

                        binding.keyboardPin.setMsg(getString(R.string.security_pin_confirm_try_again));
                        binding.msg.setText("");
                        binding.done.setEnabled(false);
                        binding.done.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.gray));
                        binding.keyboardPin.reset(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = AppLockPassBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());

        // On tablets the pattern view gets the same fixed width and height. The cast requires the
        // view's parent to be a ConstraintLayout, or it throws ClassCastException.
        if (getResources().getBoolean(R.bool.isTablet)) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.patternLock.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.pattern_lock_view);
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.pattern_lock_view);
            binding.patternLock.setLayoutParams(layoutParams);
        }

        // Must come after the binding is inflated, since the listeners reference its views.
        bindListeners();
        initExtras();
        // Lays content out behind the status and navigation bars, with sticky immersive behaviour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
