package app.launcher;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Utilities for interaction with the framework for fingerprint-related operations.
 */
public abstract class FingerprintUtil {

    public static boolean isFingerprintHardwareDetected(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }


    /**
     * Returns false both when nothing is enrolled and when the query fails.
     */
    public static boolean hasEnrolledFingerprints(Context context) {
        // This call may throw; any failure is treated as no enrolled fingerprints.
        try {
            return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Always returns true. Check hardware and enrollment separately.
     */
    public static boolean isSupported() {
        return true;
    }
}
