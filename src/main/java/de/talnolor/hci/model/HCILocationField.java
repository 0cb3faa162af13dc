package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire-format enum with three single-letter values. fromValue throws for anything else.
 */
public enum HCILocationField {


    @EnumValue("D")
    D("D"),
    @EnumValue("S")
    S("S"),
    @EnumValue("V")
    V("V");
    private final static Map<String, HCILocationField> CONSTANTS = new HashMap<String, HCILocationField>();

    static {
        for (HCILocationField c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationField(String v) {
        value = v;
    }

    public static HCILocationField fromValue(String value) {
        // Matching is exact and case-sensitive, so "d" is rejected.
        HCILocationField constant = CONSTANTS.get(value);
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
