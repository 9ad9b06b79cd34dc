package app.ads2;

import com.alnolor.base.ads.AdsNative;

/**
 * onAdLoaded receives the AdsNative; onAdClosed carries no argument.
 */
public interface NativeAdListener {
    void onAdLoaded(AdsNative ad);

    void onAdClosed();
}
