/*
 * Holds one named property as an id, a name and a string value, read only through getters.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A named property of the package.
 */
public class TrmProperty {
    private int id;
    private String name;
    private String value;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
