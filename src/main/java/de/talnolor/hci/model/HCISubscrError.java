/*
 * Enumerates the error codes that a subscription response can carry, and each constant holds its
 * own wire string. Gson maps a JSON string to a constant through @SerializedName. fromValue does
 * the same lookup in code, using a map that is filled once when the enum is initialised, and
 * toString returns the wire string.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrError {

    @SerializedName("BAD_USER_INPUT")
    BAD_USER_INPUT("BAD_USER_INPUT"),
    @SerializedName("DUPLICATE_ADDRESS")
    DUPLICATE_ADDRESS("DUPLICATE_ADDRESS"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("INTERNAL_REQUEST_FAILED")
    INTERNAL_REQUEST_FAILED("INTERNAL_REQUEST_FAILED"),
    @SerializedName("INTERNAL_TIMEOUT")
    INTERNAL_TIMEOUT("INTERNAL_TIMEOUT"),
    @SerializedName("NOT_FOUND_IN_DATA")
    NOT_FOUND_IN_DATA("NOT_FOUND_IN_DATA"),
    @SerializedName("NO_SUCH_CHANNEL")
    NO_SUCH_CHANNEL("NO_SUCH_CHANNEL"),
    @SerializedName("NO_SUCH_SUBSCRIPTION")
    NO_SUCH_SUBSCRIPTION("NO_SUCH_SUBSCRIPTION"),
    @SerializedName("NO_SUCH_USER")
    NO_SUCH_USER("NO_SUCH_USER"),
    @SerializedName("TECHNICAL_ERROR")
    TECHNICAL_ERROR("TECHNICAL_ERROR"),
    @SerializedName("TOO_MANY_SUBSCRIPTIONS")
    TOO_MANY_SUBSCRIPTIONS("TOO_MANY_SUBSCRIPTIONS"),
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    /**
     * The static block below fills this map from each constant's value, so lookups are exact and
     * case-sensitive.
     */
    private static Map<String, HCISubscrError> constants = new HashMap<String, HCISubscrError>();

    static {
        for (HCISubscrError c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrError(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Returns the constant whose value equals the argument, so "NO_SUCH_USER" gives NO_SUCH_USER.
     * "no_such_user" or null finds no entry and throws IllegalArgumentException.
     */
    public static HCISubscrError fromValue(String value) {
        HCISubscrError constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
