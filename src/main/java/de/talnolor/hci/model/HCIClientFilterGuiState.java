/*
 * Maps filter GUI state codes between their wire strings and enum constants. Gson uses the
 * SerializedName annotations, while fromValue and toString use the value field through a lookup
 * table built once at class load.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire values for a filter GUI state; each constant's string must equal its SerializedName annotation.
 */
public enum HCIClientFilterGuiState {
    @SerializedName("A")
    A("A"),

    @SerializedName("H")
    H("H"),

    @SerializedName("I")
    I("I");

    private static Map<String, HCIClientFilterGuiState> constants = new HashMap<>();

    static {
        for (HCIClientFilterGuiState c : HCIClientFilterGuiState.values())
            constants.put(c.value, c);
    }

    private final String value;

    HCIClientFilterGuiState(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException carrying the unknown string, e.g. fromValue("X"). A null
     * argument also throws, since the HashMap lookup finds no entry for it.
     */
    public static HCIClientFilterGuiState fromValue(String value) {
        HCIClientFilterGuiState constant = constants.get(value);
        if (constant == null)
            throw new IllegalArgumentException(value);
        else
            return constant;
    }

    public String toString() {
        return this.value;
    }
}
