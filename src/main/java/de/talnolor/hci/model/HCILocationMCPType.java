package de.talnolor.hci.model;

import haf.WireName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationMCPType {

    @WireName("A")
    A("A"),

    @WireName("P")
    P("P"),

    @WireName("U")
    U("U"),

    @WireName("V")
    V("V");
    private final static Map<String, HCILocationMCPType> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationMCPType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationMCPType(String value) {
        this.value = value;
    }

    /**
     * An unknown or null value throws IllegalArgumentException instead of returning null.
     */
    public static HCILocationMCPType fromValue(String value) {
        HCILocationMCPType constant = CONSTANTS.get(value);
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
