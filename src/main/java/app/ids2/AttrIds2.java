package app.ids2;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class AttrIds2 {
    public static final int[] themeAttrs = R.styleable.themeAttrs;
}
