/*
 * Links the constant DEFAULT to its wire string. Gson converts it by SerializedName, and fromValue
 * resolves strings through a map that the static block fills from values() once the constant
 * exists.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the HCI model; only the constant the model's defaults name is known.
 */
public enum HCIRealtimeDataSourceType {

    @SerializedName("DEFAULT")
    DEFAULT("DEFAULT");

    private final String value;
    private static Map<String, HCIRealtimeDataSourceType> constants = new HashMap<String, HCIRealtimeDataSourceType>();

    static {
        for (HCIRealtimeDataSourceType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRealtimeDataSourceType(String value) {
        this.value = value;
    }

    public static HCIRealtimeDataSourceType fromValue(String value) {
        HCIRealtimeDataSourceType constant = constants.get(value);
        // The map has just one key, so anything but the exact string "DEFAULT", such as "default"
        // or null, throws IllegalArgumentException instead of returning null.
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
