package ids;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class AnimIds {
    public static final int enterAnim = R.anim.enter_anim;
    public static final int exitAnim = R.anim.exit_anim;
    public static final int popEnterAnim = R.anim.pop_enter_anim;
    public static final int popExitAnim = R.anim.pop_exit_anim;
}
