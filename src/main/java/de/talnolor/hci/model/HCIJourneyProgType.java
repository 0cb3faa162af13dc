package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * (Internal) Art der Prognose,<br>
 * possible values: PROGNOSED, CORRECTED, REPORTED,<br>
 * MANUAL, CALCULATED<br>
 * Enthält die Werte des HCIJourneyProgType Attributs und kodiert diese
 */
public enum HCIJourneyProgType {

    /**
     * Listed alphabetically rather than in the documented order; no code here relies on the
     * ordinal.
     */
    @SerializedName("CALCULATED")
    CALCULATED("CALCULATED"),
    @SerializedName("CORRECTED")
    CORRECTED("CORRECTED"),
    @SerializedName("MANUAL")
    MANUAL("MANUAL"),
    @SerializedName("PROGNOSED")
    PROGNOSED("PROGNOSED"),
    @SerializedName("REPORTED")
    REPORTED("REPORTED");
    private static Map<String, HCIJourneyProgType> constants = new HashMap<>();
    static {
        for (HCIJourneyProgType c: HCIJourneyProgType.values()) {
            constants.put(c.value, c);
        }
    }
    private final String value;

    HCIJourneyProgType(String value) {
        this.value = value;
    }

    /**
     * Konvertiert HCIJourneyProgType String zu HCIJourneyProgType enum
     */
    public static HCIJourneyProgType fromValue(String value) {
        // A server sending a new prognosis type makes this throw, so callers parsing lists should
        // expect the exception.
        HCIJourneyProgType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire form for serialization.
     */
    @Override
    public String toString() {
        return value;
    }

}
