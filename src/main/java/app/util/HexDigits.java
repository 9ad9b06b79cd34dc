/*
 * Converts one hexadecimal character of either case to its value 0 to 15, throwing
 * IllegalArgumentException for any other character.
 */
package app.util;

public abstract class HexDigits {
    public static final int digitValue(char $this$digitValue) {
        return parseHexDigit($this$digitValue);
    }

    private static final int parseHexDigit(char $this$parseHexDigit) {
        if ('0' <= $this$parseHexDigit && $this$parseHexDigit < ':') {
            return $this$parseHexDigit - 48;
        }
        if ('a' <= $this$parseHexDigit && $this$parseHexDigit < 'g') {
            // 'a' is 97, so 97 minus 87 gives 10 and 'f' gives 15. ':' and 'g' are the exclusive
            // upper bounds of the digit and lowercase ranges.
            return $this$parseHexDigit - 87;
        }
        if ('A' <= $this$parseHexDigit && $this$parseHexDigit < 'G') {
            return $this$parseHexDigit - 55;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + $this$parseHexDigit);
    }
}
