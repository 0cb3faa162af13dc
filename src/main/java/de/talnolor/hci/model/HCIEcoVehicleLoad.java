/*
 * Maps the wire string AVG to its one constant. Gson goes through the SerializedName, fromValue
 * uses a static table filled at class load, and toString returns the string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the HCI model; only the constant the model's defaults name is known.
 */
public enum HCIEcoVehicleLoad {

    @SerializedName("AVG")
    AVG("AVG");

    private final String value;
    private static Map<String, HCIEcoVehicleLoad> constants = new HashMap<String, HCIEcoVehicleLoad>();

    static {
        for (HCIEcoVehicleLoad c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoVehicleLoad(String value) {
        this.value = value;
    }

    public static HCIEcoVehicleLoad fromValue(String value) {
        HCIEcoVehicleLoad constant = constants.get(value);
        // Only the exact string "AVG" resolves; any other string, null included, throws
        // IllegalArgumentException.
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
