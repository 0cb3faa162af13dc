package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

/**
 * Types for setting selection options.
 * 
 */
public enum HCIConnectionScoreGroupSelectionVariant {

    /**
     * 
     * Filter for only one of the bits in grpCnt or grpL entries has to be set. Previously selected bit is de-selected automatically if a new bit is selected.
     * 
     */
    @SerializedName("CHECKBOX")
    CHECKBOX("CHECKBOX"),

    /**
     * 
     * At least one of the bits in grpCnt or grpL entries has to be set (enforced by user interface).
     * 
     */
    @SerializedName("RADIO")
    RADIO("RADIO");
    /**
     * Lookup from wire string to constant, filled once in the static block below; keys are
     * case-sensitive.
     */
    private final static java.util.Map<java.lang.String, HCIConnectionScoreGroupSelectionVariant> CONSTANTS = new java.util.HashMap<java.lang.String, HCIConnectionScoreGroupSelectionVariant>();

    static {
        for (HCIConnectionScoreGroupSelectionVariant c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final java.lang.String value;

    private HCIConnectionScoreGroupSelectionVariant(java.lang.String value) {
        this.value = value;
    }

    /**
     * Maps a wire string to its constant. Any string outside the map, including null or a
     * different case, throws IllegalArgumentException rather than returning null.
     */
    public static HCIConnectionScoreGroupSelectionVariant fromValue(java.lang.String value) {
        HCIConnectionScoreGroupSelectionVariant constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public java.lang.String toString() {
        // Returns the wire string, not the constant name, so serialization round-trips through
        // fromValue.
        return this.value;
    }
}
