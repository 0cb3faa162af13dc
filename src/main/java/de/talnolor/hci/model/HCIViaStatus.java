/*
 * Enum of four status codes that Gson maps to "EXR", "NER", "NEXR" and "NXR"; fromValue and
 * toString convert the same text.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Via types.
 */
public enum HCIViaStatus {
    @SerializedName(value = "EXR")
    EXR("EXR"),
    @SerializedName(value = "NER")
    NER("NER"),
    @SerializedName(value = "NEXR")
    NEXR("NEXR"),
    @SerializedName(value = "NXR")
    NXR("NXR");

    private final String value;
    private static Map<String, HCIViaStatus> constants;

    static {
        // Filled after every constant is constructed; lookup is exact, so fromValue("NEXR") gives
        // NEXR, while "nexr", "EX" or null throw IllegalArgumentException.
        constants = new HashMap<>();
        for (HCIViaStatus item : values()) {
            constants.put(item.value, item);
        }
    }

    HCIViaStatus(String value) {
        this.value = value;
    }

    public static HCIViaStatus fromValue(String value) {
        HCIViaStatus result = constants.get(value);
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
