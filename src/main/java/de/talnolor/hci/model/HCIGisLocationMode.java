package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * ARR destination to arrive in; DEP start to start from; UNDEF if location type is POI or COORD, the device knows whether the location is the start or destination itself.
 */
public enum HCIGisLocationMode {

    /**
     * ARR destination to arrive in
     */
    @SerializedName("ARR")
    ARR("ARR"),
    /**
     * DEP start to start from
     */
    @SerializedName("DEP")
    DEP("DEP"),
    /**
     * UNDEF if location type is POI or COORD, the device knows whether the location is the start or destination itself.
     */
    @SerializedName("UNDEF")
    UNDEF("UNDEF"),
    /**
     * VIA has no description of its own, unlike the other modes.
     */
    @SerializedName("VIA")
    VIA("VIA");
    /**
     * Built once when the class loads; its keys are ARR, DEP, UNDEF and VIA.
     */
    private static Map<String, HCIGisLocationMode> constants = new HashMap<String, HCIGisLocationMode>();

    static {
        for (HCIGisLocationMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisLocationMode(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for an unknown mode or null; there is no fallback to UNDEF.
     */
    public static HCIGisLocationMode fromValue(String value) {
        HCIGisLocationMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire code, so the value survives a round trip through fromValue.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
