/*
 * A serializable place record with a fixed id and editable name, coordinates and address. The
 * id-only constructor starts every other field as "", so the getters return no null until a setter
 * passes one.
 */
package com.ralrefen.openlauncher.model;

import java.io.Serializable;

/**
 * A weather place: id, name, latitude, longitude and address. Id "1" is the current location.
 */
public class LocationWeather implements Serializable {
    private final String id;
    private String name = "";
    /**
     * Coordinates stay strings as given; nothing here parses or checks them.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";

    public LocationWeather(String id) {
        this.id = id;
    }

    public LocationWeather(String id, String name, String latitude, String longitude, String address) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
