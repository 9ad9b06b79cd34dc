/*
 * Static logging entry points whose bodies do nothing; getLogLevel always reports -1, and trace,
 * flush and setLevel have no effect.
 */
package app.pool;

public abstract class Logs {
    public static void trace(String message) {
    }

    public static int getLogLevel(String tag) {
        return -1;
    }

    public static void logPair(String tag, Object name, Object value) {
    }

    public static void logTriple(String tag, Object key1, Object key2, Object value) {
    }

    public static void flush() {
    }

    public static void setLevel(String tag, int level) {
    }
}
