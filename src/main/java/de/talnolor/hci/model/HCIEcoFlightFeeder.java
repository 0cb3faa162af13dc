/*
 * Enum for the wire values "both", "car" and "train". Gson converts them through @SerializedName,
 * and fromValue and toString convert them by hand through one shared string per constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoFlightFeeder {

    @SerializedName("both")
    BOTH("both"),

    @SerializedName("car")
    CAR("car"),

    @SerializedName("train")
    TRAIN("train");
    private final String value;
    private static Map<String, HCIEcoFlightFeeder> constants = new HashMap<String, HCIEcoFlightFeeder>();

    static {
        // Keys are the wire strings, so fromValue("train") returns TRAIN in a single HashMap
        // lookup.
        for (HCIEcoFlightFeeder c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoFlightFeeder(String value) {
        this.value = value;
    }

    public static HCIEcoFlightFeeder fromValue(String value) {
        HCIEcoFlightFeeder constant = constants.get(value);
        // Any string outside the three keys, null included, ends here.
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
