/*
 * Lists the location filter types as wire strings, read by Gson through SerializedName and by code
 * through fromValue, which uses a table filled from values() when the class loads; toString
 * returns the same wire string, so a value round-trips unchanged.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire-format filter types whose serialized strings equal the constant names. Adding a constant
 * requires a matching SerializedName and constructor string, or deserialization and fromValue will
 * disagree.
 */
public enum HCILocationFilterType {


    @SerializedName("ATTRL")
    ATTRL("ATTRL"),
    @SerializedName("ATTRP")
    ATTRP("ATTRP"),
    @SerializedName("INFOTEXT")
    INFOTEXT("INFOTEXT"),
    @SerializedName("LID")
    LID("LID"),
    @SerializedName("META")
    META("META"),
    @SerializedName("NGR")
    NGR("NGR"),
    @SerializedName("PLATF")
    PLATF("PLATF"),
    @SerializedName("PROD")
    PROD("PROD"),
    @SerializedName("ROUP_A")
    ROUP_A("ROUP_A"),
    @SerializedName("ROUP_N")
    ROUP_N("ROUP_N"),
    @SerializedName("ROUP_S")
    ROUP_S("ROUP_S"),
    @SerializedName("ROUP_V")
    ROUP_V("ROUP_V"),
    @SerializedName("ROUP_Z")
    ROUP_Z("ROUP_Z"),
    @SerializedName("ROUS_A")
    ROUS_A("ROUS_A"),
    @SerializedName("ROUS_N")
    ROUS_N("ROUS_N"),
    @SerializedName("ROUS_S")
    ROUS_S("ROUS_S"),
    @SerializedName("ROUS_V")
    ROUS_V("ROUS_V"),
    @SerializedName("ROUS_Z")
    ROUS_Z("ROUS_Z"),
    @SerializedName("ROU_A")
    ROU_A("ROU_A"),
    @SerializedName("ROU_N")
    ROU_N("ROU_N"),
    @SerializedName("ROU_S")
    ROU_S("ROU_S"),
    @SerializedName("ROU_V")
    ROU_V("ROU_V"),
    @SerializedName("ROU_Z")
    ROU_Z("ROU_Z"),
    @SerializedName("SLCTP_A")
    SLCTP_A("SLCTP_A"),
    @SerializedName("SLCTP_N")
    SLCTP_N("SLCTP_N"),
    @SerializedName("SLCTP_S")
    SLCTP_S("SLCTP_S"),
    @SerializedName("SLCTP_V")
    SLCTP_V("SLCTP_V"),
    @SerializedName("SLCTP_Z")
    SLCTP_Z("SLCTP_Z"),
    @SerializedName("SLCTS_A")
    SLCTS_A("SLCTS_A"),
    @SerializedName("SLCTS_N")
    SLCTS_N("SLCTS_N"),
    @SerializedName("SLCTS_S")
    SLCTS_S("SLCTS_S"),
    @SerializedName("SLCTS_V")
    SLCTS_V("SLCTS_V"),
    @SerializedName("SLCTS_Z")
    SLCTS_Z("SLCTS_Z"),
    @SerializedName("SLCT_A")
    SLCT_A("SLCT_A"),
    @SerializedName("SLCT_N")
    SLCT_N("SLCT_N"),
    @SerializedName("SLCT_S")
    SLCT_S("SLCT_S"),
    @SerializedName("SLCT_V")
    SLCT_V("SLCT_V"),
    @SerializedName("SLCT_Z")
    SLCT_Z("SLCT_Z");
    /**
     * Declared after the constants because enum constants are created first; the static block
     * below can then call values() to fill the table, and nothing in this class changes it
     * afterwards.
     */
    private final static Map<String, HCILocationFilterType> CONSTANTS = new HashMap<String, HCILocationFilterType>();

    static {
        for (HCILocationFilterType c: values()) {
            // With 38 constants and 38 distinct strings the table holds 38 entries; a repeated
            // string would make the later constant replace the earlier one.
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationFilterType(String v) {
        value = v;
    }

    public static HCILocationFilterType fromValue(String value) {
        HCILocationFilterType constant = CONSTANTS.get(value);
        if (constant == null) {
            // For example fromValue("PLATF") returns PLATF, while "platf", "PLAT" or null finds no
            // key and throws with that input as the message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, which for every constant here equals name().
     */
    public String toString() {
        return this.value;
    }

}
