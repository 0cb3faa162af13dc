/*
 * Lists the two disabled-traveller profile codes. Gson reads and writes them through the
 * SerializedName strings, while fromValue turns a wire string back into its constant and toString
 * returns it, so both directions use the same text.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffTravellerProfileDisabledType {

    @SerializedName("NH")
    NH("NH"),

    @SerializedName("WH")
    WH("WH");
    /**
     * Filled once in the static block below, after every constant exists; lookups match the exact,
     * case-sensitive string.
     */
    private final static Map<String, HCITariffTravellerProfileDisabledType> CONSTANTS = new HashMap<String, HCITariffTravellerProfileDisabledType>();

    static {
        for (HCITariffTravellerProfileDisabledType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCITariffTravellerProfileDisabledType(String value) {
        this.value = value;
    }

    public static HCITariffTravellerProfileDisabledType fromValue(String value) {
        HCITariffTravellerProfileDisabledType constant = CONSTANTS.get(value);
        if (constant == null) {
            // Any null, unknown or differently cased string ends here, because the map holds no
            // such key; the exception message is the rejected value.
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
