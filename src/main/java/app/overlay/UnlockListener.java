package app.overlay;

public interface UnlockListener {
    /**
     * Implementations receive one unLock call that carries no arguments.
     */
    void unLock();
}
