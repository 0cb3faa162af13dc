/*
 * Five one-letter rating keys, each serialized by Gson as its own letter. fromValue resolves them
 * by hand through a static map filled once at class initialisation and throws
 * IllegalArgumentException for any other string, such as "a" or "B".
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIRatingKey {

    @SerializedName("A")
    A("A"),

    @SerializedName("C")
    C("C"),

    @SerializedName("P")
    P("P"),

    @SerializedName("S")
    S("S"),

    @SerializedName("T")
    T("T");
    private final static Map<String, HCIRatingKey> CONSTANTS = new HashMap<String, HCIRatingKey>();

    static {
        for (HCIRatingKey c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIRatingKey(String value) {
        this.value = value;
    }

    public static HCIRatingKey fromValue(String value) {
        HCIRatingKey constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the same letter fromValue accepts, so the two round-trip.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
