package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("CAT")
    CAT("CAT"),
    @SerializedName("DEST")
    DEST("DEST"),
    @SerializedName("DIR")
    DIR("DIR"),
    @SerializedName("HOUR")
    HOUR("HOUR"),
    @SerializedName("LINE")
    LINE("LINE"),
    @SerializedName("LW")
    LW("LW"),
    @SerializedName("NAME")
    NAME("NAME"),
    @SerializedName("ORIG")
    ORIG("ORIG"),
    @SerializedName("REG")
    REG("REG"),
    @SerializedName("ROOT")
    ROOT("ROOT"),
    @SerializedName("SERVICEDAYS")
    SERVICEDAYS("SERVICEDAYS"),
    @SerializedName("UNDEF")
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
