/*
 * Lists three wire values, ALL, IMP and OFF. Gson uses them through @SerializedName, and code uses
 * them through toString and fromValue, both working on the same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIAffJnyStopMode {

    @SerializedName("ALL")
    ALL("ALL"),
    @SerializedName("IMP")
    IMP("IMP"),
    @SerializedName("OFF")
    OFF("OFF");
    private final String value;
    /**
     * Filled once in the static block and keyed by each constant's wire string, so fromValue needs
     * no scan.
     */
    private static Map<String, HCIAffJnyStopMode> constants = new HashMap<String, HCIAffJnyStopMode>();

    static {
        for (HCIAffJnyStopMode c: HCIAffJnyStopMode.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIAffJnyStopMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Throws IllegalArgumentException for unknown or null text instead of returning null.
     */
    public static HCIAffJnyStopMode fromValue(String value) {
        HCIAffJnyStopMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
