// Stand-in for the Google Mobile Ads AdMob adapter: not served on Maven Central; used only as the key of network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
