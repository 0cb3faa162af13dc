/*
 * Holds a shop's id, name, position as one latlng string and image reference, with getters only.
 */
package com.siemens.sdk.flow.trm.data.json.fnb;

/**
 * A shop that content can point to.
 */
public class Store {
    private int id;
    private String name;
    private String latlng;
    private String imageRef;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLatlng() {
        return latlng;
    }

    public String getImageRef() {
        return imageRef;
    }
}
