/*
 * Converts the two filter modes, EXC and INC, to and from their wire strings through a table
 * filled once when the enum loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientFilterMode {
    @SerializedName("EXC")
    EXC("EXC"),

    @SerializedName("INC")
    INC("INC");

    private static Map<String, HCIClientFilterMode> constants = new HashMap<>();

    static {
        for (HCIClientFilterMode c : HCIClientFilterMode.values())
            constants.put(c.value, c);
    }

    private final String value;

    HCIClientFilterMode(String value) {
        this.value = value;
    }

    /**
     * Matching is exact: "inc" or null throws IllegalArgumentException, while toString returns the
     * string fromValue accepts.
     */
    public static HCIClientFilterMode fromValue(String value) {
        HCIClientFilterMode constant = constants.get(value);
        if (constant == null)
            throw new IllegalArgumentException(value);
        else
            return constant;
    }

    public String toString() {
        return this.value;
    }
}
