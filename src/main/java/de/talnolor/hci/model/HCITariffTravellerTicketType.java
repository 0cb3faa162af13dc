/*
 * Converts traveller ticket kinds between constant and wire string: Gson uses the SerializedName
 * text, while application code calls fromValue to parse and toString to render.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Ticket kinds for a traveller; value and SerializedName must stay identical because toString and
 * fromValue use the value field.
 */
public enum HCITariffTravellerTicketType {

    @SerializedName("DAILY")
    DAILY("DAILY"),

    @SerializedName("SHORT")
    SHORT("SHORT"),

    @SerializedName("SINGLE")
    SINGLE("SINGLE");
    private final static Map<String, HCITariffTravellerTicketType> CONSTANTS = new HashMap<String, HCITariffTravellerTicketType>();

    static {
        // Runs at class initialisation after all three constants are built, so fromValue always
        // sees the full map.
        for (HCITariffTravellerTicketType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCITariffTravellerTicketType(String value) {
        this.value = value;
    }

    public static HCITariffTravellerTicketType fromValue(String value) {
        HCITariffTravellerTicketType constant = CONSTANTS.get(value);
        if (constant == null) {
            // Thrown for null or any string other than DAILY, SHORT or SINGLE, with the rejected
            // string as the message.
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
