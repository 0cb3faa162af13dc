/*
 * Lists the four edge arrow modes. Each mode is serialised as its one-letter name and can be
 * recovered from that letter through fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * In- or out-arrows of an edge.
 */
public enum HCIInOutMode {

    @SerializedName("B")
    B("B"),
    @SerializedName("I")
    I("I"),
    @SerializedName("N")
    N("N"),
    @SerializedName("O")
    O("O");

    private final String value;

    HCIInOutMode(final String v) {
        value = v;
    }

    /**
     * An unknown letter such as "X" throws IllegalArgumentException rather than returning null.
     */
    public static HCIInOutMode fromValue(final String value) {
        final HCIInOutMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire letter, so toString and fromValue round-trip: fromValue(O.toString())
     * yields O again.
     */
    @Override
    public String toString() {
        return value;
    }

    private static Map<String, HCIInOutMode> constants = new HashMap<>();

    static {
        for (HCIInOutMode c : HCIInOutMode.values()) {
            constants.put(c.value, c);
        }
    }

}
