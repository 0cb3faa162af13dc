package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire-format filter types whose serialized strings equal the constant names. Adding a constant
 * requires a matching EnumValue and constructor string, or deserialization and fromValue will
 * disagree.
 */
public enum HCILocationFilterType {


    @EnumValue("ATTRL")
    ATTRL("ATTRL"),
    @EnumValue("ATTRP")
    ATTRP("ATTRP"),
    @EnumValue("INFOTEXT")
    INFOTEXT("INFOTEXT"),
    @EnumValue("LID")
    LID("LID"),
    @EnumValue("META")
    META("META"),
    @EnumValue("NGR")
    NGR("NGR"),
    @EnumValue("PLATF")
    PLATF("PLATF"),
    @EnumValue("PROD")
    PROD("PROD"),
    @EnumValue("ROUP_A")
    ROUP_A("ROUP_A"),
    @EnumValue("ROUP_N")
    ROUP_N("ROUP_N"),
    @EnumValue("ROUP_S")
    ROUP_S("ROUP_S"),
    @EnumValue("ROUP_V")
    ROUP_V("ROUP_V"),
    @EnumValue("ROUP_Z")
    ROUP_Z("ROUP_Z"),
    @EnumValue("ROUS_A")
    ROUS_A("ROUS_A"),
    @EnumValue("ROUS_N")
    ROUS_N("ROUS_N"),
    @EnumValue("ROUS_S")
    ROUS_S("ROUS_S"),
    @EnumValue("ROUS_V")
    ROUS_V("ROUS_V"),
    @EnumValue("ROUS_Z")
    ROUS_Z("ROUS_Z"),
    @EnumValue("ROU_A")
    ROU_A("ROU_A"),
    @EnumValue("ROU_N")
    ROU_N("ROU_N"),
    @EnumValue("ROU_S")
    ROU_S("ROU_S"),
    @EnumValue("ROU_V")
    ROU_V("ROU_V"),
    @EnumValue("ROU_Z")
    ROU_Z("ROU_Z"),
    @EnumValue("SLCTP_A")
    SLCTP_A("SLCTP_A"),
    @EnumValue("SLCTP_N")
    SLCTP_N("SLCTP_N"),
    @EnumValue("SLCTP_S")
    SLCTP_S("SLCTP_S"),
    @EnumValue("SLCTP_V")
    SLCTP_V("SLCTP_V"),
    @EnumValue("SLCTP_Z")
    SLCTP_Z("SLCTP_Z"),
    @EnumValue("SLCTS_A")
    SLCTS_A("SLCTS_A"),
    @EnumValue("SLCTS_N")
    SLCTS_N("SLCTS_N"),
    @EnumValue("SLCTS_S")
    SLCTS_S("SLCTS_S"),
    @EnumValue("SLCTS_V")
    SLCTS_V("SLCTS_V"),
    @EnumValue("SLCTS_Z")
    SLCTS_Z("SLCTS_Z"),
    @EnumValue("SLCT_A")
    SLCT_A("SLCT_A"),
    @EnumValue("SLCT_N")
    SLCT_N("SLCT_N"),
    @EnumValue("SLCT_S")
    SLCT_S("SLCT_S"),
    @EnumValue("SLCT_V")
    SLCT_V("SLCT_V"),
    @EnumValue("SLCT_Z")
    SLCT_Z("SLCT_Z");
    private final static Map<String, HCILocationFilterType> CONSTANTS = new HashMap<String, HCILocationFilterType>();

    static {
        for (HCILocationFilterType c: values()) {
            // Filled from values() in the static initializer, which runs after all constants
            // exist, so every constant is in the map.
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationFilterType(String v) {
        value = v;
    }

    /**
     * Exact, case-sensitive match on the serialized string. Null or unknown input raises
     * IllegalArgumentException whose message is that input.
     */
    public static HCILocationFilterType fromValue(String value) {
        HCILocationFilterType constant = CONSTANTS.get(value);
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
