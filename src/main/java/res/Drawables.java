package res;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class Drawables {
    public static final int startBackground = R.drawable.start_background;
    public static final int stopBackground = R.drawable.stop_background;
}
