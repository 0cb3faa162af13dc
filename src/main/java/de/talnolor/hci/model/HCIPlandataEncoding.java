/*
 * Lists plan data character encoding names as constants that Gson reads and writes by their
 * @SerializedName string. A static map from each string to its constant backs fromValue, and
 * toString gives the string back.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIPlandataEncoding {

    /**
     * Constant names use underscores where the strings use hyphens, so ISO_8859_1.name() is
     * "ISO_8859_1" but toString() is "ISO-8859-1". As a result valueOf("ISO-8859-1") throws, while
     * fromValue accepts it.
     */
    @SerializedName("ISO-8859-1")
    ISO_8859_1("ISO-8859-1"),
    @SerializedName("ISO-8859-15")
    ISO_8859_15("ISO-8859-15"),
    @SerializedName("ISO-8859-2")
    ISO_8859_2("ISO-8859-2"),
    @SerializedName("ISO-8859-5")
    ISO_8859_5("ISO-8859-5"),
    @SerializedName("ISO-8859-9")
    ISO_8859_9("ISO-8859-9"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN"),
    @SerializedName("UTF-16")
    UTF_16("UTF-16"),
    @SerializedName("UTF-32")
    UTF_32("UTF-32"),
    @SerializedName("UTF-8")
    UTF_8("UTF-8");
    private final static Map<String, HCIPlandataEncoding> constants = new HashMap<>();

    static {
        for (HCIPlandataEncoding type : HCIPlandataEncoding.values()) {
            constants.put(type.value, type);
        }
    }

    private final String value;

    HCIPlandataEncoding(String value) {
        this.value = value;
    }

    public static HCIPlandataEncoding fromValue(String value) {
        HCIPlandataEncoding constant = constants.get(value);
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
