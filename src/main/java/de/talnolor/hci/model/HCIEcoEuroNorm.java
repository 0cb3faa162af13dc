/*
 * Converts the five wire strings "avg" and "euro3" through "euro6" to and from enum constants.
 * Gson uses the @SerializedName names, and fromValue looks the strings up in a map built once when
 * the class loads.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoEuroNorm {

    @SerializedName("avg")
    AVG("avg"),

    /**
     * Euro 3
     * 
     */
    @SerializedName("euro3")
    EURO_3("euro3"),

    /**
     * Euro 4
     * 
     */
    @SerializedName("euro4")
    EURO_4("euro4"),

    /**
     * Euro 5
     * 
     */
    @SerializedName("euro5")
    EURO_5("euro5"),

    /**
     * Euro 6
     * 
     */
    @SerializedName("euro6")
    EURO_6("euro6");
    private final String value;
    private static Map<String, HCIEcoEuroNorm> constants = new HashMap<String, HCIEcoEuroNorm>();

    static {
        for (HCIEcoEuroNorm c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoEuroNorm(String value) {
        this.value = value;
    }

    /**
     * Matches exactly, so "Euro3" or null throws IllegalArgumentException whose message is the
     * rejected input.
     */
    public static HCIEcoEuroNorm fromValue(String value) {
        HCIEcoEuroNorm constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, so string concatenation yields "euro5" and not the constant name
     * EURO_5.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
