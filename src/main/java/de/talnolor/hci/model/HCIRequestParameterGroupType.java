/*
 * Closed set of parameter group types, each bound to its wire string. Gson maps that string
 * through SerializedName, while fromValue and toString convert by hand through a map built once
 * when the enum loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIRequestParameterGroupType
{

    @SerializedName("BAIM")
    BAIM("BAIM"),
    @SerializedName("HIDDEN")
    HIDDEN("HIDDEN");

    /**
     * A constant already defined in the schema
     */
    private final String value;
    /**
     * A map from schema values to enum
     */
    private static Map<String, HCIRequestParameterGroupType> constants = new HashMap<>();

    static
    {
        for (HCIRequestParameterGroupType c : values())
        {
            constants.put(c.value, c);
        }
    }

    HCIRequestParameterGroupType(String value)
    {
        this.value = value;
    }

    public static HCIRequestParameterGroupType fromValue(String value)
    {
        HCIRequestParameterGroupType constant = constants.get(value);
        // Matching is exact and case sensitive, so "baim" or null finds no entry and throws
        // IllegalArgumentException with the input as its message.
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
