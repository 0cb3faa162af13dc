package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Filter for the generation of the line list
 */
public enum HCIHimMatchLineListMode {

    /**
     * @SerializedName ALL Return a list of all lines
     */
    @SerializedName("ALL")
    ALL("ALL"),
    /**
     * LINES and NOLINES have no descriptive comment; their wire strings match their names.
     */
    @SerializedName("LINES")
    LINES("LINES"),
    @SerializedName("NOLINES")
    NOLINES("NOLINES");
    /**
     * The string value is the wire form; fromValue and toString both rely on it, so renaming a
     * constant alone does not change what is sent or parsed.
     */
    private final String value;
    private static Map<String, HCIHimMatchLineListMode> constants = new HashMap<String, HCIHimMatchLineListMode>();

    static {
        for (HCIHimMatchLineListMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchLineListMode(String value) {
        this.value = value;
    }


    /**
     * @param value as string.
     * @return Corresponding HCIHimMatchLineListMode.
     */
    public static HCIHimMatchLineListMode fromValue(String value) {
        // Lookup is exact and case-sensitive; a null or unknown string throws
        // IllegalArgumentException carrying that string, so callers must catch it for lenient
        // parsing.
        HCIHimMatchLineListMode constant = constants.get(value);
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
