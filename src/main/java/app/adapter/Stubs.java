/*
 * Holds noOp, a static method that does nothing when called.
 */
package app.adapter;

public abstract class Stubs {
    public static void noOp() {
    }
}
