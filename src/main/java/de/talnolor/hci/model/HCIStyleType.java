/*
 * Maps five style codes to constants for Gson and for fromValue. The code "BI" is a constant of
 * its own, not a combination of B and I.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStyleType {

    @SerializedName("B")
    B("B"),
    @SerializedName("BI")
    BI("BI"),
    @SerializedName("I")
    I("I"),
    @SerializedName("N")
    N("N"),
    @SerializedName("U")
    U("U");
    private static Map<String, HCIStyleType> constants = new HashMap<String, HCIStyleType>();

    static {
        for (HCIStyleType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIStyleType(String value) {
        this.value = value;
    }

    /**
     * Matches the whole string and is case-sensitive: "BI" returns BI, while "IB" or "b" throws
     * IllegalArgumentException with the input as its message.
     */
    public static HCIStyleType fromValue(String value) {
        HCIStyleType constant = constants.get(value);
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
