/*
 * Maps four route-mode codes to enum constants. A static map filled at class load backs fromValue,
 * toString returns each code, and Gson uses the SerializedName on each constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisRouteMode {

    @SerializedName("B")
    B("B"),
    @SerializedName("F")
    F("F"),
    @SerializedName("T")
    T("T"),
    @SerializedName("U")
    U("U");
    private final static Map<String, HCIGisRouteMode> constants = new HashMap<String, HCIGisRouteMode>();

    static {
        for (HCIGisRouteMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRouteMode(String value) {
        this.value = value;
    }

    /**
     * Looks the code up in the map. An unmatched or null code throws IllegalArgumentException
     * rather than returning null.
     */
    public static HCIGisRouteMode fromValue(String value) {
        HCIGisRouteMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
