/*
 * Maps the two wire strings ALL and OFF to constants. Gson reads and writes them through
 * @SerializedName, while toString and fromValue use the same text kept in value.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIAffJnyMode {

    @SerializedName("ALL")
    ALL("ALL"),
    @SerializedName("OFF")
    OFF("OFF");
    private final String value;
    private static Map<String, HCIAffJnyMode> constants = new HashMap<String, HCIAffJnyMode>();

    static {
        for (HCIAffJnyMode c: HCIAffJnyMode.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIAffJnyMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact, case-sensitive lookup, so "all" or null throws IllegalArgumentException carrying the
     * given text.
     */
    public static HCIAffJnyMode fromValue(String value) {
        HCIAffJnyMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
