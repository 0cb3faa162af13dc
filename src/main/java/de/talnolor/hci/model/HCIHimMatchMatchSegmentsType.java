package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Mode for determination of journey match segments
 */
public enum HCIHimMatchMatchSegmentsType {

    /**
     * @SerializedName ALL Use all journey segments marked with 'match'
     */
    @SerializedName("ALL")
    ALL("ALL"),
    /**
     * @SerializedName CONFIG Use configuration setting from table Generic
     */
    @SerializedName("CONFIG")
    CONFIG("CONFIG"),
    /**
     * @SerializedName IGNORE Ignore journey segments marked with 'match'
     */
    @SerializedName("IGNORE")
    IGNORE("IGNORE"),
    /**
     * @SerializedName INTERSECTION Use journey segments marked with 'match' only
     *                   within the intersection region
     */
    @SerializedName("INTERSECTION")
    INTERSECTION("INTERSECTION");
    /**
     * Serialized value; it must stay identical to the annotation string so that parsing and
     * writing agree.
     */
    private final String value;
    private static Map<String, HCIHimMatchMatchSegmentsType> constants = new HashMap<String, HCIHimMatchMatchSegmentsType>();

    static {
        // Builds the reverse index from wire string to constant; a new constant is picked up here
        // automatically as long as its value is distinct.
        for (HCIHimMatchMatchSegmentsType c : HCIHimMatchMatchSegmentsType.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchMatchSegmentsType(String value) {
        this.value = value;
    }


    /**
     * @param value as string.
     * @return Corresponding HCIHimMatchMatchSegmentsType.
     */
    public static HCIHimMatchMatchSegmentsType fromValue(String value) {
        // HashMap.get accepts null, so a null input reaches the null check and throws
        // IllegalArgumentException with message "null".
        HCIHimMatchMatchSegmentsType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * toString is the inverse of fromValue: fromValue(x.toString()) returns x for every constant.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
