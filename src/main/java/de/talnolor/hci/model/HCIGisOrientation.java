package de.talnolor.hci.model;

import haf.eq2;

import java.util.HashMap;
import java.util.Map;

/**
 * E east; N north; NE northeast; NW northwest; S south; SE southeast; SW southwest; U undefined; W west.
 */
public enum HCIGisOrientation {

    /**
     * E east
     */
    @eq2("E")
    E("E"),
    /**
     * N north
     */
    @eq2("N")
    N("N"),
    /**
     * NE northeast
     */
    @eq2("NE")
    NE("NE"),
    /**
     * NW northwest
     */
    @eq2("NW")
    NW("NW"),
    /**
     * S south
     */
    @eq2("S")
    S("S"),
    /**
     * SE southeast
     */
    @eq2("SE")
    SE("SE"),
    /**
     * SW southwest
     */
    @eq2("SW")
    SW("SW"),
    /**
     * U undefined
     */
    @eq2("U")
    U("U"),
    /**
     * W west
     */
    @eq2("W")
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
