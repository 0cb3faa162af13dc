/*
 * Converts the client info codes OK, VD and VH between wire strings and constants. fromValue looks
 * them up in a table built at class load, and toString returns the same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Client info codes on the wire; each constant's string equals its SerializedName annotation.
 */
public enum HCIClientInfoCode {
    @SerializedName("OK")
    OK("OK"),

    @SerializedName("VD")
    VD("VD"),

    @SerializedName("VH")
    VH("VH");

    private static Map<String, HCIClientInfoCode> constants = new HashMap<>();

    static {
        for (HCIClientInfoCode c : HCIClientInfoCode.values())
            constants.put(c.value, c);
    }

    private final String value;

    HCIClientInfoCode(String value) {
        this.value = value;
    }

    /**
     * Any other string, null included, throws IllegalArgumentException with that string as its
     * message.
     */
    public static HCIClientInfoCode fromValue(String value) {
        HCIClientInfoCode constant = constants.get(value);
        if (constant == null)
            throw new IllegalArgumentException(value);
        else
            return constant;
    }

    public String toString() {
        return this.value;
    }
}
