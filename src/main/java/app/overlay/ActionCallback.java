/*
 * No-argument callback: implementers put the action to run in perform.
 */
package app.overlay;

public interface ActionCallback {
    void perform();
}
