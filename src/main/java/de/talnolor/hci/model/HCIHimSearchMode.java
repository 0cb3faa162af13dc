/*
 * Carries the text search mode as an enum whose string values match the JSON names, with a static
 * map from string to constant for reverse lookup.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Available types are:<br><ul>
 * <li>MATCH - full text search</li>
 * <li>NOMATCH - no common words search</li>
 * <li>TFMATCH - description search</li>
 * </ul>
 */
public enum HCIHimSearchMode {

    @SerializedName("MATCH")
    MATCH("MATCH"),
    @SerializedName("NOMATCH")
    NOMATCH("NOMATCH"),
    @SerializedName("TFMATCH")
    TFMATCH("TFMATCH");

    private final String value;

    HCIHimSearchMode(final String v) {
        value = v;
    }

    public static HCIHimSearchMode fromValue(final String value) {
        final HCIHimSearchMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Filled once when the class loads and only read afterwards. Its keys are the three value
     * strings, so fromValue("TFMATCH") returns TFMATCH.
     */
    private static Map<String, HCIHimSearchMode> constants = new HashMap<>();

    static {
        for (HCIHimSearchMode c : HCIHimSearchMode.values()) {
            constants.put(c.value, c);
        }
    }

}
