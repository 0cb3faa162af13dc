/*
 * Holds the state of an interval subscription as one of four one-letter constants. It converts
 * between that letter and the constant, both for Gson and for code that parses the raw string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * State of an interval subscription:<br>
 * U - unknown, no subscription exists<br>
 * F - active<br>
 * N - finished<br>
 * P - stopped
 */
public enum HCIIntvlSubscriptionState {

    @SerializedName("F")
    F("F"),
    @SerializedName("N")
    N("N"),
    @SerializedName("P")
    P("P"),
    @SerializedName("U")
    U("U");

    private final String value;

    HCIIntvlSubscriptionState(final String v) {
        value = v;
    }

    /**
     * Case-sensitive: "F" gives F, while "f" or null has no map entry and throws
     * IllegalArgumentException with the input as its message.
     */
    public static HCIIntvlSubscriptionState fromValue(final String value) {
        final HCIIntvlSubscriptionState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }

    private static Map<String, HCIIntvlSubscriptionState> constants = new HashMap<>();

    static {
        for (HCIIntvlSubscriptionState c : HCIIntvlSubscriptionState.values()) {
            constants.put(c.value, c);
        }
    }

}
