/*
 * Holds the single engine value GAS_CONV with its wire string. Gson converts it by SerializedName,
 * fromValue finds it through a static map filled from values() at class load, and toString returns
 * the same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the HCI model; only the constant the model's defaults name is known.
 */
public enum HCIEcoVehicleEngine {

    @SerializedName("GAS_CONV")
    GAS_CONV("GAS_CONV");

    private final String value;
    private static Map<String, HCIEcoVehicleEngine> constants = new HashMap<String, HCIEcoVehicleEngine>();

    static {
        for (HCIEcoVehicleEngine c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoVehicleEngine(String value) {
        this.value = value;
    }

    public static HCIEcoVehicleEngine fromValue(String value) {
        HCIEcoVehicleEngine constant = constants.get(value);
        // Strings that are not in the map, such as "gas_conv" or null, end in
        // IllegalArgumentException carrying the string given.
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
