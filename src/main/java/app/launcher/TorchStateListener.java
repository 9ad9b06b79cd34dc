/*
 * Receives the torch state, true when lit, from TorchController.queryTorchState.
 */
package app.launcher;

public interface TorchStateListener {
    void onTorchState(boolean status);
}
