/*
 * Names the four filter modes by their wire strings. Gson maps them through SerializedName, and
 * fromValue returns the constant for a string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * How a journey filter applies its value: include, exclude, or as a bit mask (products).
 */
public enum HCIJourneyFilterMode {
    @SerializedName("BIT")
    BIT("BIT"),
    @SerializedName("EXC")
    EXC("EXC"),
    @SerializedName("INC")
    INC("INC"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");

    /**
     * Nothing but the static block writes this map, and it runs after every constant exists, so
     * all four strings are present before any lookup.
     */
    private static Map<String, HCIJourneyFilterMode> constants = new HashMap<String, HCIJourneyFilterMode>();

    static {
        for (HCIJourneyFilterMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyFilterMode(String value) {
        this.value = value;
    }

    /**
     * For example, "EXC" gives EXC, while "exc", an unknown string or null throws
     * IllegalArgumentException carrying that value.
     */
    public static HCIJourneyFilterMode fromValue(String value) {
        HCIJourneyFilterMode constant = constants.get(value);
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
