// Stand-in for the Adjust SDK: not served on Maven Central; calls are only written to the local log.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void setPushToken(String token, Context context) {
        Log.d("Adjust", "push token " + token);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.d("Adjust", "ad revenue " + adRevenue);
    }
}
