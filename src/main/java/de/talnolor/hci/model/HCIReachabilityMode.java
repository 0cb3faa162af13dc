/*
 * Two reachability modes, IV and PT, mapped to and from their JSON text. Gson uses the
 * annotations, while fromValue looks the text up in a map built once from values().
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReachabilityMode {

    @SerializedName("IV")
    IV("IV"),

    @SerializedName("PT")
    PT("PT");
    private final static Map<String, HCIReachabilityMode> CONSTANTS = new HashMap<String, HCIReachabilityMode>();

    static {
        for (HCIReachabilityMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIReachabilityMode(String value) {
        this.value = value;
    }

    public static HCIReachabilityMode fromValue(String value) {
        // Only the exact strings "IV" and "PT" resolve; anything else, including null, leads to
        // IllegalArgumentException.
        HCIReachabilityMode constant = CONSTANTS.get(value);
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
