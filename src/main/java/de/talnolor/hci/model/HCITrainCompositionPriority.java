/*
 * Four-value enum that Gson maps to the one-letter strings G, I, N and T, and that fromValue and
 * toString convert by hand.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionPriority {
    @SerializedName(value = "G")
    G("G"),
    @SerializedName(value = "I")
    I("I"),
    @SerializedName(value = "N")
    N("N"),
    @SerializedName(value = "T")
    T("T");

    private final String value;
    private static Map<String, HCITrainCompositionPriority> constants;

    static {
        // Built after all constants exist, keyed by each wire string; fromValue("N") returns N,
        // while lowercase "n", an unknown letter or null throw IllegalArgumentException naming the
        // input.
        constants = new HashMap<>();
        for (HCITrainCompositionPriority item : values()) {
            constants.put(item.value, item);
        }
    }

    HCITrainCompositionPriority(String value) {
        this.value = value;
    }

    public static HCITrainCompositionPriority fromValue(String value) {
        HCITrainCompositionPriority result = constants.get(value);
        if (result == null) {
            throw new IllegalArgumentException(value);
        }
        return result;
    }

    @Override
    public String toString() {
        return value;
    }

}
