/*
 * Maps the sub-group selection codes M, S and U to constants for Gson and for fromValue, and
 * toString gives the code back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubGroupSelectionMode {

    @SerializedName("M")
    M("M"),
    @SerializedName("S")
    S("S"),
    @SerializedName("U")
    U("U");
    private static Map<String, HCISubGroupSelectionMode> constants = new HashMap<String, HCISubGroupSelectionMode>();

    static {
        for (HCISubGroupSelectionMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCISubGroupSelectionMode(String value) {
        this.value = value;
    }

    /**
     * Does an exact lookup in the static map built from values(): "S" yields S, while "s" or null
     * throws IllegalArgumentException carrying the input.
     */
    public static HCISubGroupSelectionMode fromValue(String value) {
        HCISubGroupSelectionMode constant = constants.get(value);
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
