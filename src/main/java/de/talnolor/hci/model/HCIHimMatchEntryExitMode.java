package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Only two entry and exit modes exist. Any other code makes fromValue throw.
 */
public enum HCIHimMatchEntryExitMode
{
    @SerializedName("INOUT")
    INOUT("INOUT"),

    @SerializedName("NONE")
    NONE("NONE");

    private final static Map<String, HCIHimMatchEntryExitMode> CONSTANTS = new HashMap<>();

    static
    {
        for (HCIHimMatchEntryExitMode c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimMatchEntryExitMode(String value)
    {
        this.value = value;
    }

    public static HCIHimMatchEntryExitMode fromValue(String value)
    {
        HCIHimMatchEntryExitMode constant = CONSTANTS.get(value);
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
