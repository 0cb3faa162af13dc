/*
 * Reservation recommendation codes as single letters, each kept as the string the schema uses.
 * SerializedName serves Gson, and fromValue and toString convert in both directions through a
 * lookup map.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReservationRecommendation
{

    @SerializedName("B")
    B("B"),
    @SerializedName("F")
    F("F"),
    @SerializedName("N")
    N("N"),
    @SerializedName("S")
    S("S"),
    @SerializedName("U")
    U("U"),;

    /**
     * A constant already defined in the schema
     */
    private final String value;
    /**
     * A map from schema values to enum
     */
    private static Map<String, HCIReservationRecommendation> constants = new HashMap<>();

    /**
     * Runs after all five constants exist, so values() is complete and the map ends with five
     * entries keyed by their letters.
     */
    static
    {
        for (HCIReservationRecommendation c : values())
        {
            constants.put(c.value, c);
        }
    }

    HCIReservationRecommendation(String value)
    {
        this.value = value;
    }

    public static HCIReservationRecommendation fromValue(String value)
    {
        HCIReservationRecommendation constant = constants.get(value);
        // Unknown input such as "X" throws instead of returning null.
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
