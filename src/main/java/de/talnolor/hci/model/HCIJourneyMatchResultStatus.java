/*
 * Two-state result status with the JSON strings OK and LIMIT_EXCEEDED. Gson maps them through
 * SerializedName, and fromValue and toString use the same strings through the constants map.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyMatchResultStatus {

    @SerializedName("LIMIT_EXCEEDED")
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    @SerializedName("OK")
    OK("OK");
    /**
     * Enum constants are created before this static block runs, so the map is filled only after
     * all constants exist and stays empty during the constructor.
     */
    private static Map<String, HCIJourneyMatchResultStatus> constants = new HashMap<>();
    static {
        for (HCIJourneyMatchResultStatus c: HCIJourneyMatchResultStatus.values()) {
            constants.put(c.value, c);
        }
    }
    private final String value;

    HCIJourneyMatchResultStatus(String value) {
        this.value = value;
    }

    /**
     * Konvertiert HCIJourneyMatchResultStatus String zu HCIJourneyMatchResultStatus enum
     */
    public static HCIJourneyMatchResultStatus fromValue(String value) {
        HCIJourneyMatchResultStatus constant = constants.get(value);
        if (constant == null) {
            // The lookup is case-sensitive, so "ok" is not found and throws, as does null.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }

}
