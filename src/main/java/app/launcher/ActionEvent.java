/*
 * Carries an action name and optional list payload, delay in milliseconds and visibility flag
 * between EventBus subscribers. Fields are set only by the constructors and read through the
 * getters.
 */
package app.launcher;

import java.util.ArrayList;

/**
 * EventBus message: an action name plus optional data, delay (ms) and visibility flag.
 */
public class ActionEvent {
    private final String action;
    private ArrayList data;
    private int delay;
    private boolean visible;

    /**
     * Fields a constructor leaves unset keep Java defaults: data null, delay 0, visible false.
     */
    public ActionEvent(String action) {
        this.action = action;
    }

    public ActionEvent(String action, int delay) {
        this.action = action;
        this.delay = delay;
    }

    public ActionEvent(String action, boolean visible, int delay) {
        this.action = action;
        this.visible = visible;
        this.delay = delay;
    }

    public ActionEvent(String action, ArrayList data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public ArrayList getData() {
        return data;
    }

    public int getDelay() {
        return delay;
    }

    public boolean isVisible() {
        return visible;
    }
}
