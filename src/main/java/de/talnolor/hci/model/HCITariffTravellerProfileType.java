package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile codes for a tariff traveller; the single-letter value is the wire form and must match
 * the SerializedName annotation beside it.
 */
public enum HCITariffTravellerProfileType {

    /**
     * Bike or dog
     * 
     */
    @SerializedName("B")
    B("B"),

    /**
     * Empty profile
     * 
     */
    @SerializedName("E")
    E("E"),

    /**
     * All children on same ticket (regardless of age)
     * 
     */
    @SerializedName("K")
    K("K"),

    /**
     * Severely disabled with assistant
     * 
     */
    @SerializedName("R")
    R("R"),

    /**
     * All seniors on same ticket (regardless of age)
     * 
     */
    @SerializedName("S")
    S("S");
    /**
     * Filled once in the static block from values(), so adding a constant registers it
     * automatically; duplicate values would silently keep only the last one.
     */
    private final static Map<String, HCITariffTravellerProfileType> CONSTANTS = new HashMap<String, HCITariffTravellerProfileType>();

    static {
        for (HCITariffTravellerProfileType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCITariffTravellerProfileType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for any code not listed, including lowercase forms like "b".
     */
    public static HCITariffTravellerProfileType fromValue(String value) {
        HCITariffTravellerProfileType constant = CONSTANTS.get(value);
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
