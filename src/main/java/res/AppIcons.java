package res;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class AppIcons {
    public static final int notificationIcon = R.drawable.control_center_ic_alarm;
}
