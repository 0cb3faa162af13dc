/*
 * Lists seven traveller categories, each mapped to JSON through SerializedName, with fromValue and
 * toString doing the same conversion by hand from the value field.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffTravellerType {

    @SerializedName("ADULT")
    ADULT("ADULT"),

    @SerializedName("BIKE")
    BIKE("BIKE"),

    @SerializedName("CHILD")
    CHILD("CHILD"),

    @SerializedName("DISABLED")
    DISABLED("DISABLED"),

    @SerializedName("GROUP")
    GROUP("GROUP"),

    @SerializedName("SENIOR")
    SENIOR("SENIOR"),

    @SerializedName("YOUTH")
    YOUTH("YOUTH");
    /**
     * Keyed by the wire string; because each constant's value equals its name, fromValue("CHILD")
     * yields CHILD, while fromValue("child") finds no key and throws IllegalArgumentException.
     */
    private final static Map<String, HCITariffTravellerType> CONSTANTS = new HashMap<String, HCITariffTravellerType>();

    static {
        for (HCITariffTravellerType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCITariffTravellerType(String value) {
        this.value = value;
    }

    public static HCITariffTravellerType fromValue(String value) {
        HCITariffTravellerType constant = CONSTANTS.get(value);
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
