package de.talnolor.hci.model;

import haf.eq2;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire strings differ from names only for T_2_L and T_4_L, whose strings are T2L and T4L, so
 * valueOf and fromValue are not interchangeable for those two.
 */
public enum HCIGisRoadType {

    @eq2("B")
    B("B"),
    @eq2("C")
    C("C"),
    @eq2("CT")
    CT("CT"),
    @eq2("CW")
    CW("CW"),
    @eq2("F")
    F("F"),
    @eq2("H")
    H("H"),
    @eq2("M")
    M("M"),
    @eq2("NT")
    NT("NT"),
    @eq2("R")
    R("R"),
    @eq2("T")
    T("T"),
    @eq2("T2L")
    T_2_L("T2L"),
    @eq2("T4L")
    T_4_L("T4L"),
    @eq2("TR")
    TR("TR"),
    @eq2("U")
    U("U"),
    @eq2("W")
    W("W");
    private final static Map<String, HCIGisRoadType> constants = new HashMap<String, HCIGisRoadType>();

    static {
        // Keys come from the wire string, not the constant name, so a duplicate string here would
        // silently replace an earlier constant.
        for (HCIGisRoadType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRoadType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match; "t2l", an unknown code or null throws IllegalArgumentException.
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
