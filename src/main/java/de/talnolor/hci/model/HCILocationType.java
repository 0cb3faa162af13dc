/*
 * Enumerates thirteen location-type codes from A to U, each stored with its JSON string.
 * @SerializedName drives Gson mapping, a static map built from values() serves fromValue, and
 * toString returns the code unchanged.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of the location.
 * 
 */
public enum HCILocationType {

    @SerializedName("A")
    A("A"),

    @SerializedName("ALL")
    ALL("ALL"),

    @SerializedName("AP")
    AP("AP"),

    @SerializedName("C")
    C("C"),

    @SerializedName("HL")
    HL("HL"),

    @SerializedName("LM")
    LM("LM"),

    @SerializedName("MCP")
    MCP("MCP"),

    @SerializedName("P")
    P("P"),

    @SerializedName("S")
    S("S"),

    @SerializedName("SA")
    SA("SA"),

    @SerializedName("SAP")
    SAP("SAP"),

    @SerializedName("SP")
    SP("SP"),

    @SerializedName("U")
    U("U");
    /**
     * Keys are whole strings, so "SA" maps to SA alone and "ALL" is looked up like any other code.
     */
    private final static Map<String, HCILocationType> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException with the unknown string as its message.
     */
    public static HCILocationType fromValue(String value) {
        HCILocationType constant = CONSTANTS.get(value);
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
