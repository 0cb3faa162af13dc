/*
 * Enumerates the filter control types, from CBOX to U, and converts them to and from their wire
 * strings. The static block fills a string-keyed table from values(), so fromValue("LST") returns
 * LST in one lookup.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientFilterGuiType {
    @SerializedName("CBOX")
    CBOX("CBOX"),

    @SerializedName("CHPL")
    CHPL("CHPL"),

    @SerializedName("LST")
    LST("LST"),

    @SerializedName("RAD")
    RAD("RAD"),

    @SerializedName("SLDR")
    SLDR("SLDR"),

    @SerializedName("SWT")
    SWT("SWT"),

    @SerializedName("U")
    U("U");

    private static Map<String, HCIClientFilterGuiType> constants = new HashMap<>();

    static {
        for (HCIClientFilterGuiType c : HCIClientFilterGuiType.values())
            constants.put(c.value, c);
    }

    private final String value;

    HCIClientFilterGuiType(String value) {
        this.value = value;
    }

    /**
     * An unlisted or lowercase string such as "lst" is not a key and throws
     * IllegalArgumentException.
     */
    public static HCIClientFilterGuiType fromValue(String value) {
        HCIClientFilterGuiType constant = constants.get(value);
        if (constant == null)
            throw new IllegalArgumentException(value);
        else
            return constant;
    }

    public String toString() {
        return this.value;
    }
}
