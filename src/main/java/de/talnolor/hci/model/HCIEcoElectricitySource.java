/*
 * Maps the wire strings "eur", "nor" and "std" to enum constants and back. Gson uses the
 * @SerializedName names, while fromValue and toString convert by hand using the same strings.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoElectricitySource {

    @SerializedName("eur")
    EUR("eur"),

    @SerializedName("nor")
    NOR("nor"),

    @SerializedName("std")
    STD("std");
    private final String value;
    /**
     * Filled in the static block and not in the constructor, because Java does not let an enum
     * constructor touch a non-constant static field.
     */
    private static Map<String, HCIEcoElectricitySource> constants = new HashMap<String, HCIEcoElectricitySource>();

    static {
        for (HCIEcoElectricitySource c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoElectricitySource(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive, so "EUR" or null finds no entry and throws
     * IllegalArgumentException.
     */
    public static HCIEcoElectricitySource fromValue(String value) {
        HCIEcoElectricitySource constant = constants.get(value);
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
