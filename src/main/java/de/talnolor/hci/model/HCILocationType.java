package de.talnolor.hci.model;

import haf.WireName;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of the location.
 * 
 */
public enum HCILocationType {

    /**
     * ALL and U are ordinary constants here; fromValue does not treat them differently from the
     * other types.
     */
    @WireName("A")
    A("A"),

    @WireName("ALL")
    ALL("ALL"),

    @WireName("AP")
    AP("AP"),

    @WireName("C")
    C("C"),

    @WireName("HL")
    HL("HL"),

    @WireName("LM")
    LM("LM"),

    @WireName("MCP")
    MCP("MCP"),

    @WireName("P")
    P("P"),

    @WireName("S")
    S("S"),

    @WireName("SA")
    SA("SA"),

    @WireName("SAP")
    SAP("SAP"),

    @WireName("SP")
    SP("SP"),

    @WireName("U")
    U("U");
    private final static Map<String, HCILocationType> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException rather than falling back to U for an unrecognised string.
     */
    public static HCILocationType fromValue(String value) {
        HCILocationType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
