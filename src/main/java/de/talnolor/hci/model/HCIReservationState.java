/*
 * Reservation state codes that share the five letters of HCIReservationRecommendation but form a
 * separate type, so Gson decodes each field into its own enum. fromValue and toString convert
 * through a map filled at class load.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIReservationState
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
    U("U");

    /**
     * A constant already defined in the schema
     */
    private final String value;
    /**
     * A map from schema values to enum
     */
    private static Map<String, HCIReservationState> constants = new HashMap<>();

    static
    {
        for (HCIReservationState c : values())
        {
            constants.put(c.value, c);
        }
    }

    HCIReservationState(String value)
    {
        this.value = value;
    }

    public static HCIReservationState fromValue(String value)
    {
        HCIReservationState constant = constants.get(value);
        // A code outside B, F, N, S and U throws IllegalArgumentException.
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
     * Gives the schema letter, so S yields "S".
     */
    @Override
    public String toString()
    {
        return this.value;
    }

}
