/*
 * Writes messages to logcat under one fixed tag at five levels: debug, info, verbose, warn and
 * error. Each level has one plain method that calls android.util.Log, and every other name at that
 * level forwards to it. Only the throwable forms of warn and error call Log themselves, so
 * changing how a level is written can mean editing two methods.
 */
package util;

import android.util.Log;

/**
 * Static logging to logcat under one tag. The several names of each level are kept because
 * callers across the tree use all of them.
 */
public final class Logger {
    /**
     * Every method uses this tag, so filtering logcat on it shows all lines written through this
     * class.
     */
    private static final String TAG = "Launcher";

    private Logger() {
    }

    // ================================== DEBUG ==================================
    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // string.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    // ================================== INFO ==================================
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void log(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logMessage(String msg) {
        info(msg);
    }

    // ================================== VERBOSE ==================================
    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        verbose(msg);
    }

    public static void logVerbose(String msg) {
        verbose(msg);
    }

    public static void trace(String msg) {
        verbose(msg);
    }

    // ================================== WARN ==================================
    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        warn(msg);
    }

    public static void logWarning(String msg) {
        warn(msg);
    }

    /**
     * This does not go through warn; it calls Log.w directly with the throwable, whose stack trace
     * logcat prints after the message.
     */
    public static void warning(String msg, Throwable t) {
        Log.w(TAG, String.valueOf(msg), t);
    }

    // ================================== ERROR ==================================
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Every error name that takes a throwable ends here, and the stack trace follows the message
     * in logcat.
     */
    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logError(String msg, Throwable t) {
        error(msg, t);
    }

    public static void exception(String msg, Throwable t) {
        error(msg, t);
    }

    public static void logException(String msg, Throwable t) {
        error(msg, t);
    }

    public static void logThrowable(String msg, Throwable t) {
        error(msg, t);
    }
}
