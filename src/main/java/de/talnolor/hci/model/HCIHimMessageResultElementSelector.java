/*
 * Maps the message result element selector between its JSON string and an enum constant. Gson uses
 * the SerializedName strings, while fromValue and toString do the same conversion by hand through
 * a lookup map that is filled once when the class loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * ALL - message header and content data<br>
 * BASIC - only message header data<br>
 * BASIC_WITH_MOD_TIMESTAMP - partial message header data
 */
public enum HCIHimMessageResultElementSelector {

    @SerializedName("ALL")
    ALL("ALL"),
    @SerializedName("BASIC")
    BASIC("BASIC"),
    @SerializedName("BASIC_WITH_MOD_TIMESTAMP")
    BASIC_WITH_MOD_TIMESTAMP("BASIC_WITH_MOD_TIMESTAMP");

    private final String value;

    HCIHimMessageResultElementSelector(final String v) {
        value = v;
    }

    /**
     * Lookup is exact and case-sensitive: fromValue("BASIC") returns BASIC, while "basic" or null
     * has no map entry and throws IllegalArgumentException with the input as its message.
     */
    public static HCIHimMessageResultElementSelector fromValue(final String value) {
        final HCIHimMessageResultElementSelector constant = constants.get(value);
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

    private static Map<String, HCIHimMessageResultElementSelector> constants = new HashMap<>();

    static {
        for (HCIHimMessageResultElementSelector c : HCIHimMessageResultElementSelector.values()) {
            constants.put(c.value, c);
        }
    }

}
