package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Via types.
 */
public enum HCIViaStatus {
    @EnumValue(value = "EXR")
    EXR("EXR"),
    @EnumValue(value = "NER")
    NER("NER"),
    @EnumValue(value = "NEXR")
    NEXR("NEXR"),
    @EnumValue(value = "NXR")
    NXR("NXR");

    private final String value;
    private static Map<String, HCIViaStatus> constants;

    static {
        constants = new HashMap<>();
        for (HCIViaStatus item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIViaStatus(String value) {
        this.value = value;
    }

    /**
     * Exact wire match; unknown strings or null throw IllegalArgumentException.
     */
    public static HCIViaStatus fromValue(String value) {
        HCIViaStatus result = constants.get(value);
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
