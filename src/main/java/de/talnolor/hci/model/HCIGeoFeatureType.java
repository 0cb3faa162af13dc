/*
 * Lists the feature kinds SERVICE_AREA and TRAFFIC, each serialized under its own name; fromValue
 * and toString convert between constant and wire string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGeoFeatureType {
    /**
     * Service Area feature
     */
    @SerializedName("SERVICE_AREA")
    SERVICE_AREA("SERVICE_AREA"),
    /**
     * Traffic related feature
     */
    @SerializedName("TRAFFIC")
    TRAFFIC("TRAFFIC");
    private static Map<String, HCIGeoFeatureType> constants = new HashMap<String, HCIGeoFeatureType>();

    static {
        for (HCIGeoFeatureType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGeoFeatureType(String value) {
        this.value = value;
    }

    /**
     * Looks the exact string up in the map; an unknown or null value throws
     * IllegalArgumentException carrying that value, e.g. "traffic" fails because matching is
     * case-sensitive.
     */
    public static HCIGeoFeatureType fromValue(String value) {
        HCIGeoFeatureType constant = constants.get(value);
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
