/*
 * Names the reliability levels with matching wire strings. Gson uses @SerializedName, and
 * fromValue gives a strict string lookup.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionReliabilityType {

    @SerializedName("ABORTIVE")
    ABORTIVE("ABORTIVE"),
    @SerializedName("GUARANTEED")
    GUARANTEED("GUARANTEED"),
    @SerializedName("HIGH")
    HIGH("HIGH"),
    @SerializedName("LOW")
    LOW("LOW"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");

    /**
     * Filled once by the static block below, which runs after every constant is built; Java
     * requires the map to be declared before that block for the loop to use it.
     */
    private static Map<String, HCIConnectionReliabilityType> constants = new HashMap<>();

    static {
        for (HCIConnectionReliabilityType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIConnectionReliabilityType(String v) {
        value = v;
    }

    public static HCIConnectionReliabilityType fromValue(String value) {
        HCIConnectionReliabilityType constant = constants.get(value);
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
