package de.talnolor.hci.model;

import haf.WireValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGuiElementType
{
    @WireValue("CBOX")
    CBOX("CBOX"),

    @WireValue("INPUT")
    INPUT("INPUT"),

    @WireValue("LIST")
    LIST("LIST"),

    @WireValue("PAGE")
    PAGE("PAGE"),

    @WireValue("RAD")
    RAD("RAD"),

    @WireValue("SBOX")
    SBOX("SBOX"),

    @WireValue("TAB")
    TAB("TAB"),

    @WireValue("TEXT")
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
     * Case-sensitive lookup, so a lowercase code such as "text" throws.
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

    @Override
    public String toString()
    {
        return this.value;
    }

}
