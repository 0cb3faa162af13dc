package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the HCI model; only the constant the model's defaults name is known.
 */
public enum HCISOTMode {

    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");

    private final String value;
    private static Map<String, HCISOTMode> constants = new HashMap<String, HCISOTMode>();

    static {
        for (HCISOTMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISOTMode(String value) {
        this.value = value;
    }

    public static HCISOTMode fromValue(String value) {
        HCISOTMode constant = constants.get(value);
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
