/*
 * Robolectric tests that drive the calculator activity through its keys and read back the result
 * and expression lines. A key character is mapped to a view id by position: its index in KEYS
 * picks the id at the same index in IDS. Most tests click the views directly; one waits out the
 * splash and taps by finger.
 */
package com.lorlarix.appcon.calculator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.TestSupport;
import app.ids.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    /**
     * Must stay aligned with IDS entry for entry: x is multiply, ÷ is divide, ± is toggleSign and
     * C is clear.
     */
    private static final String KEYS = "0123456789+-x÷%±C=";
    private static final int[] IDS = {ViewIds.digit0, ViewIds.digit1, ViewIds.digit2, ViewIds.digit3,
            ViewIds.digit4, ViewIds.digit5, ViewIds.digit6, ViewIds.digit7, ViewIds.digit8, ViewIds.digit9,
            ViewIds.plus, ViewIds.minus, ViewIds.multiply, ViewIds.divide, ViewIds.percent,
            ViewIds.toggleSign, ViewIds.clear, ViewIds.equalsButton};
    private CalculatorActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
    }

    /** Clicks the keys in order and returns the result line. */
    private String press(String keys) {
        // A character missing from KEYS gives index -1 and an ArrayIndexOutOfBoundsException.
        for (char k : keys.toCharArray()) activity.findViewById(IDS[KEYS.indexOf(k)]).performClick();
        return text(ViewIds.resultText);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A person waits out the splash and types 12+7×3= by finger on the keys drawn on screen. */
    @Test
    public void fingerTapsOnTheKeysShowTheResult() throws Exception {
        View splash = activity.findViewById(ViewIds.splash);
        TestSupport.await(() -> splash.getVisibility() == View.GONE);
        for (char k : "12+7x3=".toCharArray()) TestSupport.tap(activity.findViewById(IDS[KEYS.indexOf(k)]));
        assertEquals("33", text(ViewIds.resultText));
        assertEquals("12+7x3", text(ViewIds.expressionText));
    }

    @Test
    public void divisionByZeroShowsError() {
        assertEquals("Error", press("9÷0="));
    }

    @Test
    public void percentDividesByHundred() {
        assertEquals("0.5", press("50%"));
    }

    @Test
    public void signKeyNegatesTheOperand() {
        // The activity keeps its state between press calls: after 5± shows -5, the following +3=
        // computes -5+3 = -2.
        assertEquals("-5", press("5±"));
        assertEquals("-2", press("+3="));
    }

    @Test
    public void clearDropsTheOperandThenEverything() {
        // The first C clears only the operand 7, so the result reads 0 while the expression keeps
        // 12+; a second C resets the expression to 0.
        assertEquals("0", press("12+7C"));
        assertEquals("12+", text(ViewIds.expressionText));
        press("C");
        assertEquals("0", text(ViewIds.expressionText));
    }
}
