/*
 * Six message type codes, among them UNDEF, each serialized under its own name and indexed in a
 * static map so fromValue can turn a raw code back into a constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageType {

    @SerializedName("EXTC")
    EXTC("EXTC"),

    @SerializedName("HIM")
    HIM("HIM"),

    @SerializedName("ICON")
    ICON("ICON"),

    @SerializedName("REM")
    REM("REM"),

    @SerializedName("TRAF")
    TRAF("TRAF"),

    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    private static Map<String, HCIMessageType> constants = new HashMap<String, HCIMessageType>();

    static {
        // Runs once during class initialization, after all constants exist, so the map is complete
        // before any fromValue call can reach it.
        for (HCIMessageType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIMessageType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIMessageType fromValue(String value) {
        HCIMessageType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
