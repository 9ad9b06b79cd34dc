// Stand-in for Google Mobile Ads MediaContent: not served on Maven Central; the image or video of a native ad.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
