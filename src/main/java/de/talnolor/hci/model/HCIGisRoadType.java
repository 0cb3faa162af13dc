/*
 * Enumerates fifteen road-type codes. It uses the same scheme as the other code enums: the static
 * block fills a map keyed by each constant's code, fromValue reads that map, and toString returns
 * the code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisRoadType {

    @SerializedName("B")
    B("B"),
    @SerializedName("C")
    C("C"),
    @SerializedName("CT")
    CT("CT"),
    @SerializedName("CW")
    CW("CW"),
    @SerializedName("F")
    F("F"),
    @SerializedName("H")
    H("H"),
    @SerializedName("M")
    M("M"),
    @SerializedName("NT")
    NT("NT"),
    @SerializedName("R")
    R("R"),
    @SerializedName("T")
    T("T"),
    /**
     * The constant is named T_2_L but its code is T2L. So name() and valueOf use T_2_L, while
     * toString, fromValue and Gson use T2L; the same split holds for T_4_L.
     */
    @SerializedName("T2L")
    T_2_L("T2L"),
    @SerializedName("T4L")
    T_4_L("T4L"),
    @SerializedName("TR")
    TR("TR"),
    @SerializedName("U")
    U("U"),
    @SerializedName("W")
    W("W");
    private final static Map<String, HCIGisRoadType> constants = new HashMap<String, HCIGisRoadType>();

    static {
        for (HCIGisRoadType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRoadType(String value) {
        this.value = value;
    }

    /**
     * An unknown or null code misses the map and throws IllegalArgumentException with that code as
     * its message.
     */
    public static HCIGisRoadType fromValue(String value) {
        HCIGisRoadType constant = constants.get(value);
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
