package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIShareMode {

    @EnumValue("ICAL")
    ICAL("ICAL"),
    @EnumValue("LINK")
    LINK("LINK"),
    @EnumValue("MAIL")
    MAIL("MAIL"),
    @EnumValue("SMS")
    SMS("SMS"),
    @EnumValue("TEXT")
    TEXT("TEXT"),
    @EnumValue("TEXT_CAL")
    TEXT_CAL("TEXT_CAL"),
    @EnumValue("TEXT_SMS")
    TEXT_SMS("TEXT_SMS");
    /**
     * Keys are the codes themselves, including the underscored ones such as "TEXT_CAL", so
     * fromValue must get the exact code.
     */
    private static Map<String, HCIShareMode> constants = new HashMap<String, HCIShareMode>();

    static {
        for (HCIShareMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIShareMode(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException with the unknown code as message; null also throws.
     */
    public static HCIShareMode fromValue(String value) {
        HCIShareMode constant = constants.get(value);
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
