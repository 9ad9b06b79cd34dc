// Stand-in for the Adjust SDK: not served on Maven Central; tells Adjust's uninstall-detection push apart from app messages.
package com.adjust.sdk;

import java.util.Map;

public final class Util {
    private Util() {
    }

    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> payload) {
        return payload != null && "uninstall detection".equals(payload.get("adjust_purpose"));
    }
}
