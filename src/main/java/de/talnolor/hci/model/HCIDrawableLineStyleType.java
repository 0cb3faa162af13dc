/*
 * Lists the ways a line can be drawn, including GAP, which draws nothing; HCIDrawableLineStyle
 * starts each style as SOLID. Strings map to constants through Gson's @SerializedName or through
 * fromValue, and toString returns the wire string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * Possible types of the line.
 * 
 */
public enum HCIDrawableLineStyleType {

    /**
     * 
     * An interrupted line.
     * 
     */
    @SerializedName("DASH")
    DASH("DASH"),

    /**
     * 
     * A line which consists out of dots.
     * 
     */
    @SerializedName("DOT")
    DOT("DOT"),

    /**
     * 
     * Do not draw anything.
     * 
     */
    @SerializedName("GAP")
    GAP("GAP"),

    /**
     * 
     * Uninterrupted line in a color.
     * 
     */
    @SerializedName("SOLID")
    SOLID("SOLID");
    private final static java.util.Map<java.lang.String, HCIDrawableLineStyleType> CONSTANTS = new java.util.HashMap<java.lang.String, HCIDrawableLineStyleType>();

    static {
        // The static block runs after all four constants exist, so values() is complete and each
        // wire string becomes a key.
        for (HCIDrawableLineStyleType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCIDrawableLineStyleType(java.lang.String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for any string that is not one of the four keys.
     */
    public static HCIDrawableLineStyleType fromValue(java.lang.String value) {
        HCIDrawableLineStyleType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public java.lang.String toString() {
        return this.value;
    }
}
