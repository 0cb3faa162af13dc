/*
 * Gives the five match-state codes F, I, L, M and U, each tied to the string it is written as in
 * JSON. A map built at class load backs fromValue, and toString returns the code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of a location match.
 * 
 */
public enum HCILocationMatchState {

    @SerializedName("F")
    F("F"),

    @SerializedName("I")
    I("I"),

    @SerializedName("L")
    L("L"),

    @SerializedName("M")
    M("M"),

    @SerializedName("U")
    U("U");
    /**
     * Filled only in the static block from values(), so each constant is keyed by its own string
     * and the map is not changed afterward.
     */
    private final static Map<String, HCILocationMatchState> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationMatchState c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationMatchState(String value) {
        this.value = value;
    }

    public static HCILocationMatchState fromValue(String value) {
        HCILocationMatchState constant = CONSTANTS.get(value);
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
