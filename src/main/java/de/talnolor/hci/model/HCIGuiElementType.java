/*
 * Maps the eight GUI element type codes, such as CBOX, INPUT and TEXT, between JSON and Java. Gson
 * reads and writes the @SerializedName strings, and fromValue and toString work with the same
 * string kept in each constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGuiElementType
{
    @SerializedName("CBOX")
    CBOX("CBOX"),

    @SerializedName("INPUT")
    INPUT("INPUT"),

    @SerializedName("LIST")
    LIST("LIST"),

    @SerializedName("PAGE")
    PAGE("PAGE"),

    @SerializedName("RAD")
    RAD("RAD"),

    @SerializedName("SBOX")
    SBOX("SBOX"),

    @SerializedName("TAB")
    TAB("TAB"),

    @SerializedName("TEXT")
    TEXT("TEXT");

    private final static Map<String, HCIGuiElementType> CONSTANTS = new HashMap<>();

    static
    {
        for (HCIGuiElementType c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGuiElementType(String value)
    {
        this.value = value;
    }

    /**
     * Exact match only: fromValue("RAD") gives RAD, while "rad" or an unknown code throws
     * IllegalArgumentException.
     */
    public static HCIGuiElementType fromValue(String value)
    {
        HCIGuiElementType constant = CONSTANTS.get(value);
        if (constant == null)
        {
            throw new IllegalArgumentException(value);
        }
        else
        {
            return constant;
        }
    }

    /**
     * Returns the stored string, which equals name() for each constant here, so TEXT prints as
     * "TEXT".
     */
    @Override
    public String toString()
    {
        return this.value;
    }

}
