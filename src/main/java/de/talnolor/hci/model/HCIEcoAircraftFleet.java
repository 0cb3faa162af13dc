/*
 * Names the aircraft fleet type passed to estimation services, with lowercase wire strings behind
 * uppercase constant names. Gson and fromValue both map the wire string to the constant, and
 * toString returns it.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * Aircraft fleet type. (used to call estimation services.)
 * 
 */
public enum HCIEcoAircraftFleet {

    /**
     * 
     * Average aircraft fleet.
     * 
     */
    @SerializedName("avg")
    AVG("avg"),

    /**
     * 
     * Modern aircraft fleet.
     * 
     */
    @SerializedName("modern")
    MODERN("modern");
    private final static java.util.Map<java.lang.String, HCIEcoAircraftFleet> CONSTANTS = new java.util.HashMap<java.lang.String, HCIEcoAircraftFleet>();

    static {
        for (HCIEcoAircraftFleet c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCIEcoAircraftFleet(java.lang.String value) {
        this.value = value;
    }

    /**
     * Takes the wire string, not the constant name: fromValue("avg") returns AVG, while
     * fromValue("AVG") finds no key and throws.
     */
    public static HCIEcoAircraftFleet fromValue(java.lang.String value) {
        HCIEcoAircraftFleet constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public java.lang.String toString() {
        return this.value;
    }
}
