/*
 * Five method names, AID, CIP, HASH, OFF and USER, each carrying its own wire string for Gson,
 * toString and fromValue.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Authentication or coding method for server requests
 */
public enum HCIAuthType {

    @SerializedName("AID")
    AID("AID"),
    @SerializedName("CIP")
    CIP("CIP"),
    @SerializedName("HASH")
    HASH("HASH"),
    @SerializedName("OFF")
    OFF("OFF"),
    @SerializedName("USER")
    USER("USER");
    private final String value;
    /**
     * Static map from wire string to constant. It is built before any fromValue call can run,
     * because the static block executes at class initialization.
     */
    private static Map<String, HCIAuthType> constants = new HashMap<String, HCIAuthType>();

    static {
        for (HCIAuthType c: HCIAuthType.values()) {
            constants.put(c.value, c);
        }
    }

    private HCIAuthType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Returns the matching constant or throws IllegalArgumentException with the input as its
     * message. This includes null, which HashMap.get simply fails to find.
     */
    public static HCIAuthType fromValue(String value) {
        HCIAuthType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
