/*
 * Gates the launch of a locked app behind the launcher's own PIN, pattern or fingerprint check,
 * then starts the component named by the "packageName" and "className" extras. onCreate reads the
 * target and wires up the PIN keyboard and pattern view. refreshView then picks the input to show
 * from the stored lock style, and each successful unlock ends in launchTargetApp, which starts the
 * app and finishes. Fingerprint sessions go through startFingerprintAuth, which prepares a
 * keystore key and cipher and hands them to FingerprintAuthCallback with a LockScreenCallback. A
 * settings popup sets removeRequested so that the next successful unlock also clears the app's
 * lock flag.
 */
package com.ralrefen.openlauncher.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.launcher.AppRepository;
import app.launcher.FingerprintAuthCallback;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;

import app.overlay.StringCallback;

public class AppLockPassActivity extends BaseAdsActivity {

    /**
     * Set when the user picks any item in the settings popup; launchTargetApp then clears the
     * target's lock after unlocking, and onNewIntent resets it so a new target does not inherit
     * the request.
     */
    private boolean removeRequested = false;
    /**
     * Assigned in createKey and read in initCipher, so createKey must run first; otherwise load
     * throws on the null keystore and initCipher returns false.
     */
    private KeyStore keyStore;
    /**
     * Built by initCipher and wrapped into the CryptoObject that the fingerprint session uses.
     */
    private Cipher cipher;

    private String targetPackage;
    private String targetClassName;
    /**
     * Handle of the fingerprint session in progress, or null when cancelFingerprint has cleared
     * it.
     */
    private CancellationSignal cancellationSignal;
    private ConstraintLayout rootLayout;
    /**
     * Shown while a fingerprint session started from onResume is running; cancelFingerprint stops
     * it.
     */
    ShimmerFrameLayout shimmerContainer;
    /**
     * Package-private because LockScreenCallback writes help, error and failure messages into it
     * directly.
     */
    TextViewExt messageView;
    private ImageView appIconView;
    private TextViewExt appLabelView;
    private ImageView settingsIcon;

    private KeyBoardPIN keyBoardPIN;
    private ImageView fingerprintIcon;
    private PatternLockView patternLockView;

    /**
     * Builds an AES/CBC/PKCS7 cipher and initialises it with the key that createKey stored under
     * "vm launcher". Any exception, including a missing key, is logged and becomes false, which
     * startFingerprintAuth passes to its listener as a failed start.
     */
    private boolean initCipher() {
        try {
            this.cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            this.keyStore.load(null);
            this.cipher.init(1, (SecretKey) this.keyStore.getKey("vm launcher", null));
            return true;
        } catch (Exception e) {
            Logger.error("cipherInit: " + e.getMessage());
            return false;
        }
    }

    /**
     * Generates an AES key under the alias "vm launcher" in the Android keystore. The key is
     * limited to CBC with PKCS7 padding and requires user authentication for use, which the
     * fingerprint session's CryptoObject supplies. It runs before initCipher on every fingerprint
     * attempt, and any exception is logged and returned as false.
     */
    private boolean createKey() {
        try {
            this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator instance = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            this.keyStore.load(null);
            instance.init(new KeyGenParameterSpec.Builder("vm launcher", 3).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build());
            instance.generateKey();
            return true;
        } catch (Exception e) {
            Logger.error("generateKey: " + e.getMessage());
            return false;
        }
    }

