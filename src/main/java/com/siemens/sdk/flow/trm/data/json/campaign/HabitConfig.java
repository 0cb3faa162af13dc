/*
 * Holds one habit-detection setting as an id, a name and a string value, read only through
 * getters.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * Settings of the habit detection.
 */
public class HabitConfig {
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
