package de.talnolor.hci.model;

import haf.SerializedValue;

import java.util.HashMap;
import java.util.Map;

/**
 * (Internal) Art der Gruppierung von Fahrten,<br>
 * possible values: ROOT, UNDEF, LW, ORIG, DEST,<br>
 * CAT, LINE, DIR, HOUR, SERVICEDAYS, REG,<br>
 * NAME<br>
 * Enthält die Werte des HCIJourneyGroupTypes Attributs und kodiert diese
 */
public enum HCIJourneyGroupType {

    /**
     * Constants are in alphabetical order, unlike the order in the type comment; nothing here
     * depends on ordinal.
     */
    @SerializedValue("CAT")
    CAT("CAT"),
    @SerializedValue("DEST")
    DEST("DEST"),
    @SerializedValue("DIR")
    DIR("DIR"),
    @SerializedValue("HOUR")
    HOUR("HOUR"),
    @SerializedValue("LINE")
    LINE("LINE"),
    @SerializedValue("LW")
    LW("LW"),
    @SerializedValue("NAME")
    NAME("NAME"),
    @SerializedValue("ORIG")
    ORIG("ORIG"),
    @SerializedValue("REG")
    REG("REG"),
    @SerializedValue("ROOT")
    ROOT("ROOT"),
    @SerializedValue("SERVICEDAYS")
    SERVICEDAYS("SERVICEDAYS"),
    @SerializedValue("UNDEF")
    UNDEF("UNDEF");
    /**
     * Keyed by the wire string. This constant set has no spelling that differs from the constant
     * name.
     */
    private static Map<String, HCIJourneyGroupType> constants = new HashMap<>();
    static {
        for (HCIJourneyGroupType c: HCIJourneyGroupType.values()) {
            constants.put(c.value, c);
        }
    }
    private final String value;

    HCIJourneyGroupType(String value) {
        this.value = value;
    }

    /**
     * Konvertiert HCIJourneyGroupType String zu HCIJourneyGroupType enum
     */
    public static HCIJourneyGroupType fromValue(String value) {
        HCIJourneyGroupType constant = constants.get(value);
        if (constant == null) {
            // There is no fallback to UNDEF: an unknown string throws, even though UNDEF is itself
            // a valid value.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, which here equals the constant name.
     */
    @Override
    public String toString() {
        return value;
    }

}
