/*
 * Maps the grid content codes G, OH and S between JSON and Java: Gson uses the @SerializedName
 * strings, while fromValue and toString use the same string kept in each constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGridContentType
{
    @SerializedName("G")
    G("G"),

    @SerializedName("OH")
    OH("OH"),

    @SerializedName("S")
    S("S");

    private final static Map<String, HCIGridContentType> CONSTANTS = new HashMap<>();

    /**
     * The map is filled in a static block because enum constants are built before any other static
     * field exists.
     */
    static
    {
        for (HCIGridContentType c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGridContentType(String value)
    {
        this.value = value;
    }

    public static HCIGridContentType fromValue(String value)
    {
        HCIGridContentType constant = CONSTANTS.get(value);
        if (constant == null)
        {
            throw new IllegalArgumentException(value);
        }
        else
        {
            return constant;
        }
    }

    @Override
    public String toString()
    {
        return this.value;
    }

}
