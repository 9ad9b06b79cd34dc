package res;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class Ids {
    public static final int backButton = R.id.backButton;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int emptyText = R.id.emptyText;
    public static final int lapButton = R.id.lapButton;
    public static final int lapList = R.id.lapList;
    public static final int soundList = R.id.soundList;
    public static final int soundSwitch = R.id.soundSwitch;
    public static final int soundTitle = R.id.soundTitle;
    public static final int startButton = R.id.startButton;
    public static final int timeText = R.id.timeText;
}
