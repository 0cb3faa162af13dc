/*
 * Enum of the wire strings "avg", "high", "low" and "medium". fromValue maps a string to its
 * constant through a lookup table, and toString maps it back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoLoad {

    @SerializedName("avg")
    AVG("avg"),

    @SerializedName("high")
    HIGH("high"),

    @SerializedName("low")
    LOW("low"),

    @SerializedName("medium")
    MEDIUM("medium");
    private final String value;
    private static Map<String, HCIEcoLoad> constants = new HashMap<String, HCIEcoLoad>();

    static {
        // Runs after all four constants exist, so values() is complete when the map is filled.
        for (HCIEcoLoad c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoLoad(String value) {
        this.value = value;
    }

    public static HCIEcoLoad fromValue(String value) {
        HCIEcoLoad constant = constants.get(value);
        // Reached for null or unknown input; the exception message is the input itself.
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
