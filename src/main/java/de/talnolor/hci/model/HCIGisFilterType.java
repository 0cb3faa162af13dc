package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Type of path or route characteristic to be expressed.
 *
 */
public enum HCIGisFilterType {

    /**
     *
     * Fastest route
     */
    @SerializedName("M")
    M("M"),
    /**
     *
     * Shortest path
     */
    @SerializedName("P")
    P("P"),
    /**
     *
     * Disallow the PRM_PRESELECT edge exclusion.
     */
    @SerializedName("PRM_NONE")
    PRM_NONE("PRM_NONE"),
    /**
     *
     * Exclude all edges that are not preselected for disabled persons.
     */
    @SerializedName("PRM_PRESELECT")
    PRM_PRESELECT("PRM_PRESELECT"),
    /**
     *
     * User-defined
     */
    @SerializedName("U")
    U("U");
    /**
     * Built once from values(); the five wire codes are M, P, PRM_NONE, PRM_PRESELECT and U.
     */
    private static Map<String, HCIGisFilterType> constants = new HashMap<String, HCIGisFilterType>();

    static {
        for (HCIGisFilterType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisFilterType(String value) {
        this.value = value;
    }

    /**
     * Any value outside those five, including null, throws IllegalArgumentException rather than
     * falling back to a default.
     */
    public static HCIGisFilterType fromValue(String value) {
        HCIGisFilterType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * The string returned is the wire code, which equals the constant name.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
