/*
 * Two wire strings, "avg" and "full", map to constants through @SerializedName for Gson and
 * through fromValue and toString for hand conversion.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoPTLoad {

    @SerializedName("avg")
    AVG("avg"),

    @SerializedName("full")
    FULL("full");
    private final String value;
    /**
     * Populated in the static block because the enum constructor may not write to it.
     */
    private static Map<String, HCIEcoPTLoad> constants = new HashMap<String, HCIEcoPTLoad>();

    static {
        for (HCIEcoPTLoad c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoPTLoad(String value) {
        this.value = value;
    }

    public static HCIEcoPTLoad fromValue(String value) {
        HCIEcoPTLoad constant = constants.get(value);
        // Unmatched or null input throws instead of returning null.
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
