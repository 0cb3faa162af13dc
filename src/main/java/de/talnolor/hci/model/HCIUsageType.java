package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIUsageType {
    @EnumValue(value = "O")
    O("O"),
    @EnumValue(value = "P")
    P("P"),
    @EnumValue(value = "R")
    R("R"),
    @EnumValue(value = "S")
    S("S"),
    @EnumValue(value = "T")
    T("T"),
    @EnumValue(value = "U")
    U("U");

    private final String value;
    private static Map<String, HCIUsageType> constants;

    static {
        constants = new HashMap<>();
        for (HCIUsageType item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIUsageType(String value) {
        this.value = value;
    }

    /**
     * Lookup by single-letter wire string; an unknown letter or null throws
     * IllegalArgumentException.
     */
    public static HCIUsageType fromValue(String value) {
        HCIUsageType result = constants.get(value);
        if (result == null) {
            throw new IllegalArgumentException(value);
        }
        return result;
    }

    @Override
    public String toString() {
        // Returns the wire string used by fromValue.
        return value;
    }

}
