package app.ids;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class LayoutIds {
    public static final int activityCalculator = R.layout.activity_calculator;
}
