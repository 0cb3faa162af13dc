/*
 * Maps the wire string INITIAL to its constant and back. Gson uses the SerializedName, while
 * fromValue looks the string up in a table that is filled once when the class loads, and toString
 * returns the string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the HCI model; only the constant the model's defaults name is known.
 */
public enum HCIConnectionOriginType {

    @SerializedName("INITIAL")
    INITIAL("INITIAL");

    private final String value;
    private static Map<String, HCIConnectionOriginType> constants = new HashMap<String, HCIConnectionOriginType>();

    static {
        for (HCIConnectionOriginType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIConnectionOriginType(String value) {
        this.value = value;
    }

    public static HCIConnectionOriginType fromValue(String value) {
        HCIConnectionOriginType constant = constants.get(value);
        // Any other string, including null, has no entry in the table, so the method throws
        // IllegalArgumentException instead of returning null.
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
