/*
 * Four message format codes, each written as its own name in JSON and resolvable from that string
 * through fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageFormatType {

    @SerializedName("B")
    B("B"),

    @SerializedName("I")
    I("I"),

    @SerializedName("N")
    N("N"),

    @SerializedName("U")
    U("U");
    private final String value;
    private static Map<String, HCIMessageFormatType> constants = new HashMap<String, HCIMessageFormatType>();

    static {
        // Each constant is stored under its value. Because every value here is unique, the map
        // ends with one entry per constant, four in all; a repeated value would silently replace
        // the earlier entry.
        for (HCIMessageFormatType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIMessageFormatType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIMessageFormatType fromValue(String value) {
        HCIMessageFormatType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
