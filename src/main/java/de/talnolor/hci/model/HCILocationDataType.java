package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire-format enum for arrival or departure data. fromValue throws for unknown strings.
 */
public enum HCILocationDataType {


    /**
     * The stops at which a service has a scheduled arrival
     */
    @SerializedName("ARR")
    ARR("ARR"),
    /**
     * The stops at which a service has a scheduled departure
     */
    @SerializedName("DEP")
    DEP("DEP");
    private final static Map<String, HCILocationDataType> CONSTANTS = new HashMap<String, HCILocationDataType>();

    static {
        for (HCILocationDataType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationDataType(String v) {
        value = v;
    }

    public static HCILocationDataType fromValue(String value) {
        // Null and unknown strings both fall through to the exception.
        HCILocationDataType constant = CONSTANTS.get(value);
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
