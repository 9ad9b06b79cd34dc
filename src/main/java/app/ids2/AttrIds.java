/*
 * Holds integer ids as public constants; six are literal compile-time constants, while defaultAttr
 * is set in a static block and read at runtime.
 */
package app.ids2;

public abstract class AttrIds {
    public static final int mbridge_click = 2130969627;
    public static final int mbridge_data = 2130969628;
    public static final int mbridge_effect = 2130969629;
    public static final int mbridge_effect_strategy = 2130969630;
    public static final int mbridge_report = 2130969631;
    public static final int mbridge_strategy = 2130969632;

    public static final int defaultAttr;

    static {
        defaultAttr = 2130968685;
    }
}
