package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire-format enum for how a filter is applied. fromValue rejects unknown strings.
 */
public enum HCILocationFilterMode {


    /**
     * The filter must be applied with a bit mask.
     */
    @SerializedName("BIT")
    BIT("BIT"),
    /**
     * The filter must be applied with exclusion.
     */
    @SerializedName("EXC")
    EXC("EXC"),
    /**
     * The filter must be applied with inclusion.
     */
    @SerializedName("INC")
    INC("INC");
    private final static Map<String, HCILocationFilterMode> CONSTANTS = new HashMap<String, HCILocationFilterMode>();

    static {
        for (HCILocationFilterMode c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationFilterMode(String v) {
        value = v;
    }

    public static HCILocationFilterMode fromValue(String value) {
        // Case-sensitive lookup: "inc" throws IllegalArgumentException, while "INC" returns INC.
        HCILocationFilterMode constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
