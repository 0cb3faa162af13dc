/*
 * Enum of seven wire strings, from "avg" to "plugin". A map built at class load lets fromValue
 * resolve a string to its constant, and toString gives the string back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoFuelType {

    @SerializedName("avg")
    AVG("avg"),

    @SerializedName("diesel")
    DIESEL("diesel"),

    @SerializedName("electric")
    ELECTRIC("electric"),

    @SerializedName("gas")
    GAS("gas"),

    @SerializedName("hybrid")
    HYBRID("hybrid"),

    @SerializedName("lpg")
    LPG("lpg"),

    @SerializedName("plugin")
    PLUGIN("plugin");
    private final String value;
    /**
     * Holds one entry per constant, seven in all, keyed by value, and is written only in the
     * static block below.
     */
    private static Map<String, HCIEcoFuelType> constants = new HashMap<String, HCIEcoFuelType>();

    static {
        for (HCIEcoFuelType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoFuelType(String value) {
        this.value = value;
    }

    /**
     * A case mismatch such as "Diesel" throws IllegalArgumentException, the same as null or an
     * unknown string.
     */
    public static HCIEcoFuelType fromValue(String value) {
        HCIEcoFuelType constant = constants.get(value);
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
