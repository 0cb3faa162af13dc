package de.talnolor.hci.model;

import haf.eq2;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * The type of service that shall be visualized.
 *
 */
public enum HCIGisFilterMode {

    /**
     *
     * Schedule-based bus service
     */
    @eq2("B")
    B("B"),
    /**
     *
     * Ferry or boat
     */
    @eq2("F")
    F("F"),
    /**
     *
     * Bus and ferry services
     */
    @eq2("FB")
    FB("FB"),
    /**
     *
     * Services of all kinds
     */
    @eq2("FBT")
    FBT("FBT"),
    /**
     *
     * Train service
     */
    @eq2("T")
    T("T"),
    /**
     *
     * User-defined
     */
    @eq2("U")
    U("U");
    /**
     * Each code maps to exactly one constant; combined modes such as FB are separate constants,
     * not sets built from B and F.
     */
    private static Map<String, HCIGisFilterMode> constants = new HashMap<String, HCIGisFilterMode>();

    static {
        for (HCIGisFilterMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisFilterMode(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive, so an order other than the listed one, such as BF,
     * throws IllegalArgumentException.
     */
    public static HCIGisFilterMode fromValue(String value) {
        HCIGisFilterMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the one- to three-letter wire code.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
