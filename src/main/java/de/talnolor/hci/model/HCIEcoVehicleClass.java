/*
 * Ties the constant MEDIUM to its wire string. Gson reads and writes it through the
 * SerializedName, and fromValue resolves a string through a static table built from values() when
 * the class loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the HCI model; only the constant the model's defaults name is known.
 */
public enum HCIEcoVehicleClass {

    @SerializedName("MEDIUM")
    MEDIUM("MEDIUM");

    private final String value;
    private static Map<String, HCIEcoVehicleClass> constants = new HashMap<String, HCIEcoVehicleClass>();

    static {
        for (HCIEcoVehicleClass c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoVehicleClass(String value) {
        this.value = value;
    }

    public static HCIEcoVehicleClass fromValue(String value) {
        // The lookup is exact and case-sensitive: "MEDIUM" gives MEDIUM, while "medium" or null
        // throws IllegalArgumentException.
        HCIEcoVehicleClass constant = constants.get(value);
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
