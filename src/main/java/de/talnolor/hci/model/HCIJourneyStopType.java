/*
 * Lists the stop types H, N, S and V, each holding the same letter as its wire value, which Gson
 * uses through SerializedName and code uses through toString and fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyStopType {

    @SerializedName("H")
    H("H"),
    @SerializedName("N")
    N("N"),
    @SerializedName("S")
    S("S"),
    @SerializedName("V")
    V("V");
    private final String value;
    private static Map<String, HCIJourneyStopType> constants = new HashMap<>();

    static {
        for (HCIJourneyStopType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyStopType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Case-sensitive: fromValue("S") gives S, while "s", an unknown letter or null throws
     * IllegalArgumentException.
     */
    public static HCIJourneyStopType fromValue(String value) {
        HCIJourneyStopType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
