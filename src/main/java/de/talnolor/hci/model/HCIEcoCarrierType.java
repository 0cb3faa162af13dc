/*
 * Names the carrier kind, such as bus or private road transport, by four-letter wire strings. Gson
 * maps them through @SerializedName, fromValue maps them through a static map, and toString
 * returns the string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * Product style.
 * 
 */
public enum HCIEcoCarrierType {

    /**
     * 
     * Bus.
     * 
     */
    @SerializedName("BEE")
    BEE("BEE"),

    /**
     * 
     * Private flight transport.
     * 
     */
    @SerializedName("PFT")
    PFT("PFT"),

    /**
     * 
     * Private road transport.
     * 
     */
    @SerializedName("PRT")
    PRT("PRT"),

    /**
     * 
     * Public flight transport.
     * 
     */
    @SerializedName("PUT")
    PUT("PUT");
    private final static java.util.Map<java.lang.String, HCIEcoCarrierType> CONSTANTS = new java.util.HashMap<java.lang.String, HCIEcoCarrierType>();

    static {
        for (HCIEcoCarrierType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCIEcoCarrierType(java.lang.String value) {
        this.value = value;
    }

    public static HCIEcoCarrierType fromValue(java.lang.String value) {
        HCIEcoCarrierType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returning the wire string makes fromValue(c.toString()) give back c for each constant; for
     * example, PRT becomes "PRT" and maps back to PRT.
     */
    @Override
    public java.lang.String toString() {
        return this.value;
    }
}
