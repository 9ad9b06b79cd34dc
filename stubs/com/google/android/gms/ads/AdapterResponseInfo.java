// Stand-in for Google Mobile Ads AdapterResponseInfo: not served on Maven Central; the ad source that filled a request.
package com.google.android.gms.ads;

public abstract class AdapterResponseInfo {
    public abstract String getAdSourceName();

    public abstract String getAdSourceId();
}
