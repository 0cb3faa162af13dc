/*
 * Ties each preselection strategy to its wire string for Gson and for the table lookup in
 * fromValue, with toString giving back the wire string rather than the constant name.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocPreselectionStrategy {


    @SerializedName("1_N_SELECTION")
    _1_N_SELECTION("1_N_SELECTION"),
    @SerializedName("N_1_SELECTION")
    N_1_SELECTION("N_1_SELECTION");
    private final static Map<String, HCILocPreselectionStrategy> CONSTANTS = new HashMap<String, HCILocPreselectionStrategy>();

    static {
        for (HCILocPreselectionStrategy c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocPreselectionStrategy(String v) {
        value = v;
    }

    public static HCILocPreselectionStrategy fromValue(String value) {
        HCILocPreselectionStrategy constant = CONSTANTS.get(value);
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
