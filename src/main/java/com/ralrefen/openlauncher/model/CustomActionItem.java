/*
 * A fixed pair of an action id and its display name, read back through getters.
 */
package com.ralrefen.openlauncher.model;

/**
 * An action choosable for an assistive-touch gesture.
 */
public class CustomActionItem {
    private final int id;
    private final String name;

    public CustomActionItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
