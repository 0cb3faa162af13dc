package de.talnolor.hci.model;

import haf.eq2;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire strings equal constant names; TE is a two-letter code distinct from T, and lookup never
 * matches by prefix.
 */
public enum HCIGisType {

    @eq2("B")
    B("B"),
    @eq2("F")
    F("F"),
    @eq2("K")
    K("K"),
    @eq2("P")
    P("P"),
    @eq2("T")
    T("T"),
    @eq2("TE")
    TE("TE"),
    @eq2("U")
    U("U");
    private final static Map<String, HCIGisType> constants = new HashMap<String, HCIGisType>();

    static {
        for (HCIGisType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisType(String value) {
        this.value = value;
    }

    /**
     * Unknown codes and null throw IllegalArgumentException instead of mapping to U.
     */
    public static HCIGisType fromValue(String value) {
        HCIGisType constant = constants.get(value);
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
