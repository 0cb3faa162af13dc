/*
 * Names three change-time profiles, COZY, SLOW and STD, each serialized by Gson under the same
 * text it returns from toString.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIChangeTimeProfile {

    @SerializedName("COZY")
    COZY("COZY"),
    @SerializedName("SLOW")
    SLOW("SLOW"),
    @SerializedName("STD")
    STD("STD");
    private final String value;
    /**
     * Lookup table that is filled when the class is loaded.
     */
    private static Map<String, HCIChangeTimeProfile> constants = new HashMap<String, HCIChangeTimeProfile>();

    static {
        for (HCIChangeTimeProfile c: HCIChangeTimeProfile.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIChangeTimeProfile(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Reverses toString: fromValue(STD.toString()) returns STD, while any text outside the three,
     * such as "std", throws IllegalArgumentException.
     */
    public static HCIChangeTimeProfile fromValue(String value) {
        HCIChangeTimeProfile constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
