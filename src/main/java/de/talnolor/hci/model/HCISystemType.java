/*
 * Maps the four short system codes D, E, H and HD to enum constants. @SerializedName ties each
 * constant to the same JSON string, and fromValue does the same lookup by hand. A static map
 * filled once from values() backs fromValue, and toString returns the code, so
 * fromValue(x.toString()) gives back x.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISystemType {

    /**
     * Distribution system
     * <p>
     *
     */
    @SerializedName("D")
    D("D"),
    /**
     * Enterprise system
     * <p>
     *
     */
    @SerializedName("E")
    E("E"),
    /**
     * Talnolor system
     * <p>
     *
     */
    @SerializedName("H")
    H("H"),
    /**
     * Distribution Talnolor system
     * <p>
     *
     */
    @SerializedName("HD")
    HD("HD");
    private static Map<String, HCISystemType> constants = new HashMap<String, HCISystemType>();

    static {
        HCISystemType[] arr$ = HCISystemType.values();
        for (HCISystemType c : arr$) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCISystemType(String value) {
        this.value = value;
    }

    /**
     * An unknown or null code throws IllegalArgumentException with the input as its message.
     */
    public static HCISystemType fromValue(String value) {
        HCISystemType constant = constants.get(value);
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
