/*
 * Maps each message base type to its wire string and back. A static block fills one lookup map at
 * class load, fromValue reads it, and toString returns the string, while Gson uses the
 * SerializedName names.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMessageBaseType {

    @SerializedName("GLOBAL")
    GLOBAL("GLOBAL"),
    @SerializedName("INFRASTRUCTURE")
    INFRASTRUCTURE("INFRASTRUCTURE"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    private static Map<String, HCIHimMessageBaseType> constants = new HashMap<String, HCIHimMessageBaseType>();

    static {
        for (HCIHimMessageBaseType c : HCIHimMessageBaseType.values()) {
            // Keyed by the string value, so "GLOBAL" maps to GLOBAL.
            constants.put(c.value, c);
        }
    }

    private HCIHimMessageBaseType(String value) {
        this.value = value;
    }


    /**
     * @param value as string.
     * @return Corresponding HCIHimMessageBaseType.
     */
    public static HCIHimMessageBaseType fromValue(String value) {
        HCIHimMessageBaseType constant = constants.get(value);
        if (constant == null) {
            // The lookup is case-sensitive, so "global" or null throws here.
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
