/*
 * Six one-letter constants that Gson reads and writes as "O", "P", "R", "S", "T" and "U", also
 * converted by fromValue and toString.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIUsageType {
    @SerializedName(value = "O")
    O("O"),
    @SerializedName(value = "P")
    P("P"),
    @SerializedName(value = "R")
    R("R"),
    @SerializedName(value = "S")
    S("S"),
    @SerializedName(value = "T")
    T("T"),
    @SerializedName(value = "U")
    U("U");

    private final String value;
    private static Map<String, HCIUsageType> constants;

    static {
        // Filled after every constant is built, since enum constructors run before static fields
        // are set; fromValue("S") gives S, while "Q", "s" or null throw IllegalArgumentException.
        constants = new HashMap<>();
        for (HCIUsageType item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIUsageType(String value) {
        this.value = value;
    }

    public static HCIUsageType fromValue(String value) {
        HCIUsageType result = constants.get(value);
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
