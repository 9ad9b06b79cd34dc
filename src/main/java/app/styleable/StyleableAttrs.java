package app.styleable;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class StyleableAttrs {
    public static final int[] attrIdsN = R.styleable.attrIdsN;
    public static final int[] blurViewColorAttrs = R.styleable.blurViewColorAttrs;
    public static final int[] keyBoardPin = R.styleable.keyBoardPin;
    public static final int[] pagerIndicator = R.styleable.pagerIndicator;
    public static final int[] pagerIndicatorWeather = R.styleable.pagerIndicatorWeather;
    public static final int[] themeBackgroundAttrs = R.styleable.themeBackgroundAttrs;
}
