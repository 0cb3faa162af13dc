package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * How a fare may be used; the wire strings are shortened forms, so SUBSCR must not be written out
 * as a full word.
 */
public enum HCITariffUsage {


    /**
     * beliebig 
     */
    @EnumValue("ANY")
    ANY("ANY"),
    
    /**
     * mehrfach 
     */
    @EnumValue("MULTI")
    MULTI("MULTI"),
    
    /**
     * einfach 
     */
    @EnumValue("ONEWAY")
    ONEWAY("ONEWAY"),
    
    /**
     * zeitraum (Periodenfahrt)
     */
    @EnumValue("PERIOD")
    PERIOD("PERIOD"),
    
    /**
     * postpaid
     */
    @EnumValue("POSTPAID")
    POSTPAID("POSTPAID"),
    
    /**
     * hin+rückfahrt
     */
    @EnumValue("RETURN")
    RETURN("RETURN"),
    
    /**
     * Abo
     */
    @EnumValue("SUBSCR")
    SUBSCR("SUBSCR");

    /**
     * Lookup from wire string to constant, built once when the enum class loads.
     */
    private final static Map<String, HCITariffUsage> CONSTANTS = new HashMap<String, HCITariffUsage>();

    static {
        for (HCITariffUsage c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCITariffUsage(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive; "oneway" or null throws IllegalArgumentException instead of falling back to
     * ANY.
     */
    public static HCITariffUsage fromValue(String value) {
        HCITariffUsage constant = CONSTANTS.get(value);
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
