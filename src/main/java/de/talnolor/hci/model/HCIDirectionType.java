/*
 * Converts between direction-type wire strings and the three constants. Gson uses the
 * @SerializedName strings, fromValue looks a string up in a map filled once at class
 * initialization, and toString returns the same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * Direction type.
 * 
 */
public enum HCIDirectionType {

    @SerializedName("B")
    B("B"),

    @SerializedName("F")
    F("F"),

    @SerializedName("FB")
    FB("FB");
    private final static java.util.Map<java.lang.String, HCIDirectionType> CONSTANTS = new java.util.HashMap<java.lang.String, HCIDirectionType>();

    static {
        for (HCIDirectionType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCIDirectionType(java.lang.String value) {
        this.value = value;
    }

    public static HCIDirectionType fromValue(java.lang.String value) {
        HCIDirectionType constant = CONSTANTS.get(value);
        // Lookup is exact and case-sensitive, so "fb" or null finds no entry and throws.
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
