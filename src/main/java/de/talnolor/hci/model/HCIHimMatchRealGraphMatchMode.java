package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Match with true graph
 */
public enum HCIHimMatchRealGraphMatchMode {

    /**
     * @SerializedName OFF Do not match with real graph
     */
    @SerializedName("OFF")
    OFF("OFF"),
    /**
     * @SerializedName ON Schematic graph is replaced by matched real graph (default)
     */
    @SerializedName("ON")
    ON("ON"),
    /**
     * @SerializedName PLAN_REGION Only match with real graph within the plan region
     */
    @SerializedName("PLAN_REGION")
    PLAN_REGION("PLAN_REGION");
    /**
     * Holds the serialized form; ON is described as the default, but nothing here applies it when
     * the value is absent.
     */
    private final String value;
    private static Map<String, HCIHimMatchRealGraphMatchMode> constants = new HashMap<String, HCIHimMatchRealGraphMatchMode>();

    static {
        for (HCIHimMatchRealGraphMatchMode c : HCIHimMatchRealGraphMatchMode.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchRealGraphMatchMode(String value) {
        this.value = value;
    }


    /**
     * @param value as string.
     * @return Corresponding HCIHimMatchRealGraphMatchMode.
     */
    public static HCIHimMatchRealGraphMatchMode fromValue(String value) {
        // No fallback to ON: a missing or unrecognised string throws IllegalArgumentException, so
        // defaulting must happen in the caller.
        HCIHimMatchRealGraphMatchMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Yields the wire string, keeping round trips through fromValue exact.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
