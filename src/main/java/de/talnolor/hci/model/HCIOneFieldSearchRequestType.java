package de.talnolor.hci.model;

import haf.WireName;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire strings equal constant names, including the underscored STB_ARR and STB_DEP.
 */
public enum HCIOneFieldSearchRequestType {

    @WireName("CON")
    CON("CON"),

    @WireName("MAP")
    MAP("MAP"),

    @WireName("STB_ARR")
    STB_ARR("STB_ARR"),

    @WireName("STB_DEP")
    STB_DEP("STB_DEP"),

    @WireName("TS")
    TS("TS"),

    @WireName("U")
    U("U");
    private final String value;
    private static Map<String, HCIOneFieldSearchRequestType> constants = new HashMap<String, HCIOneFieldSearchRequestType>();

    static {
        for (HCIOneFieldSearchRequestType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIOneFieldSearchRequestType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact match only. Unknown or null values throw IllegalArgumentException instead of returning
     * U.
     */
    public static HCIOneFieldSearchRequestType fromValue(String value) {
        HCIOneFieldSearchRequestType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
