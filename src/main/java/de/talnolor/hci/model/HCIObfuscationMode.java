/*
 * Three mode codes, ADDRESS_HNUM, OFF and SERVER_DEFAULT, whose JSON strings equal their constant
 * names. fromValue resolves a code through a map built when the class loads, and toString returns
 * the code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIObfuscationMode {

    @SerializedName("ADDRESS_HNUM")
    ADDRESS_HNUM("ADDRESS_HNUM"),

    @SerializedName("OFF")
    OFF("OFF"),

    @SerializedName("SERVER_DEFAULT")
    SERVER_DEFAULT("SERVER_DEFAULT");
    private final String value;
    private static Map<String, HCIObfuscationMode> constants = new HashMap<String, HCIObfuscationMode>();

    static {
        for (HCIObfuscationMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIObfuscationMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Only the exact three strings resolve: fromValue("off") throws IllegalArgumentException
     * because the keys are the upper-case codes.
     */
    public static HCIObfuscationMode fromValue(String value) {
        HCIObfuscationMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
