package de.talnolor.hci.model;

import haf.WireValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire codes for the filter type. Because the codes are case-sensitive, the map lookup only
 * succeeds for the exact uppercase strings listed here.
 */
public enum HCIHimFilterType
{
    @WireValue("ADMIN")
    ADMIN("ADMIN"),

    @WireValue("CAT")
    CAT("CAT"),

    @WireValue("CH")
    CH("CH"),

    @WireValue("COMP")
    COMP("COMP"),

    @WireValue("DEPT")
    DEPT("DEPT"),

    @WireValue("EID")
    EID("EID"),

    @WireValue("HIMCAT")
    HIMCAT("HIMCAT"),

    @WireValue("HIMID")
    HIMID("HIMID"),

    @WireValue("HIMTAG")
    HIMTAG("HIMTAG"),

    @WireValue("LINE")
    LINE("LINE"),

    @WireValue("LINEID")
    LINEID("LINEID"),

    @WireValue("META")
    META("META"),

    @WireValue("OPR")
    OPR("OPR"),

    @WireValue("PID")
    PID("PID"),

    @WireValue("PROD")
    PROD("PROD"),

    @WireValue("REG")
    REG("REG"),

    @WireValue("SENDER")
    SENDER("SENDER"),

    @WireValue("SRC")
    SRC("SRC"),

    @WireValue("STATION")
    STATION("STATION"),

    @WireValue("TRAIN")
    TRAIN("TRAIN"),

    @WireValue("TXT")
    TXT("TXT"),

    @WireValue("UIC")
    UIC("UIC");

    private final static Map<String, HCIHimFilterType> CONSTANTS = new HashMap<>();

    static
    {
        for (HCIHimFilterType c : values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCIHimFilterType(String value)
    {
        this.value = value;
    }

    /**
     * A value sent by the server that this enum does not list throws IllegalArgumentException
     * here, so new server types need a new constant.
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
