// Stand-in for Google Mobile Ads ResponseInfo: not served on Maven Central; describes a loaded ad (the stand-in loads none).
package com.google.android.gms.ads;

public abstract class ResponseInfo {
    public abstract AdapterResponseInfo getLoadedAdapterResponseInfo();
}
