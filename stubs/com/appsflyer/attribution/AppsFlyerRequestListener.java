// Stand-in for the AppsFlyer SDK: the version served on Maven Central lacks the API the app calls; the result of one logged event.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
