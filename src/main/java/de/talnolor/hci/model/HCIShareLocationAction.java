/*
 * Turns share-location action codes into constants for Gson and for fromValue, and turns them back
 * through toString.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIShareLocationAction {

    @SerializedName("CON")
    CON("CON"),
    @SerializedName("MAP")
    MAP("MAP"),
    @SerializedName("SRV")
    SRV("SRV"),
    @SerializedName("STB")
    STB("STB");
    private static Map<String, HCIShareLocationAction> constants = new HashMap<String, HCIShareLocationAction>();

    static {
        for (HCIShareLocationAction c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIShareLocationAction(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive: "MAP" returns MAP, while "map", an unknown code or
     * null throws IllegalArgumentException whose message is the input.
     */
    public static HCIShareLocationAction fromValue(String value) {
        HCIShareLocationAction constant = constants.get(value);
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
