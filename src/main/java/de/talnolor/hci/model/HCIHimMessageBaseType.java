package de.talnolor.hci.model;

import haf.eq2;

import java.util.HashMap;
import java.util.Map;

/**
 * Message base type used for display; UNDEF is an explicit constant, distinct from a null or
 * unknown value.
 */
public enum HCIHimMessageBaseType {

    @eq2("GLOBAL")
    GLOBAL("GLOBAL"),
    @eq2("INFRASTRUCTURE")
    INFRASTRUCTURE("INFRASTRUCTURE"),
    @eq2("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    private static Map<String, HCIHimMessageBaseType> constants = new HashMap<String, HCIHimMessageBaseType>();

    static {
        for (HCIHimMessageBaseType c : HCIHimMessageBaseType.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMessageBaseType(String value) {
        this.value = value;
    }


    /**
     * @param value as string.
     * @return Corresponding HCIHimMessageBaseType.
     */
    public static HCIHimMessageBaseType fromValue(String value) {
        // An unknown type string throws IllegalArgumentException rather than mapping to UNDEF;
        // catch it where lenient parsing is needed.
        HCIHimMessageBaseType constant = constants.get(value);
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
