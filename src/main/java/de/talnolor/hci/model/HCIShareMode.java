/*
 * Lists the ways a share can be delivered. Gson maps each constant by its code, fromValue resolves
 * codes through a static map built from values(), and toString returns the code, so a constant
 * written out reads back as the same constant.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIShareMode {

    @SerializedName("ICAL")
    ICAL("ICAL"),
    @SerializedName("LINK")
    LINK("LINK"),
    @SerializedName("MAIL")
    MAIL("MAIL"),
    @SerializedName("SMS")
    SMS("SMS"),
    @SerializedName("TEXT")
    TEXT("TEXT"),
    @SerializedName("TEXT_CAL")
    TEXT_CAL("TEXT_CAL"),
    @SerializedName("TEXT_SMS")
    TEXT_SMS("TEXT_SMS");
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
     * Requires an exact match: "TEXT_SMS" returns TEXT_SMS, while "text" or "TEXT-SMS" throws
     * IllegalArgumentException with the input as message. Null also throws, because the map holds
     * no null key.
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
