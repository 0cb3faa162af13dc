/*
 * Ties each data-source constant to its wire string for Gson, which reads SerializedName, and for
 * code, which calls fromValue and toString; both read a table filled once when the enum class
 * loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocMatchDataSource {


    @SerializedName("GS")
    GS("GS"),
    @SerializedName("PSF")
    PSF("PSF");
    private final static Map<String, HCILocMatchDataSource> CONSTANTS = new HashMap<String, HCILocMatchDataSource>();

    static {
        for (HCILocMatchDataSource c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocMatchDataSource(String v) {
        value = v;
    }

    public static HCILocMatchDataSource fromValue(String value) {
        HCILocMatchDataSource constant = CONSTANTS.get(value);
        if (constant == null) {
            // Lookup is exact and case-sensitive, so "gs" or null finds no entry and is rejected
            // with the input as the message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
