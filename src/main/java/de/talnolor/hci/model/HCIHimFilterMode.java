/*
 * Maps the filter mode codes BIT, EXC and INC between JSON and Java, with Gson using the
 * @SerializedName strings and fromValue and toString using the string kept in each constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimFilterMode
{
    @SerializedName("BIT")
    BIT("BIT"),

    @SerializedName("EXC")
    EXC("EXC"),

    @SerializedName("INC")
    INC("INC");

    private final static Map<String, HCIHimFilterMode> CONSTANTS = new HashMap<>();

    static
    {
        for (HCIHimFilterMode c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimFilterMode(String value)
    {
        this.value = value;
    }

    /**
     * Unknown, differently cased or null input throws IllegalArgumentException instead of
     * returning null.
     */
    public static HCIHimFilterMode fromValue(String value)
    {
        HCIHimFilterMode constant = CONSTANTS.get(value);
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
