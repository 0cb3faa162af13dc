/*
 * Two-value enum, F and M, carrying the string each is written as in JSON. A lookup map built at
 * class load lets fromValue turn that string back into a constant, and toString returns it.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationState {

    @SerializedName("F")
    F("F"),

    @SerializedName("M")
    M("M");
    private final static Map<String, HCILocationState> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationState(String value) {
        this.value = value;
    }

    /**
     * Any other string, including null, throws rather than yielding a default.
     */
    public static HCILocationState fromValue(String value) {
        HCILocationState constant = CONSTANTS.get(value);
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
