// Stand-in for the AppsFlyer SDK: the version served on Maven Central lacks this class; the ad formats the app names.
package com.appsflyer;

public enum AppsFlyerAdNetworkEventType {
    APP_OPEN, INTERSTITIAL, BANNER, NATIVE
}
