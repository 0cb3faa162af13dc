/*
 * Holds a geofence's id, its position as one latlng string and an integer radius; only getters are
 * offered.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A geofence of the location triggers.
 */
public class Geofence {
    private int id;
    private String latlng;
    private int radius;

    public int getId() {
        return id;
    }

    public String getLatlng() {
        return latlng;
    }

    public int getRadius() {
        return radius;
    }
}
