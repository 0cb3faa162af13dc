package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Use equivalences for stations from tables EquivStation/EquivFpRegex/EquivFpStart
 */
public enum HCIHimMatchMatchEquivalentRegionMode {

    /**
     * @SerializedName CONFIG Use service configuration settings
     */
    @SerializedName("CONFIG")
    CONFIG("CONFIG"),
    /**
     * @SerializedName EQUIVALENTS Use all equivalent locations
     */
    @SerializedName("EQUIVALENTS")
    EQUIVALENTS("EQUIVALENTS"),
    /**
     * @SerializedName MASTS Use equivalent masts only
     */
    @SerializedName("MASTS")
    MASTS("MASTS"),
    /**
     * @SerializedName NONE Do not use equivalent locations
     */
    @SerializedName("NONE")
    NONE("NONE");
    /**
     * Each value string must be unique, or the later constant overwrites the earlier one in the
     * lookup map and fromValue can never return it.
     */
    private final String value;
    private static Map<String, HCIHimMatchMatchEquivalentRegionMode> constants = new HashMap<String, HCIHimMatchMatchEquivalentRegionMode>();

    static {
        // The map is filled once during class initialisation, after all constants exist, so
        // fromValue works from the first call.
        for (HCIHimMatchMatchEquivalentRegionMode c : HCIHimMatchMatchEquivalentRegionMode.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchMatchEquivalentRegionMode(String value) {
        this.value = value;
    }


    /**
     * @param value as string.
     * @return Corresponding HCIHimMatchMatchEquivalentRegionMode.
     */
    public static HCIHimMatchMatchEquivalentRegionMode fromValue(String value) {
        // Unknown strings, such as a mode added on the server later, throw
        // IllegalArgumentException instead of falling back to CONFIG or NONE.
        HCIHimMatchMatchEquivalentRegionMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string rather than the constant name, so string concatenation and logging
     * show the serialized form.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
