/*
 * Names two graph types as enum constants that Gson reads and writes by @SerializedName. fromValue
 * returns the constant for an exact string via a static map, and toString gives the string back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocGraphType {

    @SerializedName("RT_CORRIDOR")
    RT_CORRIDOR("RT_CORRIDOR"),
    @SerializedName("RT_GRAPH")
    RT_GRAPH("RT_GRAPH")
    ;
    private final String value;
    private static Map<String, HCILocGraphType> constants = new HashMap<String, HCILocGraphType>();

    static {
        for (HCILocGraphType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocGraphType(String value) {
        this.value = value;
    }

    /**
     * "RT_GRAPH" returns RT_GRAPH, while "RT-GRAPH" throws IllegalArgumentException with the input
     * as its message.
     */
    public static HCILocGraphType fromValue(String value) {
        HCILocGraphType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
