/*
 * Four two-letter states for a location, each bound to its schema string. SerializedName serves
 * Gson, and fromValue and toString convert through a map.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIRevitalizedLocationState
{

    @SerializedName("BR")
    BR("BR"),
    @SerializedName("FK")
    FK("FK"),
    @SerializedName("UP")
    UP("UP"),
    @SerializedName("VA")
    VA("VA");

    /**
     * A constant already defined in the schema
     */
    private final String value;
    /**
     * A map from schema values to enum
     */
    private static Map<String, HCIRevitalizedLocationState> constants = new HashMap<String, HCIRevitalizedLocationState>();

    /**
     * Fills the map once at class load with four entries, one per constant, each keyed by its
     * code.
     */
    static
    {
        for (HCIRevitalizedLocationState c : values())
        {
            constants.put(c.value, c);
        }
    }

    HCIRevitalizedLocationState(String value)
    {
        this.value = value;
    }

    public static HCIRevitalizedLocationState fromValue(String value)
    {
        HCIRevitalizedLocationState constant = constants.get(value);
        // Codes outside BR, FK, UP and VA, including lower case such as "br", throw
        // IllegalArgumentException.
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
