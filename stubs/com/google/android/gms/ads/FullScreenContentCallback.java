// Stand-in for Google Mobile Ads FullScreenContentCallback: not served on Maven Central; events of a shown app-open or interstitial ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
