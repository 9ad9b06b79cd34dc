// Stand-in for the AppsFlyer SDK: the version served on Maven Central lacks this class; the mediation networks the app names.
package com.appsflyer;

public enum MediationNetwork {
    GOOGLE_ADMOB
}
