package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared order is not severity order (avg, high, low, medium), so ordinal() must not be used for
 * ranking.
 */
public enum HCIEcoLoad {

    @EnumValue("avg")
    AVG("avg"),

    @EnumValue("high")
    HIGH("high"),

    @EnumValue("low")
    LOW("low"),

    @EnumValue("medium")
    MEDIUM("medium");
    private final String value;
    private static Map<String, HCIEcoLoad> constants = new HashMap<String, HCIEcoLoad>();

    static {
        for (HCIEcoLoad c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIEcoLoad(String value) {
        this.value = value;
    }

    /**
     * Unknown or null input throws rather than mapping to a default.
     */
    public static HCIEcoLoad fromValue(String value) {
        HCIEcoLoad constant = constants.get(value);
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
