/*
 * Lists the four codes A, P, U and V with their JSON strings. The static block indexes every
 * constant by that string so fromValue can turn text back into a constant, and toString returns
 * the string itself.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationMCPType {

    @SerializedName("A")
    A("A"),

    @SerializedName("P")
    P("P"),

    @SerializedName("U")
    U("U"),

    @SerializedName("V")
    V("V");
    private final static Map<String, HCILocationMCPType> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationMCPType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationMCPType(String value) {
        this.value = value;
    }

    /**
     * Any string outside the four codes throws instead of returning null.
     */
    public static HCILocationMCPType fromValue(String value) {
        HCILocationMCPType constant = CONSTANTS.get(value);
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
