package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIPlatformType {

    @EnumValue("CI")
    CI("CI"),
    @EnumValue("CO")
    CO("CO"),
    @EnumValue("FL")
    FL("FL"),
    @EnumValue("GA")
    GA("GA"),
    @EnumValue("H")
    H("H"),
    @EnumValue("PI")
    PI("PI"),
    @EnumValue("PL")
    PL("PL"),
    @EnumValue("SL")
    SL("SL"),
    @EnumValue("ST")
    ST("ST"),
    @EnumValue("U")
    U("U"),
    @EnumValue("X")
    X("X");
    /**
     * Maps each wire code to its constant. The codes are unique, so no put overwrites an earlier
     * one.
     */
    private final static Map<String, HCIPlatformType> constants = new HashMap<>();

    static {
        for (HCIPlatformType type : HCIPlatformType.values()) {
            constants.put(type.value, type);
        }
    }

    private final String value;

    HCIPlatformType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException on an unknown or null code rather than returning null.
     */
    public static HCIPlatformType fromValue(String value) {
        HCIPlatformType constant = constants.get(value);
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
