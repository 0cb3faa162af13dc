package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * (Internal) possible values: A, B, O, U<br>
 * Enthält die Werte des HCIJourneyPathState Attributs und kodiert diese
 */
public enum HCIJourneyPathState {

    /**
     * Single-letter wire codes; the lookup matches them exactly, so a lowercase "a" is rejected.
     */
    @SerializedName("A")
    A("A"),
    @SerializedName("B")
    B("B"),
    @SerializedName("O")
    O("O"),
    @SerializedName("U")
    U("U");
    private static Map<String, HCIJourneyPathState> constants = new HashMap<>();
    static {
        for (HCIJourneyPathState c: HCIJourneyPathState.values()) {
            constants.put(c.value, c);
        }
    }
    private final String value;

    HCIJourneyPathState(String value) {
        this.value = value;
    }

    /**
     * Konvertiert HCIJourneyPathState String zu HCIJourneyPathState enum
     */
    public static HCIJourneyPathState fromValue(String value) {
        // Unknown or null codes throw IllegalArgumentException carrying the offending value.
        HCIJourneyPathState constant = constants.get(value);
        if (constant == null) {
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
