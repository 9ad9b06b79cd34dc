/*
 * Maps each view id its callers use to the generated R.id value it names, so code refers to views
 * through these named int fields. The class is abstract, holds no state and has no methods.
 */
package app.ids;

import com.launcher.launcher2022.R;

/**
 * Resource ids its callers read by name, each the generated R value of the resource it names.
 */
public abstract class ViewIds {
    public static final int backspace = R.id.backspace;
    public static final int banner = R.id.banner;
    /**
     * bottomSheet is the one field whose name differs from its resource: it holds
     * R.id.design_bottom_sheet.
     */
    public static final int bottomSheet = R.id.design_bottom_sheet;
    public static final int clear = R.id.clear;
    public static final int decimal = R.id.decimal;
    /**
     * digit0 through digit9 follow one pattern, each holding the R.id value of the same name.
     */
    public static final int digit0 = R.id.digit0;
    public static final int digit1 = R.id.digit1;
    public static final int digit2 = R.id.digit2;
    public static final int digit3 = R.id.digit3;
    public static final int digit4 = R.id.digit4;
    public static final int digit5 = R.id.digit5;
    public static final int digit6 = R.id.digit6;
    public static final int digit7 = R.id.digit7;
    public static final int digit8 = R.id.digit8;
    public static final int digit9 = R.id.digit9;
    public static final int divide = R.id.divide;
    public static final int equalsButton = R.id.equalsButton;
    public static final int expressionText = R.id.expressionText;
    public static final int history = R.id.history;
    public static final int keypad = R.id.keypad;
    public static final int minus = R.id.minus;
    public static final int multiply = R.id.multiply;
    public static final int parenthesis = R.id.parenthesis;
    public static final int percent = R.id.percent;
    public static final int plus = R.id.plus;
    public static final int resultText = R.id.resultText;
    public static final int splash = R.id.splash;
    /**
     * Every field copies an R.id field by name, so renaming or deleting a view id in the layouts
     * stops this class from compiling until it is changed here too.
     */
    public static final int toggleSign = R.id.toggleSign;
}
