/*
 * Enum whose constants Gson maps to identical upper-case strings, including UNDEF; fromValue
 * parses the same strings and toString prints them.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Possible types of means of transport (car, bike, walk).
 */
public enum HCITransportMode {
    @SerializedName(value = "BIKE")
    BIKE("BIKE"),
    @SerializedName(value = "CAR")
    CAR("CAR"),
    @SerializedName(value = "UNDEF")
    UNDEF("UNDEF"),
    @SerializedName(value = "WALK")
    WALK("WALK");

    private final String value;
    private static Map<String, HCITransportMode> constants;

    static {
        // Keyed by each constant's string after all constants exist; fromValue("WALK") returns
        // WALK, but "walk", "TRAIN" or null throw IllegalArgumentException rather than falling
        // back to UNDEF.
        constants = new HashMap<>();
        for (HCITransportMode item : values()) {
            constants.put(item.value, item);
        }
    }

    HCITransportMode(String value) {
        this.value = value;
    }

    public static HCITransportMode fromValue(String value) {
        HCITransportMode result = constants.get(value);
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
