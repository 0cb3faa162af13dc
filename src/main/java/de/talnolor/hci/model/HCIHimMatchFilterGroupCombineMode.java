/*
 * Ties each way of combining filter groups to its wire string: Gson reads and writes the constants
 * by their @SerializedName, fromValue resolves raw strings through a table filled once when the
 * enum loads, and toString returns that same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchFilterGroupCombineMode {

    @SerializedName("INTERSECTION")
    INTERSECTION("INTERSECTION"),

    @SerializedName("UNION")
    UNION("UNION");
    private final String value;
    private static Map<String, HCIHimMatchFilterGroupCombineMode> constants = new HashMap<String, HCIHimMatchFilterGroupCombineMode>();

    static {
        for (HCIHimMatchFilterGroupCombineMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchFilterGroupCombineMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIHimMatchFilterGroupCombineMode fromValue(String value) {
        HCIHimMatchFilterGroupCombineMode constant = constants.get(value);
        if (constant == null) {
            // Keys must match exactly, so "union" or null finds nothing and throws, with the
            // rejected input as the message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
