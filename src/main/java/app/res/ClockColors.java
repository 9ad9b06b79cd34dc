package app.res;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class ClockColors {
    public static final int accentColor = R.color.accentColor;
}
