/*
 * Enumerates the channel types of a subscription and maps each to its wire string in the same way
 * as the change-type enum. Gson uses the SerializedName, toString returns the stored value, and
 * fromValue resolves a string through a map filled when the class loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrChannelType {

    @SerializedName("ANDROID")
    ANDROID("ANDROID"),
    @SerializedName("EMAIL")
    EMAIL("EMAIL"),
    @SerializedName("FBBOT")
    FBBOT("FBBOT"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("IPHONE")
    IPHONE("IPHONE"),
    @SerializedName("JSON")
    JSON("JSON"),
    @SerializedName("NOTIFY")
    NOTIFY("NOTIFY"),
    @SerializedName("SMS")
    SMS("SMS"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF"),
    @SerializedName("VTT")
    VTT("VTT"),
    @SerializedName("WEBPUSH")
    WEBPUSH("WEBPUSH"),
    @SerializedName("WHATSAPP")
    WHATSAPP("WHATSAPP"),
    @SerializedName("WINDOWS")
    WINDOWS("WINDOWS"),
    @SerializedName("XML")
    XML("XML");
    private final static Map<String, HCISubscrChannelType> CONSTANTS = new HashMap<String, HCISubscrChannelType>();

    static {
        for (HCISubscrChannelType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrChannelType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Throws IllegalArgumentException for any string not listed, including lower-case spellings
     * such as "email" and null, rather than returning null or a fallback constant.
     */
    public static HCISubscrChannelType fromValue(String value) {
        HCISubscrChannelType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
