/*
 * Maps the wire string of a geographic data type to its constant and back; GEO_JSON is the only
 * constant, so fromValue accepts only the exact, case-sensitive string "GeoJSON".
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Geographic data type.
 *
 */
public enum HCIGeoDataType {

    /**
     * GeoJSON document
     *
     */
    @SerializedName("GeoJSON")
    GEO_JSON("GeoJSON");
    /**
     * Filled in the static block below rather than in the constructor, because enum constants are
     * built before static fields are initialised.
     */
    private static Map<String, HCIGeoDataType> constants = new HashMap<String, HCIGeoDataType>();

    static {
        for (HCIGeoDataType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGeoDataType(String value) {
        this.value = value;
    }

    public static HCIGeoDataType fromValue(String value) {
        HCIGeoDataType constant = constants.get(value);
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
