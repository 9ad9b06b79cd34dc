/*
 * Runs a touch calculator screen. onClick sends each key press to appendDigit, applyOperator,
 * appendDecimal, openParenthesis or toggleSign, to its own backspace and clear logic, or to
 * calculate on equals. The typed expression is kept as text in expressionView, using x, ÷, % and
 * the locale decimal separator, while resultView holds the current operand or the last result. The
 * helpers work together through shared flags such as parenDepth, decimalEntered, negative,
 * showingResult and percentHandled. calculate rewrites the text into script syntax, evaluates it
 * with the Rhino engine made in onCreate, trims the number for display and stores history through
 * CalculatorStorage.
 */
package com.lorlarix.appcon.calculator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ids.ColorIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.view.RlSplash;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import util.Logger;
import util.Prefs;

/**
 * Registers itself as the click listener of every key and as the touch listener of most keys, so
 * all input passes through onClick.
 */
public class CalculatorActivity extends BaseAdsActivity implements View.OnClickListener, View.OnTouchListener {

    Button digit0Button;
    Button digit1Button;
    Button digit2Button;
    Button digit3Button;
    Button digit4Button;
    Button digit5Button;
    Button digit6Button;
    Button digit7Button;
    Button digit8Button;
    Button digit9Button;
    Button openParenButton;
    Button clearButton;
    ImageView toggleSignButton;
    Button percentButton;
    ImageView divideButton;
    ImageView multiplyButton;
    ImageView minusButton;
    ImageView plusButton;
    ImageView equalsButton;
    Button decimalButton;
    TextView resultView;
    TextView expressionView;
    ImageView historyButton;
    ImageView backspaceButton;
    FrameLayout bannerLayout;
    /**
     * Number of "(" that openParenthesis has inserted and not yet matched with a ")". It decides
     * whether the single parenthesis key opens or closes a group, and every clear path resets it
     * to 0.
     */
    private int parenDepth = 0;
    /**
     * True once the operand being typed already has a decimal separator, so appendDecimal refuses
     * a second one. Operators, parentheses and clear reset it.
     */
    private boolean decimalEntered = false;
    /**
     * Set when toggleSign has just put a minus sign on the current operand. A trailing "-" is then
     * read as a sign rather than an operator by refreshOperatorButtons, applyPercent and the clear
     * key.
     */
    private boolean negative = false;
    /**
     * True only between an equals press and the next key. While it is set, a digit starts a fresh
     * expression and calculate may record a history entry.
     */
    private boolean showingResult = false;
    /**
     * Filled by computePercentBase with the trailing operand or parenthesised group plus the
     * operator before it, and emptied by applyOperator.
     */
    private String pendingGroup = "";
    private String storageKey = "atsm";
    /**
     * Separator shown to the user and on the decimal key. It is "," unless onCreate finds that the
     * locale groups thousands with ",", in which case it becomes ".". Before evaluation, calculate
     * converts "," back to ".".
     */
    private String decimalSeparator = ",";
    /**
     * Rhino script engine created in onCreate. It evaluates the rewritten expression strings in
     * calculate and applyPercent.
     */
    ScriptEngine scriptEngine;
    /**
     * Set by applyPercent once it has rewritten the expression, which stops the backward scan
     * loops in applyOperator from calling it again. applyOperator resets it to false after each
     * scan.
     */
    boolean percentHandled;
    /**
     * Raw string of the most recent successful evaluation in calculate, before any display
     * formatting.
     */
    String lastResult = "";
    /**
     * Past calculations, loaded from and saved to CalculatorStorage under the key "APP_CACU".
     */
    List<HistoryItem> history = new ArrayList<>();
    private RlSplash splashView;
    /**
     * Result text size captured in onCreate on API 26 and above. Every clear and onCreate restore
     * it after auto-sizing is switched off.
     */
    float defaultTextSize;
    /**
     * Returns false, so the early exits guarded by this check in the input methods are never
     * taken.
     */
    public boolean isLocked()
    {
        return false;
    }
    /**
     * Handles the +, -, x, ÷ and % keys. It can show a preview of the running value, swap a
     * trailing operator, apply a percent, or append the operator. It returns true when the
     * expression changed, which makes onClick stop there. It assumes expressionView is not empty;
     * clear and backspace reset it to "0" rather than emptying it.
     */
    private boolean applyOperator(String c)
    {
        // After equals, the shown result becomes the new expression, so the operator continues
        // from it. For example, a result of 12 followed by + gives "12+".
        if (showingResult) {
                expressionView.setText(resultView.getText().toString());
        }

        boolean applied = false;
        String lastChar = "";
        String textFull = expressionView.getText().toString();
        String calc = "";
        // When the expression ends in a digit, resultView first gets a preview: the running total
        // for + and -, or only the last operand for x and ÷, because multiplication binds tighter.
        if ((classifyToken(String.valueOf(textFull.charAt(expressionView.getText().length() - 1)))) == 0 &&
                (!c.equals("%"))) {
            textFull = expressionView.getText().toString();
            calc = expressionView.getText().toString();
            if (c.equals("x") || c.equals("÷")) {
                String prev = "";
                String sym = "";

                // evaluate only the operand after the last + or -
                for (int m = textFull.length() - 1; m >= 0; m--) {
                    sym = String.valueOf(textFull.charAt(m));
                    if (textFull.length() > 1 && m > 0) prev = String.valueOf(textFull.charAt(m - 1));
                    else prev = "";
                    if (sym.equals("+")) {
                        calc = textFull.substring(m + 1, textFull.length());
                        break;
                    } else if (sym.equals("-")) {
                        // A "-" that follows another "-" or a "+" is the sign of the operand, so
                        // it is kept. For example, "5+-3" previews "-3", while "5-3" previews "3".
                        if (prev.equals("-") || prev.equals("+")) {
                            calc = textFull.substring(m, textFull.length());
                        } else {
                            calc = textFull.substring(m + 1, textFull.length());
                        }

                        break;
                    }
                }
                calculate(calc);
            } else
                calculate(closeOpenParentheses(expressionView.getText().toString()));
        }
        if (isLocked())
            return false;
        if (expressionView.getText().length() > 0) {
            lastChar = "" + expressionView.getText().charAt(expressionView.getText().length() - 1);
            textFull = expressionView.getText().toString();
            // Pressing an operator right after another one replaces it, so "5+" then x gives "5x".
            // A trailing % is replaced in the same way.
            if (lastChar.equals("+") || lastChar.equals("-") || lastChar.equals("*") || lastChar.equals("x")
                    || lastChar.equals("÷")
                    || lastChar.equals("%")) {
                textFull = expressionView.getText().toString().substring(0, expressionView.getText().length() - 1);
                expressionView.setText(textFull + c);
                refreshOperatorButtons();
                return true;
            } else if (c.equals("%") && classifyToken(lastChar) == 0) {
                // With parentheses, only the part after the last "(" is rewritten when no ")" has
                // been typed. For "10+(200+10" that part is "200+10", and "10+(" is kept as the
                // prefix. Once a ")" exists, the whole text is scanned instead.
                if (textFull.contains("(")) {
                    String prefix = "";
                    String sub = "";
                    String prev = "";
                    computePercentBase(textFull);
                    String sym = "";
                    for (int s = textFull.length() - 1; s >= 0; s--) {
                        sym = String.valueOf(textFull.charAt(s));
                        if (sym.equals("(")) {
                            if (!textFull.contains(")")) {
                                prefix = textFull.substring(0, s + 1);
                                sub = textFull.substring(s + 1, textFull.length());

                                break;
                            } else {
                                sub = textFull;
                                prefix = "";
                            }
                        }
                    }
                    sym = "";
                    // calc keeps the text returned by the last applyPercent call, and that text
                    // already holds the rewritten tail.
                    for (int m = sub.length() - 1; m >= 0; m--) {
                        sym = String.valueOf(sub.charAt(m));
                        if (sub.length() > 1 && m > 0) prev = String.valueOf(sub.charAt(m - 1));
                        else prev = "";
                        if (!percentHandled) calc = applyPercent(sym, m, prev, sub);
                    }
                    // Cleared so that the next percent press scans again.
                    this.percentHandled = false;
                    expressionView.setText(prefix + calc);
                } else {
                    // Without parentheses, applyPercent writes both views itself, so its return
                    // value is not needed here.
                    String prev = "";
                    String sym = "";
                    for (int m = textFull.length() - 1; m >= 0; m--) {
                        sym = String.valueOf(textFull.charAt(m));
                        if (textFull.length() > 1 && m > 0) prev = String.valueOf(textFull.charAt(m - 1));
                        else prev = "";
                        if (!percentHandled) {
                            applyPercent(sym, m, prev, textFull);
                        }
                    }
                    this.percentHandled = false;
                }

                // A lone number, with no operator or with only a leading minus, is divided by 100
                // directly. "50" becomes 0.5 and is shown as "0,5" when the separator is ",".
                if (TextUtils.isDigitsOnly(textFull) || !containsOperator(textFull)) {
                    String digits = textFull;

                    try {
                        digits = digits.replaceAll(",", ".");
                        String value = scriptEngine.eval(digits + "/100").toString();
                        // Rounding precision equals the length of the typed text. For "5", eval
                        // gives 0.05 and a precision of 1 keeps it as 0.05.
                        MathContext contex = new MathContext(textFull.length());
                        value = new BigDecimal(value).round(contex).toPlainString();
                        // Results with 10 or more digits are not shown, which keeps the display
                        // within its digit limit.
                        if (this.countDigits(value) < 10) {
                            expressionView.setText(value);
                            value = value.replace(".", decimalSeparator);
                            resultView.setText(value);
                        }
                    } catch (ScriptException e) {
                        e.printStackTrace();
                    }

                }
                applied = true;
                decimalEntered = false;
                showingResult = false;
                pendingGroup = "";

            } else if (c.equals("%") && classifyToken(lastChar) == 3) {
                try {
                    String s = textFull.replaceAll(",", ".") + "/100";
                    String value = scriptEngine.eval(s).toString();
                    history.add(new HistoryItem(s, value));
                    CalculatorStorage.putList("APP_CACU", history);

                    MathContext contex = new MathContext(textFull.length());
                    value = new BigDecimal(value).round(contex).toPlainString();
                    if (this.countDigits(value) < 10) {
                        expressionView.setText(value);

                        value = value.replace(".", decimalSeparator);
                        resultView.setText(value);
                    }
                } catch (ScriptException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other trailing character (such as "(" or a separator) gets the operator
                // appended, except % which is ignored there. Appending starts a new operand, so
                // the sign, decimal and result flags are reset.
                if (!c.equals("%")) {
                    negative = false;
                    expressionView.setText(expressionView.getText() + c);
                    decimalEntered = false;
                    showingResult = false;
                    pendingGroup = "";
                    applied = true;
                }
            }
        }
        // Cleared on every path, then the operator highlight is updated to match the new last
        // character.
        showingResult = false;
        refreshOperatorButtons();
        return applied;
    }

    /**
     * Appends one ")" for each "(" that has no match, so "(2+(3" becomes "(2+(3))". Surplus ")"
     * are left unchanged.
     */
    private String closeOpenParentheses(String input) {
        int open = 0;
        int close = 0;
        for (int i = 0; i < input.length(); i++) {
            String ch = "" + input.charAt(i);
            if (ch.equals("(")) {
                open++;
            }
            if (ch.equals(")")) {
                close++;
            }
        }
        if (open > close) {
            for (int i = 0; i < (open - close); i++) {
                input += ")";
            }
        }
        return input;
    }

    // 0 digit, 1 operator, 2 "(", 3 ")", 4 decimal separator, -1 anything else
    private int classifyToken(String token) {
        // Each caller passes a single character, so parseInt succeeds only for 0–9. The operator
        // class covers +, -, x, ÷ and %, but not "*". The other decimal character (for example "."
        // when the separator is ",") and an empty string both fall to -1.
        try {
            Integer.parseInt(token);
            return 0;
        } catch (NumberFormatException e) {
            if (token.equals("+") || token.equals("-") || token.equals("x") || token.equals("÷") ||
                    token.equals("%")) {
                return 1;
            }
            return token.equals("(") ? 2 : (token.equals(")") ? 3 : (token.equals(decimalSeparator) ? 4 : -1));
        }
    }

    /**
     * Highlights the operator key that matches the last character of the expression. All four keys
     * are reset first, so at most one stays highlighted.
     */
    private void refreshOperatorButtons() {
        plusButton.setBackgroundResource(DrawableIds.operatorNormal);
        plusButton.setColorFilter(null);
        minusButton.setBackgroundResource(DrawableIds.operatorNormal);
        minusButton.setColorFilter(null);
        multiplyButton.setBackgroundResource(DrawableIds.operatorNormal);
        multiplyButton.setColorFilter(null);
        divideButton.setBackgroundResource(DrawableIds.operatorNormal);
        divideButton.setColorFilter(null);
        int textLen = expressionView.getText().length();
        if (textLen == 0) {
            return;
        } else {
            String text = expressionView.getText().toString();
            int textLength = expressionView.getText().length();
            String lastChar = "" + text.charAt(textLength - 1);
            if (lastChar.equals("+")) {
                plusButton.setBackgroundResource(DrawableIds.operatorSelected);
                plusButton.setColorFilter(this.getResources().getColor(ColorIds.defaultColor));
                return;
            } else if (lastChar.equals("-") && !negative) {
                minusButton.setBackgroundResource(DrawableIds.operatorSelected);
                minusButton.setColorFilter(this.getResources().getColor(ColorIds.defaultColor));
                return;
            } else if (lastChar.equals("x")) {
                multiplyButton.setBackgroundResource(DrawableIds.operatorSelected);
                multiplyButton.setColorFilter(this.getResources().getColor(ColorIds.defaultColor));
                return;
            } else if (lastChar.equals("÷")) {
                divideButton.setBackgroundResource(DrawableIds.operatorSelected);
                divideButton.setColorFilter(this.getResources().getColor(ColorIds.defaultColor));
                return;
            } else {
                plusButton.setBackgroundResource(DrawableIds.operatorNormal);
                plusButton.setColorFilter(null);
                minusButton.setBackgroundResource(DrawableIds.operatorNormal);
                minusButton.setColorFilter(null);
                multiplyButton.setBackgroundResource(DrawableIds.operatorNormal);
                multiplyButton.setColorFilter(null);
                divideButton.setBackgroundResource(DrawableIds.operatorNormal);
                divideButton.setColorFilter(null);
                return;
            }
        }
    }

    /**
     * Returns the text after the last *, +, - or ÷, or the whole string if none is found. For
     * example, "12+45" gives "45". "x" is not a delimiter here, so "2+3x4" gives "3x4".
     * applyPercent uses it to find the base of a percent when negative is set.
     */
    public String lastOperand(String expr) {
        String lastChar = "";

        for (int m = expr.length() - 1; m >= 0; m--) {
            lastChar = String.valueOf(expr.charAt(m));

            if ((lastChar.equals("*"))) {
                expr = expr.substring(m + 1, expr.length());
                return expr;
            } else if ((lastChar.equals("+"))) {
                expr = expr.substring(m + 1, expr.length());
                return expr;
            } else if ((lastChar.equals("-"))) {
                expr = expr.substring(m + 1, expr.length());
                return expr;
            } else if ((lastChar.equals("÷"))) {
                expr = expr.substring(m + 1, expr.length());
                return expr;
            }

        }

        return expr;
    }

    /**
     * Rewrites one percent step for the character lastChar at position index of base, with prev
     * being the character before it. It is called repeatedly by applyOperator's backward scan, and
     * it returns the expression text after any change. It sets percentHandled when it has
     * rewritten an addition, a subtraction or a product.
     */
    public String applyPercent(String lastChar, int index, String prev, String base) {
        if (!negative) {
            if (lastChar.equals("+") || lastChar.equals("-")) {
                // A "-" at index 0 is a leading sign and a result on screen is not rewritten, so
                // both are skipped.
                if (!showingResult && index != 0) {
                    String million = base.substring(0, index);
                    try {
                        // "A+B%" means B percent of A, so the left side is evaluated and then
                        // multiplied by B over 100. For example, "200+10" becomes (200x10)/100 =
                        // 20, so the expression becomes "200+20" and the result shows 20.
                        million = "(" + scriptEngine.eval(million.replaceAll("x", "*").replaceAll("[^\\x00-\\x7F]", "/").replace("--", "+").replace("--", "+").replaceAll(",", ".")).toString() + "x" + base.substring(index + 1, base.length()) + ")/100";
                        million = scriptEngine.eval(million.replaceAll("x", "*").replaceAll("[^\\x00-\\x7F]", "/").replace("--", "+").replace("--", "+").replaceAll(",", ".")).toString();
                        million = million.replace(".", this.decimalSeparator);
                        expressionView.setText(base.substring(0, index) + lastChar + million);
                        resultView.setText(million);
                        negative = false;
                        percentHandled = true;
                    } catch (ScriptException e) {
                        e.printStackTrace();
                    }
                    return expressionView.getText().toString();
                }
            }
        } else {
            // When the operand carries a toggled sign, the percent base is only the last operand
            // of the left side. For example, "50+-10" becomes (50x-10)/100 = -5, giving "50+-5".
            if (lastChar.equals("+")) {
                String left = base.substring(0, index);
                String op = lastOperand(left);
                try {
                    String value = "(" + op + "x" + base.substring(index + 1, base.length()) + ")/100";
                    value = scriptEngine.eval(value.replaceAll("x", "*").replaceAll("[^\\x00-\\x7F]", "/").replace("--", "+").replaceAll(",", ".")).toString();
                    value = value.replace(".", this.decimalSeparator);
                    expressionView.setText(left + lastChar + value);
                    resultView.setText(value.toString());
                    negative = false;
                } catch (ScriptException e) {
                    e.printStackTrace();
                }
            } else if (lastChar.equals("-")) {
                // The pattern "A--B" is an operator followed by a signed operand. left excludes
                // both minus signs and right keeps the sign, so "50--10" becomes "50--5".
                if (prev.equals("-") && !showingResult) {
                    String left = base.substring(0, index - 1);
                    String right = base.substring(index, base.length());
                    String op = lastOperand(left);
                    try {
                        String value = "(" + op + "x" + right + ")/100";
                        value = scriptEngine.eval(value.replaceAll("x", "*").replaceAll("[^\\x00-\\x7F]", "/").replace("--", "+").replaceAll(",", ".")).toString();
                        value = value.replace(".", this.decimalSeparator);
                        expressionView.setText(left + lastChar + value);
                        resultView.setText(value.toString());
                        negative = false;
                    } catch (ScriptException e) {
                        e.printStackTrace();
                    }
                    percentHandled = true;
                    return expressionView.getText().toString();
                }
            }
        }
        // Same lone-number case as in applyOperator: the whole base is divided by 100 with a
        // precision equal to its length. Here the separator is applied before writing both views.
        if (TextUtils.isDigitsOnly(base) || !containsOperator(base)) {


            try {
                String value = scriptEngine.eval(base.replaceAll(",", ".") + "/100").toString();
                MathContext contex = new MathContext(base.length());
                value = new BigDecimal(value).round(contex).toPlainString();
                if (this.countDigits(value) < 10) {


                    value = value.replace(".", decimalSeparator);
                    expressionView.setText(value);
                    resultView.setText(value);
                }
            } catch (ScriptException e) {
                e.printStackTrace();
            }

        }
        decimalEntered = false;
        showingResult = false;
        // After x or ÷, the percent only scales the right operand. For example, "200x10" becomes
        // "200x0,1" with the "," separator, because 10/100 = 0.1. The left side is not used in the
        // calculation.
        if (lastChar.equals("x") || lastChar.equals("÷")) {
            String left = base.substring(0, index);

            String right = base.substring(index + 1, base.length()) + "/100";
            String value = "";
            try {
                value = scriptEngine.eval(right.replaceAll("x", "*").replaceAll("[^\\x00-\\x7F]", "/").replace("--", "+").replaceAll(",", ".")).toString();
                value = value.replace(".", this.decimalSeparator);
                expressionView.setText(left + lastChar + value);

                negative = false;
                resultView.setText(value.toString());
                percentHandled = true;


                return expressionView.getText().toString();
            } catch (ScriptException e) {
                e.printStackTrace();
            }
        }
        return expressionView.getText().toString();
    }

    /**
     * Counts only decimal digits, so signs, separators and exponent letters are ignored. For
     * example, "-12,5" counts 3. The result is compared against the 9- and 10-digit display
     * limits.
     */
    private int countDigits(String value) {
        int len = value.length();

        int count;
        int i = 0;
        for (count = 0; i < len; ++i) {
            if (Character.isDigit(value.charAt(i))) {
                ++count;
            }
        }

        return count;
    }


    /**
     * Stores in pendingGroup the trailing operand of expr together with the operator before it.
     * The caller passes a non-empty expression, because charAt runs before the length check.
     */
    private void computePercentBase(String expr) {
        String lastChar = "" + expr.charAt(expr.length() - 1);
        if (expr.length() <= 1)
            return;
        // For a trailing group, the scan walks left until the parentheses balance, then keeps the
        // operator just before it. For example, "2x(3+4)" gives "x(3+4)". A non-operator before
        // the group empties pendingGroup, and the next operator further left, if any, is then kept
        // alone.
        if (lastChar.equals(")")) {
            pendingGroup = ")";
            int parens = 1;
            for (int m = expr.length() - 2; m >= 0; m--) {
                if (parens > 0) {
                    String sym2 = "" + expr.charAt(m);
                    if (sym2.equals(")")) {
                        parens++;
                        pendingGroup = sym2 + pendingGroup;
                    } else if (sym2.equals("(")) {
                        parens--;
                        pendingGroup = sym2 + pendingGroup;
                    } else
                        pendingGroup = sym2 + pendingGroup;
                } else {
                    if (classifyToken("" + expr.charAt(m)) == 1) {
                        pendingGroup = expr.charAt(m) + pendingGroup;
                        return;
                    }
                    pendingGroup = "";
                }

            }

        } else if (classifyToken("" + lastChar) == 0) {
            pendingGroup = lastChar;
            for (int m = expr.length() - 2; m >= 0; m--) {
                String sym = "" + expr.charAt(m);
                if (classifyToken(sym) == 0 || classifyToken(sym) == 4) {
                    pendingGroup = sym + pendingGroup;
                } else if (classifyToken(sym) == 1) {
                    pendingGroup = sym + pendingGroup;
                    break;
                }
                if (m == 0)
                    pendingGroup = "";
            }
        }

    }

    /**
     * Reports whether expr holds *, +, -, ÷ or "(". A "-" at index 0 counts as a sign, so "-5" is
     * false and "5-3" is true. "x" is not among the checked characters.
     */
    private boolean containsOperator(String expr) {
        boolean contain = false;
        for (int m = expr.length() - 1; m >= 0; m--) {
            String sym = String.valueOf(expr.charAt(m));
            if (m == 0 && sym.equals("-")) {
                if (sym.contains("*") || sym.contains("+") || sym.contains("÷") || sym.contains("("))
                    return true;
            } else if (sym.contains("*") || sym.contains("+") || sym.contains("-") || sym.contains("÷") || sym.contains("("))
                return true;
        }
        return contain;
    }

    /**
     * Adds the decimal separator to the current operand. An empty result starts "0,", and a
     * separator right after an operator starts a new "0," operand. It only acts after a digit
     * otherwise, and returns false when nothing was added, for example after ")" or a second
     * separator.
     */
    private boolean appendDecimal() {
        if (isLocked())
            return false;
        boolean applied = false;
        if (resultView.getText().length() == 0) {
            resultView.setText("0" + decimalSeparator);
            expressionView.setText("0" + decimalSeparator);
            decimalEntered = true;
            return true;
        }
        if (!decimalEntered) {
            if (classifyToken("" + expressionView.getText().charAt(expressionView.getText().length() - 1)) == 1) {
                resultView.setText("0" + decimalSeparator);
                expressionView.setText(expressionView.getText() + "0" + decimalSeparator);
                decimalEntered = true;
                applied = true;
            } else if (classifyToken("" + expressionView.getText().charAt(expressionView.getText().length() - 1)) == 0) {
                resultView.setText(resultView.getText() + decimalSeparator);
                expressionView.setText(expressionView.getText() + decimalSeparator);
                decimalEntered = true;
                applied = true;
            }
        }
        return applied;
    }

    /**
     * Appends digit c to both views while keeping leading zeros and signs tidy, and returns true
     * when the key was consumed.
     */
    private boolean appendDigit(String c) {
        // After equals, a digit starts a new calculation instead of extending the result. onClick
        // then clears showingResult.
        if (showingResult) {
            expressionView.setText(c);
            resultView.setText(c);
            return true;
        }
        if (isLocked())
            return false;
        boolean applied = false;
        int len = expressionView.getText().length();
        if (len <= 0) {
            if (!resultView.getText().toString().equals("0")) {
                resultView.setText(resultView.getText() + c);
            } else {
                resultView.setText(c);
            }
            if (!expressionView.getText().toString().equals("0")) {
                expressionView.setText(expressionView.getText() + c);
            } else {
                expressionView.setText(c);
            }
            applied = true;
        }
        if (len > 0) {
            String lastChar = "" + expressionView.getText().charAt(len - 1);

            int classifyToken = classifyToken(lastChar);
            // The current operand is limited to 9 digits. The key is still consumed (returns true)
            // but only takes effect when it starts a new operand after an operator.
            if (countDigits(resultView.getText().toString()) > 8) {
                if (classifyToken == 1) {
                    resultView.setText(c);
                    expressionView.setText(expressionView.getText() + c);
                }
                return true;
            } else if (!expressionView.getText().toString().equals("0") && lastChar.equals("0")
                    && (resultView.getText().toString().equals("0") || resultView.getText().toString().equals("-0"))) {

                expressionView.setText(expressionView.getText().toString().substring(0, expressionView.getText().length() - 1) + c);

                if (resultView.getText().toString().contains("-"))
                    resultView.setText("-" + c);
                else
                    resultView.setText(c);
                return true;
            } else if (resultView.getText().toString().equals("-0")) {

                resultView.setText("-" + c);
                if (expressionView.getText().toString().equals("-0"))
                    expressionView.setText("-" + c);
                else
                    expressionView.setText(expressionView.getText() + c);
                return true;
            } else if (len == 1 && classifyToken == 0 && lastChar.equals("0")) {
                expressionView.setText(c);
                resultView.setText(c);
                applied = true;
            } else if (classifyToken == 2) {
                expressionView.setText(expressionView.getText() + c);
                resultView.setText(c);
                applied = true;
            } else if (classifyToken == 3 || lastChar.equals("%")) {

                expressionView.setText(expressionView.getText() + "x" + c);
                resultView.setText(c);
                applied = true;
            } else {

                // After an operator the result starts fresh. After a digit or separator, both
                // views grow. Any other trailing character leaves applied false.
                if (classifyToken == 1) {
                    resultView.setText(c);
                    expressionView.setText(expressionView.getText() + c);
                    applied = true;
                } else if (classifyToken == 0 || classifyToken == 4) {
                    expressionView.setText(expressionView.getText() + c);
                    resultView.setText(resultView.getText() + c);
                    applied = true;

                }

            }
        }
        refreshOperatorButtons();
        return applied;
    }

    /**
     * Evaluates calc3 and writes the formatted number to resultView. It returns the raw script
     * result, or the displayed value when the raw result has a negative exponent. When
     * showingResult is set and the current expression is not yet in history, it also stores a
     * history entry.
     */
    private String calculate(String calc3) {


        // After equals, the in-memory history is replaced by the stored list before a new entry
        // may be added to it.
        if (showingResult) {
            history.clear();
            history = CalculatorStorage.getList("APP_CACU");
        }
        String expr = expressionView.getText().toString();
        int last = classifyToken(String.valueOf(expr.charAt(expressionView.getText().length() - 1)));
        // A trailing operator gets a "0" added to the operand, so "5+" evaluates as 5+0 instead of
        // failing.
        if (last == 1) calc3 += "0";
        calc3 = closeOpenParentheses(calc3);
        Logger.debug("calculate 000 " + calc3);
        String value = "";
        String resultEval = "";
        String resultFinal = "";

        try {
            // Converts display syntax to script syntax. % becomes /100, x becomes *, the only
            // non-ASCII key symbol ÷ becomes /, "," becomes ".", and a double minus becomes plus,
            // so "5--3" becomes 5+3.
            calc3 = calc3.replaceAll("%", "/100");

            calc3 = calc3.replaceAll("x", "*");
            calc3 = calc3.replaceAll("[^\\x00-\\x7F]", "/");
            calc3 = calc3.replaceAll(",", ".");
            calc3 = calc3.replace("--", "+");
            value = scriptEngine.eval(calc3).toString();
            resultFinal = value;
            lastResult = value;
            // BigDecimal throws on results such as Infinity or NaN. Those go to the catch block
            // below.
            BigDecimal bg = new BigDecimal(value);

            value = bg.toPlainString();
            resultEval = resultFinal;
            String exp = "";
            // split a scientific result into mantissa and exponent
            if (resultFinal.length() > 0) {
                for (int k = 0; k < resultFinal.length() - 1; k++) {
                    String kind = String.valueOf(resultFinal.charAt(k));
                    if (kind.toLowerCase().equals("e")) {
                        value = resultFinal.substring(0, k);
                        exp = resultFinal.substring(k, resultFinal.length());
                        break;
                    }
                }
            }
            if (exp.length() > 0) {
                int global = Integer.parseInt(exp.replace("E", ""));
                // Exponents of 8 or less, including every negative one, are written out in plain
                // form. For example, 1.0E-5 becomes 0.000010, and the trailing zeros are stripped
                // later.
                if (global <= 8) {
                    value = bg.toPlainString();
                    resultEval = value;
                    exp = "";

                }
            }
            // Large numbers keep only the first 7 characters of the mantissa. For example,
            // "1.2345678901E12" ends as "1,23456e12". A 7-character mantissa with a two-digit
            // exponent keeps 6 characters.
            if (value.length() > 7 && exp.length() != 0) {
                value = resultEval.substring(0, 7);
            } else if (value.length() > 6 && exp.length() > 2) {
                value = resultEval.substring(0, 6);
            } else {
                // Plain numbers with more than 9 digits are cut back. Integer parts of 9 or more
                // digits are truncated at the 9th digit. Integer parts of 5 to 8 digits are
                // rounded half-up, so integer plus fraction totals 9 digits: 1234567.891 becomes
                // 1234567.89. Integer parts of 1 to 4 digits are left as they are.
                if (this.countDigits(value) > 9) {
                    if (bg.toPlainString().contains(".")) {
                        String aarr[] = bg.toPlainString().split("\\.");

                        if (aarr[0].length() >= 9) {
                            value = truncateDigits(resultEval);
                        } else {
                            if (aarr[0].length() == 8) {

                                value = bg.setScale(1, RoundingMode.HALF_UP).toString();
                            } else if (aarr[0].length() == 7) {
                                value = bg.setScale(2, RoundingMode.HALF_UP).toString();


                            } else if (aarr[0].length() == 6) {
                                value = bg.setScale(3, RoundingMode.HALF_UP).toString();


                            } else if (aarr[0].length() == 5) {
                                value = bg.setScale(4, RoundingMode.HALF_UP).toString();


                            }


                        }


                        // A run of nine zeros in the fraction is removed from the displayed value.
                        if (aarr[1].contains("000000000")) {
                            value = value.replace("000000000", "");
                        }

                    } else {
                        // An integer of 10 or more digits keeps its first 9 characters.
                        value = resultEval.substring(0, 9);
                    }

                }
            }
            // When the raw result has a decimal point, trailing zeros and a bare trailing point
            // are removed. For example, "12.50" becomes "12.5" and "3.0" becomes "3".
            if (resultEval.contains("."))
                value = value.replaceAll("\\.?0*$", "");


            value += exp;
            value = value.toLowerCase();
            value = value.replace(".", decimalSeparator);


            Logger.debug("calculate 111 " + value);

            resultView.setText(value);
            // Small numbers (raw result with a negative exponent) return the formatted display
            // value instead of the raw one.
            if (resultFinal.contains("E-")) {
                calc3 = value;
                if (showingResult && !isInHistory()) {
                    history.add(new HistoryItem(expressionView.getText().toString(), calc3));
                    CalculatorStorage.putList("APP_CACU", history);
                    return calc3;
                }
                return calc3;
            }

            if (showingResult && !isInHistory()) {
                history.add(new HistoryItem(expressionView.getText().toString(), value));
                CalculatorStorage.putList("APP_CACU", history);
            }

            return resultFinal;
        } catch (Exception e) {
            String olderr = resultFinal;
            String oldvalue = value;
            Logger.error("calculate " + e.getMessage());

            resultView.setText("Error");
            value = olderr;
            if (value.equals("Infinity")) {
                resultView.setText("Error");
                return "Error";
            } else {
                value = olderr;
                olderr = oldvalue;
                if (value.contains("."))
                    value = value.replaceAll("\\.?0*$", "");

                value = value.replace(".", decimalSeparator);
                if (value.length() == 0) value = "0";
                Logger.debug("calculate 222 " + value);
                resultView.setText(value);
                if (oldvalue.contains("E-")) {
                    calc3 = value;
                    if (showingResult && !isInHistory()) {
                        history.add(new HistoryItem(expressionView.getText().toString(), calc3));
                        CalculatorStorage.putList("APP_CACU", history);
                        return calc3;
                    }
                    return calc3;
                }
                if (showingResult && !isInHistory()) {
                    history.add(new HistoryItem(expressionView.getText().toString(), olderr));
                    CalculatorStorage.putList("APP_CACU", history);
                }
                return resultFinal;
            }
        }
    }

    /**
     * Linear scan comparing the current expression with each stored expression. Pressing equals
     * again on the same expression therefore adds no duplicate entry.
     */
    private boolean isInHistory() {
        boolean result = false;
        for (HistoryItem oo : history) {
            if (expressionView.getText().toString().equals(oo.getExpression())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * One key serves as both open and close parenthesis. It returns false when nothing was
     * inserted, for example after a separator or with an empty expression.
     */
    private boolean openParenthesis() {
        int len = expressionView.getText().length();
        // A starting "0" or "-0" is replaced by "(" or "-(" instead of being multiplied.
        if (expressionView.getText().toString().equals("0")) {
            expressionView.setText("(");
            decimalEntered = false;
            parenDepth = parenDepth + 1;
            return true;
        } else if (expressionView.getText().toString().equals("-0")) {
            expressionView.setText("-(");
            decimalEntered = false;
            parenDepth = parenDepth + 1;
            return true;
        }
        // While a group is open, a digit or ")" before the cursor closes a group, and an operator
        // or "(" opens a nested one.
        if (parenDepth > 0 && len > 0) {
            String lastToken = "" + expressionView.getText().charAt(len - 1);
            int classify = classifyToken(lastToken);
            if (classify == 0) {
                expressionView.setText(expressionView.getText() + ")");
                parenDepth = parenDepth - 1;
                decimalEntered = false;
                return true;
            } else if (classify == 1) {
                expressionView.setText(expressionView.getText() + "(");
                parenDepth = parenDepth + 1;
                decimalEntered = false;
                return true;
            } else if (classify == 2) {
                expressionView.setText(expressionView.getText() + "(");
                parenDepth = parenDepth + 1;
                decimalEntered = false;
                return true;
            } else if (classify == 3) {
                expressionView.setText(expressionView.getText() + ")");
                parenDepth = parenDepth - 1;
                decimalEntered = false;
                return true;
            }
        } else if (parenDepth == 0 && len > 0) {
            if (classifyToken("" + expressionView.getText().charAt(len - 1)) == 1) {
                String sym = expressionView.getText() + "(";
                expressionView.setText(sym);
                decimalEntered = false;
                parenDepth = parenDepth + 1;
                return true;
            }
            String sym = expressionView.getText() + "x(";
            expressionView.setText(sym);
            decimalEntered = false;
            parenDepth = parenDepth + 1;
            return true;

        }
        return false;
    }

    /**
     * Flips the sign of the operand being typed. It uses the negative flag to decide whether to
     * add or remove the minus, and it always reports the key as consumed.
     */
    private boolean toggleSign(String c) {
        int len = expressionView.getText().length();
        if (isLocked())
            return false;
        if (negative) {

            int last = classifyToken("" + expressionView.getText().charAt(expressionView.getText().length() - 1));

            // Removing the sign after a digit: the result's text is deleted from the expression
            // and re-appended without its "-". For example, "5x-3" with result "-3" becomes "5x3".
            if (last == 0) {
                {
                    expressionView.setText(expressionView.getText().toString().replace(resultView.getText().toString(), ""));
                    resultView.setText(resultView.getText().toString().replace("-", ""));
                    expressionView.setText(expressionView.getText().toString() + resultView.getText().toString());
                    negative = false;
                }

            } else if (last == 2) {

                expressionView.setText(expressionView.getText().toString() + "-");
                resultView.setText("-" + resultView.getText().toString());
                negative = false;
            } else {
                expressionView.setText(expressionView.getText().toString().substring(0, expressionView.getText().length() - 1));
                resultView.setText(resultView.getText().toString().replace("-", ""));
                negative = false;

            }
            return true;

        } else if (!negative) {
            int signality = 0;
            try {

                String sym = "";
                String textFull = expressionView.getText().toString();
                int m;
                // Finds the last operator, so the sign goes on the operand after it. For example,
                // "5x3" becomes "5x-3" with result "-3", and "5x" becomes "5x-" with result "-0".
                for (m = textFull.length() - 1; m >= 0; m--) {
                    sym = String.valueOf(textFull.charAt(m));
                    if (sym.equals("x") || sym.equals("+") || sym.equals("÷") || sym.equals("-")) {
                        signality = 1;
                        break;
                    }
                }
                if (signality == 1) {
                    String calc = textFull.substring(0, m);
                    negative = true;

                    if (classifyToken("" + resultView.getText().charAt(0)) == 1) {
                        expressionView.setText(expressionView.getText().toString().replace(resultView.getText().toString(), ""));
                        resultView.setText(resultView.getText().toString().replace("-", ""));
                        expressionView.setText(expressionView.getText().toString() + resultView.getText().toString());
                    } else {
                        expressionView.setText(calc + sym + "-" + textFull.substring(m + 1,
                                textFull.length()));
                        if (textFull.substring(m + 1,
                                textFull.length()).length() != 0)
                            resultView.setText("-" + textFull.substring(m + 1,
                                    textFull.length()));
                        else
                            resultView.setText("-0");
                        refreshOperatorButtons();
                    }
                    return true;
                }

            } catch (Exception e) {

            }
            // With no operator the whole expression is one number. "12" becomes "-12", a trailing
            // "(" gets "-" appended, and a decimal such as "1,5" is signed once Float.parseFloat
            // accepts it with "." in place of ",".
            if (signality == 0) {
                try {
                    if (expressionView.getText().toString().equals("-")) {
                        expressionView.setText("0");
                        resultView.setText("0");
                        negative = false;
                        refreshOperatorButtons();
                        return true;
                    } else if (TextUtils.isDigitsOnly(expressionView.getText().toString()) || expressionView.getText().toString().equals("0")) {
                        expressionView.setText("-" + expressionView.getText().toString());
                        resultView.setText("-" + resultView.getText().toString());
                        negative = true;
                        refreshOperatorButtons();
                        return true;
                    } else if (classifyToken("" + expressionView.getText().charAt(expressionView.getText().length() - 1)) == 2) {
                        expressionView.setText(expressionView.getText().toString() + "-");
                        resultView.setText("-" + resultView.getText().toString());
                        negative = true;
                        refreshOperatorButtons();
                        return true;
                    } else if (Float.parseFloat(expressionView.getText().toString().replace(",",
                            ".")) < Float.MAX_VALUE) {
                        expressionView.setText("-" + expressionView.getText().toString());
                        resultView.setText("-" + resultView.getText().toString());
                        negative = true;
                        refreshOperatorButtons();
                        return true;
                    }
                } catch (Exception e) {

                }

            }
            if (signality == 0 && negative) {
                resultView.setText(resultView.getText().toString().substring(1, resultView.getText().length()));
                expressionView.setText(expressionView.getText().toString().substring(1, expressionView.getText().length()));
            }

        }
        refreshOperatorButtons();
        return true;
    }

    /**
     * Must run after setContentView, because every key field is looked up in the inflated layout
     * and later listener calls rely on them being set.
     */
    private void bindViews() {
        digit0Button = (Button) findViewById(ViewIds.digit0);

        digit1Button = (Button) findViewById(ViewIds.digit1);
        digit2Button = (Button) findViewById(ViewIds.digit2);
        digit3Button = (Button) findViewById(ViewIds.digit3);
        digit4Button = (Button) findViewById(ViewIds.digit4);
        digit5Button = (Button) findViewById(ViewIds.digit5);
        digit6Button = (Button) findViewById(ViewIds.digit6);
        digit7Button = (Button) findViewById(ViewIds.digit7);
        digit8Button = (Button) findViewById(ViewIds.digit8);
        digit9Button = (Button) findViewById(ViewIds.digit9);
        openParenButton = (Button) findViewById(ViewIds.parenthesis);
        clearButton = (Button) findViewById(ViewIds.clear);
        toggleSignButton = (ImageView) findViewById(ViewIds.toggleSign);
        percentButton = (Button) findViewById(ViewIds.percent);
        divideButton = (ImageView) findViewById(ViewIds.divide);
        multiplyButton = (ImageView) findViewById(ViewIds.multiply);
        minusButton = (ImageView) findViewById(ViewIds.minus);
        plusButton = (ImageView) findViewById(ViewIds.plus);
        equalsButton = (ImageView) findViewById(ViewIds.equalsButton);
        decimalButton = (Button) findViewById(ViewIds.decimal);
        resultView = (TextView) findViewById(ViewIds.resultText);
        expressionView = (TextView) findViewById(ViewIds.expressionText);
        historyButton = (ImageView) findViewById(ViewIds.history);
        bannerLayout = findViewById(ViewIds.banner);
        backspaceButton = (ImageView) findViewById(ViewIds.backspace);
    }

    private void bindClickListeners() {
        digit0Button.setOnClickListener(this);
        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);
        digit8Button.setOnClickListener(this);
        digit9Button.setOnClickListener(this);
        openParenButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        toggleSignButton.setOnClickListener(this);
        percentButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);
        multiplyButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        equalsButton.setOnClickListener(this);
        decimalButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
    }

    /**
     * onTouch returns false, so touches are not consumed and clicks still reach onClick. The
     * parenthesis, equals, history and backspace keys get no touch listener.
     */
    private void bindTouchListeners() {
        digit0Button.setOnTouchListener(this);
        digit1Button.setOnTouchListener(this);
        digit2Button.setOnTouchListener(this);
        digit3Button.setOnTouchListener(this);
        digit4Button.setOnTouchListener(this);
        digit5Button.setOnTouchListener(this);
        digit6Button.setOnTouchListener(this);
        digit7Button.setOnTouchListener(this);
        digit8Button.setOnTouchListener(this);
        digit9Button.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        toggleSignButton.setOnTouchListener(this);
        percentButton.setOnTouchListener(this);
        divideButton.setOnTouchListener(this);
        multiplyButton.setOnTouchListener(this);
        minusButton.setOnTouchListener(this);
        plusButton.setOnTouchListener(this);
        decimalButton.setOnTouchListener(this);

    }

    /**
     * Characters before the 9th digit, such as a sign or separator, are kept. For example,
     * "-12345678901.5" gives "-123456789".
     */
    private String truncateDigits(String expression) {
        int digitCount = 0;

        for (int i = 0, length = expression.length(); i < length; i++) {
            char c = expression.charAt(i);
            if (Character.isDigit(c)) {
                digitCount++;
                if (digitCount == 9) {
                    return expression.substring(0, i + 1); // Return the string up to and including the ninth digit
                }
            }
        }
        return ""; // Return empty string if there are fewer than 9 digits
    }

    /**
     * Dispatches each key. Helper methods that report success make it return early after clearing
     * showingResult. Auto-sizing of the result text is switched on first on API 26 and above, and
     * clear switches it off again.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int current;
        if (Build.VERSION.SDK_INT >= 26) {
            resultView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        if (v.getId() == ViewIds.history) {
            Intent it = new Intent(CalculatorActivity.this, HistoryActivity.class);
            startActivity(it);
        }else if (v.getId() == ViewIds.digit0) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("0")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.backspace) {
            current = Build.VERSION.SDK_INT;
            // Backspace on a trailing "(" removes only that bracket from the expression. The
            // result is left alone and parenDepth is not adjusted.
            int addLen = classifyToken("" + expressionView.getText().charAt(expressionView.getText().length() - 1));
            if (addLen == 2) {
                expressionView.setText(expressionView.getText().toString().substring(0, expressionView.getText().length() - 1));
                if (expressionView.getText().toString().length() == 0) {
                    expressionView.setText("0");
                }
                return;
            }

            // A result of "0" has nothing to delete, so only the disabled icon is shown.
            if (resultView.getText().toString().equals("0")) {
                backspaceButton.setImageResource(DrawableIds.backspaceDisabled);
                return;
            }
            backspaceButton.setImageResource(DrawableIds.backspaceEnabled);
            resultView.setText(resultView.getText().toString().substring(0, resultView.getText().length() - 1));
            if (resultView.getText().toString().length() == 0) {
                resultView.setText("0");
            }
            // After equals, the expression is replaced by the shortened result, so editing
            // continues from the number on screen.
            if (showingResult) {

                if (expressionView.getText().toString().length() == 0) {
                    expressionView.setText("0");
				} else{
                    expressionView.setText(resultView.getText());
                }

                showingResult = false;
                return;
            }
            expressionView.setText(expressionView.getText().toString().substring(0, expressionView.getText().length() - 1));

            if (expressionView.getText().toString().length() == 0) {
                expressionView.setText("0");
            }
            return;
        } else if (v.getId() == ViewIds.digit1) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("1")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit2) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("2")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit3) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("3")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit4) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("4")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit5) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("5")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit6) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("6")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit7) {
            current = Build.VERSION.SDK_INT;
            if (this.appendDigit("7")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit8) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("8")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.digit9) {
            current = Build.VERSION.SDK_INT;
            if (appendDigit("9")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.plus) {
            current = Build.VERSION.SDK_INT;
            if (applyOperator("+")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.minus) {
            current = Build.VERSION.SDK_INT;
            if (applyOperator("-")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.multiply) {
            current = Build.VERSION.SDK_INT;
            if (applyOperator("x")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.divide) {
            current = Build.VERSION.SDK_INT;
            if (applyOperator("÷")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.percent) {
            current = Build.VERSION.SDK_INT;
            // Percent is ignored on a starting "0" or "-0" and rejected with a message after an
            // operator, because there is no operand to scale.
            if ((!(expressionView.getText().toString().equals("0"))) && (!(expressionView.getText().toString().equals("-0")))) {
                int addLen = classifyToken("" + expressionView.getText().charAt(expressionView.getText().length() - 1));
                if (addLen == 1) {
                    Toast.makeText(getApplicationContext(), "invalid format used", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (applyOperator("%")) {
                    showingResult = false;
                    return;
                }
            }
        } else if (v.getId() == ViewIds.decimal) {
            // Decimal input stops once the result text reaches 9 characters.
            if (resultView.getText().length() < 9) {
                current = Build.VERSION.SDK_INT;

                if (appendDecimal()) {
                    showingResult = false;
                    return;
                }
            }

        } else if (v.getId() == ViewIds.parenthesis) {
            current = Build.VERSION.SDK_INT;

            if (openParenthesis()) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.toggleSign) {
            current = Build.VERSION.SDK_INT;
            if (toggleSign("-")) {
                showingResult = false;
                return;
            }
        } else if (v.getId() == ViewIds.clear) {
            current = Build.VERSION.SDK_INT;
            // The label reads "C" whenever the expression is something other than "0" (set by the
            // TextWatcher in onCreate). "C" clears the current operand, or everything after
            // equals, and then becomes "AC". "AC" always resets everything.
            if (clearButton.getText().equals("C")) {
                if (showingResult) {
                    clearButton.setText("AC");
                    expressionView.setText("0");
                    resultView.setText("0");
                    if (current >= 26) {
                        resultView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                    }
                    resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
                    negative = false;
                    parenDepth = 0;
                    decimalEntered = false;
                    showingResult = false;
                    refreshOperatorButtons();

                    return;
                }
                // Keeps the expression up to and including the last operator. For example, "12+34"
                // becomes "12+". A "-" that is a toggled sign is skipped, and reaching index 0
                // without a match gives "0".
                int lastResultLen = resultView.getText().length();
                String text = expressionView.getText().toString();
                // drop the last operand, keeping everything up to the last operator
                for (int m = text.length() - 1; m >= 0; m--) {
                    String sym = String.valueOf(text.charAt(m));
                    if ((sym.equals("x")) || (sym.equals("-")) || (sym.equals("+")) || (sym.equals("÷"))) {

                        String temp = "";

                        if (sym.equals("-")) {
                            if (!negative) {
                                temp = text.substring(0, m + 1);
                                expressionView.setText(temp);
                                break;
                            }
                        } else {
                            temp = text.substring(0, m + 1);
                            expressionView.setText(temp);
                            break;
                        }

                    }

                    if ((m) <= 0) {
                        expressionView.setText("0");
                        break;
                    }
                }

                negative = false;
                clearButton.setText("AC");
                if (Build.VERSION.SDK_INT >= 26) {
                    resultView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                }
                resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
                resultView.setText("0");
                parenDepth = 0;
                decimalEntered = false;
                showingResult = false;
                refreshOperatorButtons();
                return;

            } else {
                clearButton.setText("AC");
                expressionView.setText("0");
                resultView.setText("0");
                if ((Build.VERSION.SDK_INT >= 26)) {
                    resultView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
                }
                resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
                parenDepth = 0;
                negative = false;
                decimalEntered = false;
                showingResult = false;
                refreshOperatorButtons();
                return;

            }

        } else if (v.getId() == ViewIds.equalsButton && expressionView.getText().toString() != null
                && !expressionView.getText().toString().equals("")) {
            {
                current = Build.VERSION.SDK_INT;

                // Setting showingResult before calculate lets it record history, and makes the
                // next digit start a new calculation.
                showingResult = true;
                calculate(expressionView.getText().toString());

            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Storage is initialised before history loads, views are bound before
        // listeners are set, and the engine and separator are ready before any key can be handled.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityCalculator);
        splashView = findViewById(ViewIds.splash);
        CalculatorStorage.init(this.getApplicationContext());
        new CalculatorStorage(this.getApplicationContext());
        history = CalculatorStorage.getList("APP_CACU");
        // A missing stored list becomes an empty one, so later history.add calls have a list to
        // use.
        if (history == null) {
            history = new ArrayList<>();
        }
        bindViews();

        bindClickListeners();
        bindTouchListeners();
        scriptEngine = new ScriptEngineManager().getEngineByName("rhino");
       LinearLayout linearLayout = findViewById(ViewIds.keypad);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        layoutParams.width = metrics.widthPixels;
        // Integer division applies. A width of 1080 pixels gives 270 * 5 = 1350 pixels of keypad
        // height.
        layoutParams.height = (int) ((layoutParams.width / 4) * 5); // 4:5

        linearLayout.setLayoutParams(layoutParams);

        NavigationController.attach(resultView);

        if (Build.VERSION.SDK_INT >= 26) {
            this.defaultTextSize = resultView.getTextSize();
        }
        expressionView.setMovementMethod(new ScrollingMovementMethod());
        expressionView.addTextChangedListener(

                new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // After each change, scrolls so the last line of a long expression stays
                        // visible. Content that fits scrolls back to the top.
                        int scrollAmount = expressionView.getLayout().getLineTop(
                                expressionView.getLineCount())
                                - expressionView.getHeight();

                        if (scrollAmount > 0)
                            expressionView.scrollTo(0, scrollAmount);
                        else
                            expressionView.scrollTo(0, 0);

                        // Any expression other than "0" switches the clear key to "C", which
                        // onClick treats as clearing only the current operand.
                        if ((s.toString().length() > 0)
                                && (!s.toString().equals("0"))) {
                            clearButton.setText("C");

                        }
                    }


                });

        // A seven-digit sample is formatted with the locale's grouping, so the grouping character
        // appears in the output.
        long e = 2222222;
        String val = NumberFormat.getNumberInstance().format(e);

        // locales grouping with "," use "." as the decimal separator
        if (val.contains(",")) {
            this.decimalSeparator = ".";
        }
        decimalButton.setText(decimalSeparator);
        if (Build.VERSION.SDK_INT >= 26) {
            resultView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
        }
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        // The splash stays visible while showInterstitial runs and is hidden in its callback. When
        // the preference says to hide it, it is hidden at once.
        if (Prefs.getInstance().shouldHideSplash()) {
            splashView.setVisibility(View.GONE);
        } else {
            splashView.setVisibility(View.VISIBLE);
            showInterstitial(() -> {
                try {
                    splashView.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the stored colors and the expression visibility each time the screen returns.
        // A color string that Color.parseColor rejects throws, the exception is ignored, and the
        // remaining lines are skipped.
        try {
            getWindow().setStatusBarColor(Color.parseColor(CalculatorStorage.getBackgroundColor()));
            getWindow().setNavigationBarColor(Color.parseColor(CalculatorStorage.getBackgroundColor()));
            expressionView.setTextColor(Color.parseColor(CalculatorStorage.getTextColor()));
            resultView.setTextColor(Color.parseColor(CalculatorStorage.getTextColor()));
            bannerLayout.setBackgroundColor(Color.parseColor(CalculatorStorage.getBackgroundColor()));
            // A true "POINT_CHECK" flag hides the expression line but keeps its space.
            expressionView.setVisibility(CalculatorStorage.getBoolean("POINT_CHECK") ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the click listener still receives the
        // press.
        return false;
    }
}
