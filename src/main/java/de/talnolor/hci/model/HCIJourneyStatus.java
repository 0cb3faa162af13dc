/*
 * Encodes the single-letter status values A, P, R and S. Gson maps them through SerializedName,
 * and fromValue and toString convert through the same letters.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * (Internal) Enthält die Werte des HCIJourneyStatus Attributs und kodiert diese
 */
public enum HCIJourneyStatus {

    @SerializedName("A")
    A("A"),
    @SerializedName("P")
    P("P"),
    @SerializedName("R")
    R("R"),
    @SerializedName("S")
    S("S");
    /**
     * Keyed by the letter in value and built once in the static block, so each fromValue call is a
     * single hash lookup.
     */
    private static Map<String, HCIJourneyStatus> constants = new HashMap<>();
    static {
        for (HCIJourneyStatus c: HCIJourneyStatus.values()) {
            constants.put(c.value, c);
        }
    }
    private final String value;

    HCIJourneyStatus(String value) {
        this.value = value;
    }

    /**
     * Konvertiert HCIJourneyStatus String zu HCIJourneyStatus enum
     */
    public static HCIJourneyStatus fromValue(String value) {
        HCIJourneyStatus constant = constants.get(value);
        if (constant == null) {
            // Any string other than the four uppercase letters throws here, so lowercase "a" and
            // null are both rejected.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Returns the JSON letter, so toString and fromValue round-trip: fromValue(R.toString())
        // returns R.
        return value;
    }

}
