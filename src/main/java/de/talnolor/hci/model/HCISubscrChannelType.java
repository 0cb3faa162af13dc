package de.talnolor.hci.model;

import haf.eq2;

import java.util.HashMap;
import java.util.Map;

/**
 * Closed set of delivery channels for subscription messages. Each constant's wire string is used
 * for both toString and fromValue.
 */
public enum HCISubscrChannelType {

    @eq2("ANDROID")
    ANDROID("ANDROID"),
    @eq2("EMAIL")
    EMAIL("EMAIL"),
    @eq2("FBBOT")
    FBBOT("FBBOT"),
    @eq2("INCOMP")
    INCOMP("INCOMP"),
    @eq2("IPHONE")
    IPHONE("IPHONE"),
    @eq2("JSON")
    JSON("JSON"),
    @eq2("NOTIFY")
    NOTIFY("NOTIFY"),
    @eq2("SMS")
    SMS("SMS"),
    @eq2("UNDEF")
    UNDEF("UNDEF"),
    @eq2("VTT")
    VTT("VTT"),
    @eq2("WEBPUSH")
    WEBPUSH("WEBPUSH"),
    @eq2("WHATSAPP")
    WHATSAPP("WHATSAPP"),
    @eq2("WINDOWS")
    WINDOWS("WINDOWS"),
    @eq2("XML")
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
     * Strict lookup: unknown, differently cased or null input throws IllegalArgumentException with
     * the input as message; there is no fallback to UNDEF or INCOMP.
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
