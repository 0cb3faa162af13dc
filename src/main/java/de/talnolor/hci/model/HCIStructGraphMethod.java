/*
 * Holds the single structure-graph method JOURNEY_COURSE. Gson maps it by its code, and fromValue
 * resolves codes through a static map.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIStructGraphMethod {

    @SerializedName("JOURNEY_COURSE")
    JOURNEY_COURSE("JOURNEY_COURSE");
    private static Map<String, HCIStructGraphMethod> constants = new HashMap<String, HCIStructGraphMethod>();

    static {
        for (HCIStructGraphMethod c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIStructGraphMethod(String value) {
        this.value = value;
    }

    /**
     * Only the exact string "JOURNEY_COURSE" resolves; any other input, null included, throws
     * IllegalArgumentException with the input as its message.
     */
    public static HCIStructGraphMethod fromValue(String value) {
        HCIStructGraphMethod constant = constants.get(value);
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
