/*
 * Four search mode codes, FRST, LAST, OFF and STD, serialized under their own names, with a lookup
 * map so fromValue can turn a code back into its constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPTSearchMode {

    @SerializedName("FRST")
    FRST("FRST"),

    @SerializedName("LAST")
    LAST("LAST"),

    @SerializedName("OFF")
    OFF("OFF"),

    @SerializedName("STD")
    STD("STD");
    private final String value;
    private static Map<String, HCIPTSearchMode> constants = new HashMap<String, HCIPTSearchMode>();

    static {
        for (HCIPTSearchMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIPTSearchMode(String value) {
        this.value = value;
    }

    /**
     * Returns the code, not name(). The two are equal for every constant here, so either gives the
     * same text.
     */
    @Override
    public String toString() {
        return this.value;
    }

    public static HCIPTSearchMode fromValue(String value) {
        HCIPTSearchMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
