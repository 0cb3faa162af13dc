/*
 * Three-value enum whose constants Gson reads and writes as "A", "B" and "D"; fromValue and
 * toString convert the same strings.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionValidity {
    @SerializedName(value = "A")
    A("A"),
    @SerializedName(value = "B")
    B("B"),
    @SerializedName(value = "D")
    D("D");

    private final String value;
    private static Map<String, HCITrainCompositionValidity> constants;

    static {
        // Filled once after the constants are built; fromValue("B") gives B, while "C", "b" or
        // null throw IllegalArgumentException with the input as message.
        constants = new HashMap<>();
        for (HCITrainCompositionValidity item : values()) {
            constants.put(item.value, item);
        }
    }

    HCITrainCompositionValidity(String value) {
        this.value = value;
    }

    public static HCITrainCompositionValidity fromValue(String value) {
        HCITrainCompositionValidity result = constants.get(value);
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
