/*
 * Two-value enum, "avg" and "full", whose fromValue and toString turn a wire string into its
 * constant and back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoFltLoad {

    @SerializedName("avg")
    AVG("avg"),

    @SerializedName("full")
    FULL("full");
    private final String value;
    private static Map<String, HCIEcoFltLoad> constants = new HashMap<String, HCIEcoFltLoad>();

    static {
        for (HCIEcoFltLoad c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoFltLoad(String value) {
        this.value = value;
    }

    public static HCIEcoFltLoad fromValue(String value) {
        HCIEcoFltLoad constant = constants.get(value);
        // Unknown text throws here instead of returning null.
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
