/*
 * Maps the single-letter wire strings D, S and V to constants, with fromValue resolving a string
 * through a table built at class load and toString returning it unchanged.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationField {


    @SerializedName("D")
    D("D"),
    @SerializedName("S")
    S("S"),
    @SerializedName("V")
    V("V");
    private final static Map<String, HCILocationField> CONSTANTS = new HashMap<String, HCILocationField>();

    static {
        for (HCILocationField c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationField(String v) {
        value = v;
    }

    public static HCILocationField fromValue(String value) {
        HCILocationField constant = CONSTANTS.get(value);
        if (constant == null) {
            // Lookup is exact and case-sensitive, so "d" or null finds nothing and is rejected
            // with the input as the message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
