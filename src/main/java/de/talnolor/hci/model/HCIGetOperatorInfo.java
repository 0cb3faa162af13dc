package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Scope for operator details
 *
 */
public enum HCIGetOperatorInfo {

    /**
     *
     * only basic information like ID (no NONE and no INCLUDE_ADMIN)
     */
    @SerializedName("BASIC")
    BASIC("BASIC"),
    /**
     *
     * all information contained in admin (except for NONE and BASIC)
     */
    @SerializedName("INCLUDE_ADMIN")
    INCLUDE_ADMIN("INCLUDE_ADMIN"),
    /**
     *
     * no operator information (also none if attached to OpId)
     */
    @SerializedName("NONE")
    NONE("NONE");
    /**
     * Built once from values(); keys are BASIC, INCLUDE_ADMIN and NONE.
     */
    private static Map<String, HCIGetOperatorInfo> constants = new HashMap<String, HCIGetOperatorInfo>();

    static {
        for (HCIGetOperatorInfo c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGetOperatorInfo(String value) {
        this.value = value;
    }

    /**
     * Any other string, including lowercase variants or null, throws IllegalArgumentException, so
     * a new scope has to be added as a constant first.
     */
    public static HCIGetOperatorInfo fromValue(String value) {
        HCIGetOperatorInfo constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, which equals the constant name for every scope.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
