/*
 * Lists the connection error states with their wire strings. Gson reads and writes them through
 * @SerializedName, while fromValue offers a strict lookup by the same strings.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionErrorType {

    @SerializedName("EXP")
    EXP("EXP"),
    @SerializedName("OK")
    OK("OK"),
    @SerializedName("OK_LATE")
    OK_LATE("OK_LATE"),
    @SerializedName("RCF")
    RCF("RCF"),
    @SerializedName("REM")
    REM("REM"),
    @SerializedName("WARN")
    WARN("WARN");

    private static Map<String, HCIConnectionErrorType> constants = new HashMap<>();

    static {
        for (HCIConnectionErrorType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIConnectionErrorType(String v) {
        value = v;
    }

    /**
     * Looks up the exact, case-sensitive string in the map filled by the static block; any other
     * value, including null, throws IllegalArgumentException.
     */
    public static HCIConnectionErrorType fromValue(String value) {
        HCIConnectionErrorType constant = constants.get(value);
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
