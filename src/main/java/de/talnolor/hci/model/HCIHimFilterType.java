/*
 * Maps the twenty-two filter type codes, from ADMIN to UIC, between JSON and Java. Gson uses the
 * @SerializedName strings, while fromValue turns a string into a constant through a lookup table
 * built once, and toString turns a constant back into the same string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimFilterType
{
    @SerializedName("ADMIN")
    ADMIN("ADMIN"),

    @SerializedName("CAT")
    CAT("CAT"),

    @SerializedName("CH")
    CH("CH"),

    @SerializedName("COMP")
    COMP("COMP"),

    @SerializedName("DEPT")
    DEPT("DEPT"),

    @SerializedName("EID")
    EID("EID"),

    @SerializedName("HIMCAT")
    HIMCAT("HIMCAT"),

    @SerializedName("HIMID")
    HIMID("HIMID"),

    @SerializedName("HIMTAG")
    HIMTAG("HIMTAG"),

    @SerializedName("LINE")
    LINE("LINE"),

    @SerializedName("LINEID")
    LINEID("LINEID"),

    @SerializedName("META")
    META("META"),

    @SerializedName("OPR")
    OPR("OPR"),

    @SerializedName("PID")
    PID("PID"),

    @SerializedName("PROD")
    PROD("PROD"),

    @SerializedName("REG")
    REG("REG"),

    @SerializedName("SENDER")
    SENDER("SENDER"),

    @SerializedName("SRC")
    SRC("SRC"),

    @SerializedName("STATION")
    STATION("STATION"),

    @SerializedName("TRAIN")
    TRAIN("TRAIN"),

    @SerializedName("TXT")
    TXT("TXT"),

    @SerializedName("UIC")
    UIC("UIC");

    private final static Map<String, HCIHimFilterType> CONSTANTS = new HashMap<>();

    /**
     * Runs after all twenty-two constants exist; since each string is distinct, the map ends with
     * exactly twenty-two entries.
     */
    static
    {
        for (HCIHimFilterType c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    /**
     * Equal to the constant's name for every entry, so toString and name() give the same text.
     */
    private final String value;

    HCIHimFilterType(String value)
    {
        this.value = value;
    }

    /**
     * One hash lookup, so the cost does not grow with the number of constants; fromValue("LINEID")
     * gives LINEID, while "LineId" throws IllegalArgumentException.
     */
    public static HCIHimFilterType fromValue(String value)
    {
        HCIHimFilterType constant = CONSTANTS.get(value);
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
