/*
 * Seven message content type codes, each serialized as its own constant name. The static block
 * indexes them by that string so fromValue can resolve a raw code, and toString gives the code
 * back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageContentType {

    @SerializedName("EMAIL")
    EMAIL("EMAIL"),

    @SerializedName("I")
    I("I"),

    @SerializedName("SMS")
    SMS("SMS"),

    @SerializedName("T")
    T("T"),

    @SerializedName("TEL")
    TEL("TEL"),

    @SerializedName("U")
    U("U"),

    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    private static Map<String, HCIMessageContentType> constants = new HashMap<String, HCIMessageContentType>();

    static {
        for (HCIMessageContentType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIMessageContentType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case-sensitive: fromValue("SMS") returns SMS, while "sms", an unknown
     * code or null finds no entry and throws an IllegalArgumentException with the input as its
     * message.
     */
    public static HCIMessageContentType fromValue(String value) {
        HCIMessageContentType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
