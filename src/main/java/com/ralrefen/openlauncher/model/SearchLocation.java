/*
 * A read-only place record with no constructor or setters, so its fields are filled from the JSON
 * by name and must match its keys, underscores included. Coordinates stay strings.
 */
package com.ralrefen.openlauncher.model;

/**
 * A place returned by the weather location search (server JSON).
 */
public class SearchLocation implements java.io.Serializable {
    private String name;
    private String state;
    private String country;
    private String address;
    private String coord_lat;
    private String coord_lon;

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public String getCoord_lat() {
        return coord_lat;
    }

    public String getCoord_lon() {
        return coord_lon;
    }
}
