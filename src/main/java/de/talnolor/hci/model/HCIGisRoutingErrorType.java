/*
 * Maps the two routing result codes, NO_RESULT and OK, to constants. A static map fills at class
 * load for fromValue, and toString returns the code.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisRoutingErrorType {

    @SerializedName("NO_RESULT")
    NO_RESULT("NO_RESULT"),
    @SerializedName("OK")
    OK("OK");
    private final static Map<String, HCIGisRoutingErrorType> constants = new HashMap<String, HCIGisRoutingErrorType>();

    static {
        for (HCIGisRoutingErrorType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRoutingErrorType(String value) {
        this.value = value;
    }

    /**
     * Any string other than NO_RESULT or OK, including null, throws IllegalArgumentException with
     * that string as its message.
     */
    public static HCIGisRoutingErrorType fromValue(String value) {
        HCIGisRoutingErrorType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
