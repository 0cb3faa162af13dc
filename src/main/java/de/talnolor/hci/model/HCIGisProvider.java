/*
 * Turns each of the four provider codes into an enum constant. Gson reads and writes a constant by
 * its SerializedName string, and fromValue does the same lookup through a map filled once when the
 * class loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisProvider {

    @SerializedName("E")
    E("E"),
    @SerializedName("H")
    H("H"),
    @SerializedName("M")
    M("M"),
    @SerializedName("U")
    U("U");
    /**
     * Keyed by each constant's code. It is filled in the static block below and read by fromValue,
     * so fromValue(c.toString()) returns c for every constant.
     */
    private final static Map<String, HCIGisProvider> constants = new HashMap<String, HCIGisProvider>();

    static {
        for (HCIGisProvider c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisProvider(String value) {
        this.value = value;
    }

    /**
     * An unknown code, or null, finds no entry and throws IllegalArgumentException carrying that
     * code.
     */
    public static HCIGisProvider fromValue(String value) {
        HCIGisProvider constant = constants.get(value);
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
