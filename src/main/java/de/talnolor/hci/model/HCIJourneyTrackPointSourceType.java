/*
 * Maps the three JSON source names to constants. Gson reads @SerializedName, fromValue uses a
 * lookup map filled once at class load, and toString returns the same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyTrackPointSourceType {

    @SerializedName("BEACON")
    BEACON("BEACON"),
    @SerializedName("GPS")
    GPS("GPS"),
    @SerializedName("MOBILE")
    MOBILE("MOBILE")
    ;
    private final String value;
    private static Map<String, HCIJourneyTrackPointSourceType> constants = new HashMap<String, HCIJourneyTrackPointSourceType>();

    static {
        for (HCIJourneyTrackPointSourceType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyTrackPointSourceType(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive: "GPS" returns GPS, while "gps" or null throws
     * IllegalArgumentException with the input as its message.
     */
    public static HCIJourneyTrackPointSourceType fromValue(String value) {
        HCIJourneyTrackPointSourceType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
