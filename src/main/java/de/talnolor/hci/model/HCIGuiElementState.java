package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGuiElementState
{
    @SerializedName("A")
    A("A"),

    @SerializedName("H")
    H("H"),

    @SerializedName("I")
    I("I");

    private final static Map<String, HCIGuiElementState> CONSTANTS = new HashMap<>();

    static
    {
        for (HCIGuiElementState c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIGuiElementState(String value)
    {
        this.value = value;
    }

    /**
     * Looks up the exact, case-sensitive string: fromValue("H") gives H, while "h", an unknown
     * code or null throws IllegalArgumentException with that value as its message.
     */
    public static HCIGuiElementState fromValue(String value)
    {
        HCIGuiElementState constant = CONSTANTS.get(value);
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
