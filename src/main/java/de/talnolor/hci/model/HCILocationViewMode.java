package de.talnolor.hci.model;

import haf.WireName;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationViewMode {

    @WireName("LI")
    LI("LI"),

    @WireName("LO")
    LO("LO"),

    @WireName("NI")
    NI("NI"),

    @WireName("PO")
    PO("PO"),

    @WireName("SB")
    SB("SB"),

    @WireName("SI")
    SI("SI"),

    @WireName("TI")
    TI("TI");
    private final static Map<String, HCILocationViewMode> CONSTANTS = new HashMap<>();

    static {
        for (HCILocationViewMode c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCILocationViewMode(String value) {
        this.value = value;
    }

    /**
     * Unknown or null codes throw IllegalArgumentException.
     */
    public static HCILocationViewMode fromValue(String value) {
        HCILocationViewMode constant = CONSTANTS.get(value);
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
