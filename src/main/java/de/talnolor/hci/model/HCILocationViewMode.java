/*
 * Lists seven two-letter view-mode codes, LI, LO, NI, PO, SB, SI and TI, with the strings used for
 * them in JSON. Gson maps them by @SerializedName, and fromValue reverses toString through a map
 * built once at class load.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationViewMode {

    @SerializedName("LI")
    LI("LI"),

    @SerializedName("LO")
    LO("LO"),

    @SerializedName("NI")
    NI("NI"),

    @SerializedName("PO")
    PO("PO"),

    @SerializedName("SB")
    SB("SB"),

    @SerializedName("SI")
    SI("SI"),

    @SerializedName("TI")
    TI("TI");
    private final static Map<String, HCILocationViewMode> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationViewMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationViewMode(String value) {
        this.value = value;
    }

    /**
     * Returns the shared constant for an exact code and throws IllegalArgumentException otherwise,
     * null included.
     */
    public static HCILocationViewMode fromValue(String value) {
        HCILocationViewMode constant = CONSTANTS.get(value);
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
