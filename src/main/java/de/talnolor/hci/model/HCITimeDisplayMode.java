/*
 * Lists four modes for showing times, ABS, CNT, DLT and HIDE, each mapped to JSON by its
 * SerializedName; fromValue parses the same strings and toString returns them.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITimeDisplayMode {

    /**
     * show dep/arrTimes
     * 
     */
    @SerializedName("ABS")
    ABS("ABS"),

    /**
     * use station cnt (paid objects)
     * 
     */
    @SerializedName("CNT")
    CNT("CNT"),

    /**
     * show dep/arrDelays
     * 
     */
    @SerializedName("DLT")
    DLT("DLT"),

    @SerializedName("HIDE")
    HIDE("HIDE");
    private final static Map<String, HCITimeDisplayMode> CONSTANTS = new HashMap<String, HCITimeDisplayMode>();

    static {
        // Runs once at class load, after all four constants exist.
        for (HCITimeDisplayMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCITimeDisplayMode(String value) {
        this.value = value;
    }

    /**
     * Matches the exact string: fromValue("DLT") returns DLT, while null or "dlt" throws
     * IllegalArgumentException.
     */
    public static HCITimeDisplayMode fromValue(String value) {
        HCITimeDisplayMode constant = CONSTANTS.get(value);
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
