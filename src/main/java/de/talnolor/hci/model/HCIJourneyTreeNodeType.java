/*
 * Enumerates six single-letter node types. As with the other enums here, @SerializedName sets the
 * JSON form, fromValue maps a string back through a static lookup map, and toString returns the
 * letter.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyTreeNodeType {

    @SerializedName("C")
    C("C"),
    @SerializedName("D")
    D("D"),
    @SerializedName("L")
    L("L"),
    @SerializedName("O")
    O("O"),
    @SerializedName("P")
    P("P"),
    @SerializedName("U")
    U("U")
    ;
    private final String value;
    private static Map<String, HCIJourneyTreeNodeType> constants = new HashMap<String, HCIJourneyTreeNodeType>();

    static {
        for (HCIJourneyTreeNodeType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyTreeNodeType(String value) {
        this.value = value;
    }

    /**
     * Example: "P" returns P, while "p" or "X" throws IllegalArgumentException, because only the
     * six exact letters are keys.
     */
    public static HCIJourneyTreeNodeType fromValue(String value) {
        HCIJourneyTreeNodeType constant = constants.get(value);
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