    /**
     * Lays out the screen for the current target and lock style; onCreate and onNewIntent call it.
     * When the target is in this launcher's own package, the icon, label and settings button are
     * hidden and only the message shows. Otherwise the label and icon come from AppRepository and
     * the settings button opens the remove-lock popup. Any exception cancels fingerprint and
     * finishes, so a failed layout closes the screen rather than leaving it half-built.
     */
    private void refreshView() {
        try {
            if (targetPackage.equals(getPackageName()) || targetClassName.equals(SettingsAppLock.class)) {
                appIconView.setVisibility(View.INVISIBLE);
                appLabelView.setVisibility(View.INVISIBLE);
                messageView.setVisibility(View.VISIBLE);
                settingsIcon.setVisibility(View.GONE);
            } else {
                appIconView.setVisibility(View.VISIBLE);
                appLabelView.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.INVISIBLE);
                try {
                    // A failed lookup is caught separately so the lock still works without icon
                    // and label; a null app just leaves them unset.
                    App app = AppRepository.getInstance(this).getApp(targetPackage, targetClassName);
                    if (app != null) {
                        appLabelView.setText(app.getLabel());
                        app.loadIconApp(appIconView);
                    }
                } catch (Exception e) {
                    Logger.exception("refreshView2", e);
                }
                settingsIcon.setVisibility(View.VISIBLE);
                settingsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every item in the menu enters remove mode. The app info gives way to the
                        // "unlock to remove" message, and the input for the stored style is shown
                        // again; no new fingerprint session is started.
                        PopupMenu popupMenu = new PopupMenu(AppLockPassActivity.this, view);
                        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Toast.makeText(AppLockPassActivity.this, getString(R.string.app_lock_unlock_to_remove), Toast.LENGTH_SHORT).show();
                                appIconView.setVisibility(View.INVISIBLE);
                                appLabelView.setVisibility(View.INVISIBLE);
                                messageView.setVisibility(View.VISIBLE);
                                messageView.setText(getString(R.string.app_lock_unlock_to_remove));
                                settingsIcon.setVisibility(View.GONE);

                                if (LauncherPrefs.getInstance().getStyleAppLock() == 0) {
                                    keyBoardPIN.setVisibility(View.VISIBLE);
                                    keyBoardPIN.setMsg(getString(R.string.app_lock_unlock_to_remove));
                                    keyBoardPIN.set4Digit(LauncherPrefs.getInstance().isApplockPin4Digit());
                                    messageView.setText("");
                                    fingerprintIcon.setVisibility(View.GONE);
                                    patternLockView.setVisibility(View.GONE);
                                } else if (LauncherPrefs.getInstance().getStyleAppLock() == 1) {
                                    keyBoardPIN.setVisibility(View.GONE);
                                    fingerprintIcon.setVisibility(View.GONE);
                                    patternLockView.setVisibility(View.VISIBLE);
                                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                                    patternLockView.clearPattern();
                                } else if (LauncherPrefs.getInstance().getStyleAppLock() == 2) {
                                    keyBoardPIN.setVisibility(View.GONE);
                                    fingerprintIcon.setVisibility(View.VISIBLE);
                                    patternLockView.setVisibility(View.GONE);
                                }
                                // Only acts on the next successful unlock, inside launchTargetApp.
                                removeRequested = true;
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }

            // Lock style: 0 = PIN, 1 = pattern, 2 = fingerprint
            if (LauncherPrefs.getInstance().getStyleAppLock() == 0) {
                keyBoardPIN.setVisibility(View.VISIBLE);
                keyBoardPIN.setMsg(getString(R.string.security_pin_type));
                keyBoardPIN.set4Digit(LauncherPrefs.getInstance().isApplockPin4Digit());
                messageView.setText("");
                fingerprintIcon.setVisibility(View.GONE);
                patternLockView.setVisibility(View.GONE);
            } else if (LauncherPrefs.getInstance().getStyleAppLock() == 1) {
                keyBoardPIN.setVisibility(View.GONE);
                fingerprintIcon.setVisibility(View.GONE);
                messageView.setText(getString(R.string.security_pattern_draw));
                patternLockView.setVisibility(View.VISIBLE);
                patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                patternLockView.clearPattern();
            } else if (LauncherPrefs.getInstance().getStyleAppLock() == 2) {
                keyBoardPIN.setVisibility(View.GONE);
                messageView.setText(getString(R.string.security_finger_unlock));
                fingerprintIcon.setVisibility(View.VISIBLE);
                patternLockView.setVisibility(View.GONE);
                // false here means the session could not start: no hardware, no enrolled
                // fingerprint, or a key or cipher failure. With fingerprint as the only input, the
                // screen then closes. true only means scanning began. finish goes through
                // runOnUiThread because the listener is invoked from inside the TaskRunner task.
                startFingerprintAuth(result -> {
                    if (!result) {
                        runOnUiThread(AppLockPassActivity.this::finish);
                    }
                });
            } else {
                // Unknown style values only clear the message and leave every input's visibility
                // as it was.
                messageView.setText("");
            }
        } catch (Exception e) {
            Logger.exception("refreshView", e);
            cancelFingerprint();
            finish();
        }
    }

    /**
     * Starts the target and closes the lock screen; a correct PIN, a correct pattern and
     * LockScreenCallback.unLock all lead here. It tries the explicit component first, then the
     * package's launch intent, then DimensionUtils.openApp. If getLaunchIntentForPackage returns
     * null, addFlags throws inside the inner try, so that case also reaches openApp.
     */
    final void launchTargetApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intent.setClassName(targetPackage, targetClassName);
        try {
            AppLockPassActivity.this.startActivity(intent);
        } catch (Exception e) {
            Logger.exception("startApp 0", e);
            Intent appIntent = getPackageManager().getLaunchIntentForPackage(targetPackage);
            try {
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                AppLockPassActivity.this.startActivity(appIntent);
            } catch (Exception e1) {
                Logger.exception("startApp 1", e1);
                DimensionUtils.openApp(AppLockPassActivity.this, targetPackage);
            }
        }
        // In remove mode the lock value for this package and class is set to 0 through TaskRunner;
        // the toast is shown whichever launch path ran.
        if (removeRequested) {
            TaskRunner.execute(() -> ItemRepository.getInstance().updateLock(targetPackage, targetClassName, 0));
            Toast.makeText(this, getString(R.string.app_lock_unlock_to_remove_done), Toast.LENGTH_SHORT).show();
        }

        // Cancelling here stops the sensor listening after a PIN or pattern unlock has already
        // opened the app.
        cancelFingerprint();
        AppLockPassActivity.this.finish();
    }

    /**
     * Does nothing beyond stopping the shimmer when there is no session, and drops an already
     * cancelled signal without cancelling it again.
     */
    public void cancelFingerprint() {
        try {
            if (cancellationSignal != null) {
                if (!cancellationSignal.isCanceled()) cancellationSignal.cancel();
                cancellationSignal = null;
            }
        } catch (Exception e) {
            Logger.exception("cancelFinger", e);
        }

        if (shimmerContainer != null) shimmerContainer.stopShimmer();
    }

    /**
     * Reports whether a fingerprint session started, not whether a finger matched. A match arrives
     * separately through LockScreenCallback.unLock.
     */
    interface AuthResultListener {
        void onResult(boolean success);
    }

    /**
     * Requires fingerprint hardware and enrolled fingerprints, then runs createKey and initCipher
     * in that order, reporting false and stopping at the first failure. Otherwise it wraps the
     * cipher in a CryptoObject and starts FingerprintAuthCallback, whose LockScreenCallback opens
     * the target on unLock. The listener may be null.
     */
    public void startFingerprintAuth(AuthResultListener listener) {
        // Stored so that onPause, launchTargetApp and refreshView's error path can stop
        // the sensor. It is written on the calling thread, and a session already running is
        // cancelled first.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) cancellationSignal.cancel();
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        TaskRunner.execute(() -> {
            final KeyguardManager keyguardManager = (KeyguardManager) AppLockPassActivity.this.getSystemService(Context.KEYGUARD_SERVICE);
            final FingerprintManager fingerprintManager = (FingerprintManager) AppLockPassActivity.this.getSystemService(Context.FINGERPRINT_SERVICE);
            if (keyguardManager != null && fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                if (!createKey()) {
                    if (listener != null) listener.onResult(false);
                    return;
                }
                if (!initCipher()) {
                    if (listener != null) listener.onResult(false);
                    return;
                }

                final FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                FingerprintAuthCallback fingerAuthenticationCallback = new FingerprintAuthCallback(this, new LockScreenCallback(this));
                // The local signal is passed rather than the field, so a later call that replaces
                // cancellationSignal cannot attach its newer signal to this session.
                fingerAuthenticationCallback.startAuthentication(fingerprintManager, cryptoObject, signal);

                if (listener != null) listener.onResult(true);
            } else {
                if (listener != null) listener.onResult(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        setContentView(R.layout.activity_app_lock_pass);

        // Cancel goes through onBackPressed, so it behaves like the back key.
        findViewById(R.id.tvCancel).setOnClickListener(view -> AppLockPassActivity.this.onBackPressed());

        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        rootLayout = (ConstraintLayout) findViewById(R.id.activity_app_lock_pass_all);
        // The shared bitmap is used as the backdrop only while it exists and is not recycled,
        // since a recycled bitmap cannot be drawn.
        if (Application.getInstance2().bitmap != null && !Application.getInstance2().bitmap.isRecycled()) {
            rootLayout.setBackground(new BitmapDrawable(getResources(), Application.getInstance2().bitmap));
        }

        // getExtras can be null; the exception is then logged, both fields stay null, and the
        // emptiness check below finishes the activity.
        try {
            targetPackage = getIntent().getExtras().getString("packageName");
            targetClassName = getIntent().getExtras().getString("className");
        } catch (Exception e) {
            Logger.exception("AppLockPassActivity onCreate", e);
        }
        // Returning here skips every view lookup, so nothing below runs for a screen without a
        // target.
        if (TextUtils.isEmpty(targetPackage) || TextUtils.isEmpty(targetClassName)) {
            finish();
            return;
        }
        Logger.log(targetPackage + " - " + targetClassName);

        settingsIcon = (ImageView) findViewById(R.id.activity_app_lock_pass_ivSettings);
        appIconView = (ImageView) findViewById(R.id.view_lock_screen_app_info_ivIcon);
        appLabelView = (TextViewExt) findViewById(R.id.view_lock_screen_app_info_tvLabel);
        keyBoardPIN = (KeyBoardPIN) findViewById(R.id.keyboard);
        messageView = (TextViewExt) findViewById(R.id.view_lock_screen_password_tvMsg);
        fingerprintIcon = (ImageView) findViewById(R.id.view_lock_screen_password_ivFinger);
        patternLockView = (PatternLockView) findViewById(R.id.view_lock_screen_password_patternLockView);

        // On tablets the pattern view takes the pattern_lock_view dimension for both width and
        // height.
        if (getResources().getBoolean(R.bool.isTablet)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) patternLockView.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.pattern_lock_view);
            params.height = getResources().getDimensionPixelSize(R.dimen.pattern_lock_view);
            patternLockView.setLayoutParams(params);
        }

        // The typed PIN is checked against the same stored pass that the pattern uses. A match
        // gives a short vibration (100) and launches; a mismatch gives a longer one (400), clears
        // the keyboard and shows the incorrect-PIN message.
        keyBoardPIN.setKeyBoardPINListener(new StringCallback() {
            @Override
            public void onResult(String result) {
                if (result.equals(LauncherPrefs.getInstance().getPassAppLock())) {
                    DimensionUtils.vibrate(AppLockPassActivity.this, 100);
                    launchTargetApp();
                } else {
                    DimensionUtils.vibrate(AppLockPassActivity.this, 400);
                    keyBoardPIN.reset(true);
                    keyBoardPIN.setMsg(getString(R.string.security_pin_incorrect));
                    messageView.setText("");
                }
            }
        });

        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onComplete(List pattern) {
                // patternToString turns the drawn cells into the string form that getPassAppLock
                // is compared against.
                String style = PatternLockUtils.patternToString(patternLockView, pattern);
                if (style.equals(LauncherPrefs.getInstance().getPassAppLock())) {
                    DimensionUtils.vibrate(AppLockPassActivity.this, 100);
                    launchTargetApp();
                } else {
                    DimensionUtils.vibrate(AppLockPassActivity.this, 400);
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    messageView.setText(getString(R.string.security_pattern_incorrect));
                }
            }

            @Override
            public void onProgress(List pattern) {
            }

            @Override
            public void onCleared() {
            }
        });

        // Runs last because it uses every view looked up above.
        refreshView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only non-empty extras replace the target. For example, a new packageName without a
        // className pairs the new package with the previous class.
        if (intent != null && intent.getExtras() != null) {
            if (!TextUtils.isEmpty(intent.getExtras().getString("packageName")))
                targetPackage = intent.getExtras().getString("packageName");
            if (!TextUtils.isEmpty(intent.getExtras().getString("className")))
                targetClassName = intent.getExtras().getString("className");
        }
        removeRequested = false;
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sensor whenever the screen leaves the foreground; onResume starts a new
        // session if fingerprint unlock is enabled.
        cancelFingerprint();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // This session runs whatever the lock style is, so with state 1 a scan also runs
            // beside PIN or pattern. For style 2, starting it cancels the session refreshView
            // began from onCreate and opens a fresh one. The shimmer shows only when the start
            // succeeded.
            if (LauncherPrefs.getInstance().getAppLockFingerprintState() == 1) {
                startFingerprintAuth(result -> runOnUiThread(() -> {
                    if (result) {
                        shimmerContainer.setVisibility(View.VISIBLE);
                    } else {
                        shimmerContainer.stopShimmer();
                        shimmerContainer.setVisibility(View.GONE);
                    }
                }));
            } else {
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.exception("onResume AppLockPass", e);
        }

        try {
            // When the desktop is fullscreen, the root's system UI visibility flags are reapplied
            // after a 100 ms delay.
            if (LauncherPrefs.getInstance().isDesktopFullscreen()) {
                if (rootLayout != null)
                    rootLayout.postDelayed(() -> {
                        if (rootLayout != null)
                            rootLayout.setSystemUiVisibility(4871);
                    }, 100);
            }
        } catch (Exception e) {
            Logger.exception("onResume 0", e);
        }
    }
}
