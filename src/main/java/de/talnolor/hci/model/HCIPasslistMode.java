/*
 * Maps the three passlist mode strings to constants: @SerializedName lets Gson convert them, the
 * static map backs fromValue, and toString returns the same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPasslistMode {

    @SerializedName("ALL")
    ALL("ALL"),
    @SerializedName("IMP")
    IMP("IMP"),
    @SerializedName("OFF")
    OFF("OFF");
    private final static Map<String, HCIPasslistMode> constants = new HashMap<>();

    static {
        for (HCIPasslistMode type : HCIPasslistMode.values()) {
            constants.put(type.value, type);
        }
    }

    private final String value;

    HCIPasslistMode(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: fromValue("IMP") gives IMP, while "imp" or null misses
     * the map and throws IllegalArgumentException.
     */
    public static HCIPasslistMode fromValue(String value) {
        HCIPasslistMode constant = constants.get(value);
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
