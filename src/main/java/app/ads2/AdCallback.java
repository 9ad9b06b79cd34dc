package app.ads2;

/**
 * Called once when the ad flow ends, whether an ad was shown, skipped or failed. Callers pass
 * lambdas, so it keeps a single method.
 */
public interface AdCallback {
    void onAdClosed();
}
