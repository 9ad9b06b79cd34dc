// Stand-in for the AppsFlyer SDK: the version served on Maven Central lacks the ad-revenue API the app calls; events are only written to the local log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static AppsFlyerLib instance;

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) instance = new AppsFlyerLib();
        return instance;
    }

    public void logEvent(Context context, String name, Map<String, Object> values, AppsFlyerRequestListener listener) {
        Log.d(TAG, "event " + name + " " + values);
        if (listener != null) listener.onSuccess();
    }

    public void logAdRevenue(AFAdRevenueData data, Map<String, Object> params) {
        Log.d(TAG, "ad revenue " + data + " " + params);
    }
}
