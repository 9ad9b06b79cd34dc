// Stand-in for an OEM auto-start permission helper (AutoStarter style, served only on JitPack): looks for a known vendor auto-start settings screen and opens it.
package autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AutoStartHelper {
    public static final Companion Companion = new Companion();
    private static final AutoStartHelper INSTANCE = new AutoStartHelper();

    private static final String[][] SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity"},
    };

    public static final class Companion {
        public AutoStartHelper getInstance() {
            return INSTANCE;
        }
    }

    private Intent findScreen(Context context) {
        for (String[] s : SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(s[0], s[1]));
            if (intent.resolveActivity(context.getPackageManager()) != null) return intent;
        }
        return null;
    }

    // True when the device has a vendor auto-start screen.
    public boolean isAutoStartEnabled(Context context, boolean onlyIfSupported) {
        return findScreen(context) != null;
    }

    // Opens the vendor auto-start screen; false when there is none.
    public boolean requestAutoStart(Context context, boolean open, boolean newTask) {
        Intent intent = findScreen(context);
        if (intent == null) return false;
        if (open) {
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
