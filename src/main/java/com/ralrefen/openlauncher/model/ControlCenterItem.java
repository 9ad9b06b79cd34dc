/*
 * A tile row whose id and name are fixed while its position and status can be changed in place. A
 * list of these can therefore be reordered, or its tiles shown and hidden, by editing the same
 * objects.
 */
package com.ralrefen.openlauncher.model;

/**
 * A control-centre tile row: id (the tile kind), position, status (1 = shown) and name.
 */
public class ControlCenterItem {
    private final int id;
    private int position;
    private int status;
    private final String name;

    public ControlCenterItem(int id, int position, int status, String name) {
        this.id = id;
        this.position = position;
        this.status = status;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }
}
