package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * Coordinate types.
 * 
 */
public enum HCICoordType {

    /**
     * 
     * No projected map, shown on flat surface, e.g. used on mobile app.
     * 
     */
    @SerializedName("FLAT")
    FLAT("FLAT"),

    /**
     * 
     * Internal TALNOLOR data format.
     * 
     */
    @SerializedName("HAFASGEO")
    HAFASGEO("HAFASGEO"),

    /**
     * 
     * Numeric value.
     * 
     */
    @SerializedName("PLANAR")
    PLANAR("PLANAR"),

    /**
     * 
     * Coordinate in the global WGS84 grid system.
     * 
     */
    @SerializedName("WGS84")
    WGS_84("WGS84");
    /**
     * Keyed by wire string, so WGS_84 is found under "WGS84", not its constant name.
     */
    private final static java.util.Map<java.lang.String, HCICoordType> CONSTANTS = new java.util.HashMap<java.lang.String, HCICoordType>();

    static {
        for (HCICoordType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCICoordType(java.lang.String value) {
        this.value = value;
    }

    /**
     * Expects the wire string; passing "WGS_84" (the constant name) throws
     * IllegalArgumentException.
     */
    public static HCICoordType fromValue(java.lang.String value) {
        HCICoordType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public java.lang.String toString() {
        // For WGS_84 this yields "WGS84", which differs from name().
        return this.value;
    }
}
