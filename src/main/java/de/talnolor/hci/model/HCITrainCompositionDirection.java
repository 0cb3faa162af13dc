/*
 * Two-value enum that Gson maps to and from the strings "A" and "D", with fromValue and toString
 * converting the same strings by hand.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionDirection {
    @SerializedName(value = "A")
    A("A"),
    @SerializedName(value = "D")
    D("D");

    private final String value;
    private static Map<String, HCITrainCompositionDirection> constants;

    static {
        // Filled here, not in the constructor, because static fields are not yet set while enum
        // constants are built; fromValue("D") then finds D, while "d", "X" or null throw
        // IllegalArgumentException.
        constants = new HashMap<>();
        for (HCITrainCompositionDirection item : values()) {
            constants.put(item.value, item);
        }
    }

    HCITrainCompositionDirection(String value) {
        this.value = value;
    }

    public static HCITrainCompositionDirection fromValue(String value) {
        HCITrainCompositionDirection result = constants.get(value);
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
