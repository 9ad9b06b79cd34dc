// Stand-in for Google Mobile Ads AdValue: not served on Maven Central; the revenue of a paid event (the stand-in never pays).
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract long getValueMicros();

    public abstract String getCurrencyCode();
}
