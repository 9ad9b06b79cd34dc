/*
 * Single-method callback run when some piece of work has finished.
 */
package listener;

public interface OnDoneListener {
    void onDone();
}
