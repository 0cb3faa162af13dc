/*
 * Lists the result codes and maps them to and from their wire strings through a lookup map that is
 * filled once when the enum initializes.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * HCISubscrResultCode
 * <p>
 * Result code
 */
public enum HCISubscrResultCode {
    @SerializedName("ERROR")ERROR("ERROR"),
    @SerializedName("INCOMP")INCOMP("INCOMP"),
    @SerializedName("OK")OK("OK");
    private final String value;
    /**
     * Must stay declared before the static block, which fills it.
     */
    private static Map<String, HCISubscrResultCode> constants = new HashMap<String, HCISubscrResultCode>();

    static {
        for (HCISubscrResultCode c: values()) {
            constants.put(c.value, c);
        }
    }

    HCISubscrResultCode(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive: "OK" gives OK, while "ok", null or any unknown text
     * throws IllegalArgumentException.
     */
    public static HCISubscrResultCode fromValue(String value) {
        HCISubscrResultCode constant = constants.get(value);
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
