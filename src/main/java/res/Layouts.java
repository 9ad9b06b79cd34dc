package res;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class Layouts {
    public static final int fragmentSound = R.layout.fragment_sound;
    public static final int fragmentSound2 = R.layout.fragment_sound2;
    public static final int fragmentStopwatch = R.layout.fragment_stopwatch;
}
