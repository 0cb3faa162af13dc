/*
 * Enum of five codes that Gson maps to the strings "DR", "SE", "ST", "TR" and "U"; fromValue and
 * toString convert the same strings.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * User roles.
 */
public enum HCIUserRole {
    @SerializedName(value = "DR")
    DR("DR"),
    @SerializedName(value = "SE")
    SE("SE"),
    @SerializedName(value = "ST")
    ST("ST"),
    @SerializedName(value = "TR")
    TR("TR"),
    @SerializedName(value = "U")
    U("U");

    private final String value;
    private static Map<String, HCIUserRole> constants;

    static {
        // Keys are the exact codes, so fromValue("TR") gives TR, while "tr", "D" or null throw
        // IllegalArgumentException with the bad input as message.
        constants = new HashMap<>();
        for (HCIUserRole item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIUserRole(String value) {
        this.value = value;
    }

    public static HCIUserRole fromValue(String value) {
        HCIUserRole result = constants.get(value);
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
