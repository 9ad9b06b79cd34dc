/*
 * Single-method callback that hands a String result to its implementer.
 */
package app.overlay;

public interface StringCallback {
    void onResult(String string);
}
