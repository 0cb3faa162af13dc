/*
 * Four display type codes (COL, EXP, HIDE, U) that serialize to their own names, with a
 * string-to-constant map for fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageDisplayType {

    @SerializedName("COL")
    COL("COL"),

    @SerializedName("EXP")
    EXP("EXP"),

    @SerializedName("HIDE")
    HIDE("HIDE"),

    @SerializedName("U")
    U("U");
    private final String value;
    private static Map<String, HCIMessageDisplayType> constants = new HashMap<String, HCIMessageDisplayType>();

    static {
        for (HCIMessageDisplayType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIMessageDisplayType(String value) {
        this.value = value;
    }

    /**
     * Returns the wire code rather than a label, so string concatenation and logging show the same
     * text Gson sends, such as "HIDE".
     */
    @Override
    public String toString() {
        return this.value;
    }

    public static HCIMessageDisplayType fromValue(String value) {
        HCIMessageDisplayType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
