/*
 * Lists seven tariff usage kinds with their JSON strings. The wire text appears twice: in
 * SerializedName, which Gson reads, and in the value field, which fromValue and toString read, so
 * both must be changed together.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffUsage {


    /**
     * beliebig 
     */
    @SerializedName("ANY")
    ANY("ANY"),
    
    /**
     * mehrfach 
     */
    @SerializedName("MULTI")
    MULTI("MULTI"),
    
    /**
     * einfach 
     */
    @SerializedName("ONEWAY")
    ONEWAY("ONEWAY"),
    
    /**
     * zeitraum (Periodenfahrt)
     */
    @SerializedName("PERIOD")
    PERIOD("PERIOD"),
    
    /**
     * postpaid
     */
    @SerializedName("POSTPAID")
    POSTPAID("POSTPAID"),
    
    /**
     * hin+rückfahrt
     */
    @SerializedName("RETURN")
    RETURN("RETURN"),
    
    /**
     * Abo
     */
    @SerializedName("SUBSCR")
    SUBSCR("SUBSCR");

    /**
     * Built from values() at class load with one entry per constant, so it holds exactly the seven
     * codes below.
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

    public static HCITariffUsage fromValue(String value) {
        HCITariffUsage constant = CONSTANTS.get(value);
        if (constant == null) {
            // Rejects null and any unlisted code, such as "ROUNDTRIP", with an
            // IllegalArgumentException whose message is that code.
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
