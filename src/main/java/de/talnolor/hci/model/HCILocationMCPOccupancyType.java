/*
 * Holds the four occupancy codes A, E, N and U, each with the string it is written as in JSON.
 * @SerializedName lets Gson map those strings, and toString gives the same string back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationMCPOccupancyType {

    @SerializedName("A")
    A("A"),

    @SerializedName("E")
    E("E"),

    @SerializedName("N")
    N("N"),

    @SerializedName("U")
    U("U");
    private final static Map<String, HCILocationMCPOccupancyType> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationMCPOccupancyType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationMCPOccupancyType(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive, so a lowercase "a" or null finds no entry and throws
     * IllegalArgumentException.
     */
    public static HCILocationMCPOccupancyType fromValue(String value) {
        HCILocationMCPOccupancyType constant = CONSTANTS.get(value);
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
