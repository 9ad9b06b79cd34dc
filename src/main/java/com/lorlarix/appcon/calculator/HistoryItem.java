package com.lorlarix.appcon.calculator;

import java.io.Serializable;

/**
 * One calculator history entry: the expression as shown and its result. Stored as JSON by
 * CalculatorStorage.
 */
public class HistoryItem implements Serializable {
    private final String expression;
    private final String value;

    public HistoryItem(String expression, String value) {
        this.expression = expression;
        this.value = value;
    }

    public String getExpression() {
        return expression;
    }

    public String getValue() {
        return value;
    }
}
