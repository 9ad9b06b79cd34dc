package capture;

/**
 * Told whether the screen-capture projection could be started.
 */
public interface ProjectionCallback {
    void onCheck(boolean success);
}
