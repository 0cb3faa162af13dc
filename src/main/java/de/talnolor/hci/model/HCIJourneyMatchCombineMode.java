/*
 * Maps the combine-mode strings used in JSON to Java constants and back. Gson uses the
 * SerializedName strings, while fromValue and toString go through the same strings held in value.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * (Internal) Kombinationsmodus,<br>
 * possible values: NONE, VW-LW, VW-RI, LW-TIME, EXACT-LW, LW<br>
 * Enthält die Werte des HCIJourneyMatchCombineMode Attributs und kodiert diese
 */
public enum HCIJourneyMatchCombineMode {

    /**
     * Hyphens are not allowed in Java identifiers, so each constant swaps them for underscores and
     * keeps the hyphenated form in SerializedName and value.
     */
    @SerializedName("EXACT-LW")
    EXACT_LW("EXACT-LW"),
    @SerializedName("LW")
    LW("LW"),
    @SerializedName("LW-TIME")
    LW_TIME("LW-TIME"),
    @SerializedName("NONE")
    NONE("NONE"),
    @SerializedName("VW-LW")
    VW_LW("VW-LW"),
    @SerializedName("VW-RI")
    VW_RI("VW-RI");
    /**
     * Keyed by the JSON string, so fromValue("VW-LW") gives VW_LW, whereas valueOf("VW-LW") would
     * throw because the constant is named VW_LW.
     */
    private static Map<String, HCIJourneyMatchCombineMode> constants = new HashMap<>();
    static {
        for (HCIJourneyMatchCombineMode c: HCIJourneyMatchCombineMode.values()) {
            constants.put(c.value, c);
        }
    }
    private final String value;

    HCIJourneyMatchCombineMode(String value) {
        this.value = value;
    }

    /**
     * Konvertiert HCIJourneyMatchCombineMode String zu HCIJourneyMatchCombineMode enum
     */
    public static HCIJourneyMatchCombineMode fromValue(String value) {
        HCIJourneyMatchCombineMode constant = constants.get(value);
        if (constant == null) {
            // Unknown input, and null, throws IllegalArgumentException with the rejected string as
            // message rather than returning null.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }

}
