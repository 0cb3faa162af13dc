/*
 * Message style codes C, I, M and U, mapped one-to-one to identical JSON strings; toString and
 * fromValue convert between a constant and its code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageStyleType {

    @SerializedName("C")
    C("C"),

    @SerializedName("I")
    I("I"),

    @SerializedName("M")
    M("M"),

    @SerializedName("U")
    U("U");
    private final String value;
    private static Map<String, HCIMessageStyleType> constants = new HashMap<String, HCIMessageStyleType>();

    static {
        for (HCIMessageStyleType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIMessageStyleType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Never returns null. Every string outside the four codes, null included, ends in an
     * IllegalArgumentException, so callers handling codes from outside must catch it or check
     * first.
     */
    public static HCIMessageStyleType fromValue(String value) {
        HCIMessageStyleType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
