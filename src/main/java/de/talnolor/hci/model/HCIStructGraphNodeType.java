/*
 * Lists the node types INTERMEDIATE, STATION and UNDEF, with Gson mapping each by its code;
 * fromValue and toString convert between code and constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStructGraphNodeType {

    @SerializedName("INTERMEDIATE")
    INTERMEDIATE("INTERMEDIATE"),
    @SerializedName("STATION")
    STATION("STATION"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    private static Map<String, HCIStructGraphNodeType> constants = new HashMap<String, HCIStructGraphNodeType>();

    static {
        for (HCIStructGraphNodeType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIStructGraphNodeType(String value) {
        this.value = value;
    }

    /**
     * UNDEF is an ordinary constant that only the code "UNDEF" reaches. An unknown code throws
     * IllegalArgumentException rather than falling back to UNDEF.
     */
    public static HCIStructGraphNodeType fromValue(String value) {
        HCIStructGraphNodeType constant = constants.get(value);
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
