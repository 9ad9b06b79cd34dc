package model;

/**
 * Sticky EventBus message: screens that hold photo lists refresh their layout.
 */
public class RefreshEvent {
}
