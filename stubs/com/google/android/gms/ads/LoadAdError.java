// Stand-in for Google Mobile Ads LoadAdError: not served on Maven Central; every load of the stand-in ends with noFill().
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill: ads are not available in this build.");
    }

    @Override
    public String toString() {
        return "LoadAdError " + getCode() + ": " + getMessage();
    }
}
