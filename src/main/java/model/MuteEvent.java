package model;

/**
 * EventBus message from the photo viewer to its video pages: an action ("mute", "nomute",
 * "pause", "playing", "start", "exit") for the page at position.
 */
public class MuteEvent {
    private final int position;
    private final String action;
    private final boolean muted;

    public MuteEvent(int position, String action) {
        this(position, action, false);
    }

    public MuteEvent(int position, String action, boolean muted) {
        this.position = position;
        this.action = action;
        this.muted = muted;
    }

    public int getPosition() {
        return position;
    }

    public String getAction() {
        return action;
    }

    public boolean isMuted() {
        return muted;
    }
}
