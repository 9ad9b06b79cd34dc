/*
 * Declares the callbacks a listener gets when an app-open ad loads or closes.
 */
package app.ads2;

public interface AppOpenListener {
    void onAdLoaded();

    void onAdClosed();
}
