/*
 * Lists seven text instruction types, from formatting kinds such as BOLD, ITALIC and NONE to
 * content kinds such as CALL, LINK, PROD and WEBVIEW. Gson uses the SerializedName strings, and
 * fromValue parses the same strings by hand.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCITextInstructionType {


    /**
     * Fett
     */
    @SerializedName("BOLD")
    BOLD("BOLD"),

    /**
     * Telefonnummer
     */
    @SerializedName("CALL")
    CALL("CALL"),

    /**
     * Schrägschrift
     */
    @SerializedName("ITALIC")
    ITALIC("ITALIC"),

    /**
     * Link Titel
     */
    @SerializedName("LINK")
    LINK("LINK"),

    /**
     * keine Optik
     */
    @SerializedName("NONE")
    NONE("NONE"),

    /**
     * Produkt
     */
    @SerializedName("PROD")
    PROD("PROD"),

    /**
     * URL
     */
    @SerializedName("WEBVIEW")
    WEBVIEW("WEBVIEW");

    /**
     * Lookup table for fromValue, with one entry per constant keyed by the exact-case wire string.
     */
    private final static Map<String, HCITextInstructionType> CONSTANTS = new HashMap<String, HCITextInstructionType>();

    static {
        for (HCITextInstructionType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCITextInstructionType(String value) {
        this.value = value;
    }

    public static HCITextInstructionType fromValue(String value) {
        HCITextInstructionType constant = CONSTANTS.get(value);
        if (constant == null) {
            // Reached for null or an unknown code such as "UNDERLINE"; callers that parse server
            // data must catch this exception or filter the input first.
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
