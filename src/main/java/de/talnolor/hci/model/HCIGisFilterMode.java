/*
 * Lists the service modes a filter can name, each serialized as its short code; fromValue maps a
 * code back to its constant and toString returns the code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("B")
    B("B"),
    /**
     *
     * Ferry or boat
     */
    @SerializedName("F")
    F("F"),
    /**
     *
     * Bus and ferry services
     */
    @SerializedName("FB")
    FB("FB"),
    /**
     *
     * Services of all kinds
     */
    @SerializedName("FBT")
    FBT("FBT"),
    /**
     *
     * Train service
     */
    @SerializedName("T")
    T("T"),
    /**
     *
     * User-defined
     */
    @SerializedName("U")
    U("U");
    /**
     * Filled once in the static block from values(); each code is distinct, so "FB" maps to FB and
     * never to F or B.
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
     * Throws IllegalArgumentException for a null or unknown code such as "BF", because lookup is
     * by exact string.
     */
    public static HCIGisFilterMode fromValue(String value) {
        HCIGisFilterMode constant = constants.get(value);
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
