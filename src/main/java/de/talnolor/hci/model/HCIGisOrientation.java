package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * E east; N north; NE northeast; NW northwest; S south; SE southeast; SW southwest; U undefined; W west.
 */
public enum HCIGisOrientation {

    /**
     * E east
     */
    @SerializedName("E")
    E("E"),
    /**
     * N north
     */
    @SerializedName("N")
    N("N"),
    /**
     * NE northeast
     */
    @SerializedName("NE")
    NE("NE"),
    /**
     * NW northwest
     */
    @SerializedName("NW")
    NW("NW"),
    /**
     * S south
     */
    @SerializedName("S")
    S("S"),
    /**
     * SE southeast
     */
    @SerializedName("SE")
    SE("SE"),
    /**
     * SW southwest
     */
    @SerializedName("SW")
    SW("SW"),
    /**
     * U undefined
     */
    @SerializedName("U")
    U("U"),
    /**
     * W west
     */
    @SerializedName("W")
    W("W");
    /**
     * Built once from values(), with nine keys: the eight compass points and U.
     */
    private static Map<String, HCIGisOrientation> constants = new HashMap<String, HCIGisOrientation>();

    static {
        for (HCIGisOrientation c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisOrientation(String value) {
        this.value = value;
    }

    /**
     * An unknown or null value throws IllegalArgumentException; undefined orientation has to be
     * sent explicitly as U.
     */
    public static HCIGisOrientation fromValue(String value) {
        HCIGisOrientation constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the one- or two-letter wire code.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
