/*
 * Bridges the platform fingerprint reader to a FingerprintListener. startAuthentication starts a
 * scan with this object as the callback, and the system then reports each outcome through the
 * overridden methods, which log it and pass it on. Errors forward their code and text, help hints
 * forward their text, a match calls unLock, and a rejected finger sends a message from resources.
 * Each forward is skipped when the listener is null.
 */
package app.launcher;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import util.Logger;

import com.launcher.launcher2022.R;

import androidx.core.content.ContextCompat;

public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {


    private FingerprintListener listener;
    private Context context;

    public FingerprintAuthCallback(Context context, FingerprintListener listener) {
        this.context = context;
        this.listener = listener;
    }


    public void startAuthentication(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal) {

        //noinspection ResourceType
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                != PackageManager.PERMISSION_GRANTED) {
            // Without USE_FINGERPRINT granted the method returns silently, and the listener hears
            // nothing at all.
            return;
        }

        try {
            // Passing this object as the callback routes every result to the methods below, while
            // the caller keeps the cancellation signal to stop the scan.
            manager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, this, null);
        } catch (Exception ex) {
            // A failure to start is not thrown but reported as error code 1 with fixed text.
            if (listener != null) {
                listener.onError(1, "blahhhh");
            }
        }


    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

        Logger.debug("onAuthenticationError: " + errMsgId + " " + errString);
        if (listener != null)
            listener.onError(errMsgId, errString.toString());

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Logger.debug("onAuthenticationHelp: " + helpString);

        if (listener != null)
            listener.onHelp(helpString.toString());

    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Logger.debug("Fingerprint Authentication successful.");

        if (listener != null)
            listener.unLock();


    }

    @Override
    public void onAuthenticationFailed() {
        Logger.debug("Fingerprint Authentication failed.");

        if (listener != null) {
            listener.onFailed(context.getString(R.string.security_finger_failed));
        }
    }


}
