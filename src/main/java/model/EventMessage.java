package model;

/**
 * EventBus message between the clock's services and screens; the type names the action.
 */
public class EventMessage {
    private final String type;

    public EventMessage(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
