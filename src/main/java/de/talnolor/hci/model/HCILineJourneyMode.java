/*
 * Gives four JSON mode strings as enum constants. Gson maps them by @SerializedName, fromValue
 * finds the constant for a string through a static map filled at class load, and toString returns
 * the string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILineJourneyMode {

    @SerializedName("ALL")
    ALL("ALL"),
    @SerializedName("OFF")
    OFF("OFF"),
    @SerializedName("REP")
    REP("REP"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF")
    ;
    private final String value;
    private static Map<String, HCILineJourneyMode> constants = new HashMap<String, HCILineJourneyMode>();

    static {
        for (HCILineJourneyMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCILineJourneyMode(String value) {
        this.value = value;
    }

    /**
     * "REP" yields REP; any string not spelled exactly as one of the four, such as "rep", throws
     * IllegalArgumentException.
     */
    public static HCILineJourneyMode fromValue(String value) {
        HCILineJourneyMode constant = constants.get(value);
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
