/*
 * Lists the subscription states F, N and U, each storing its letter, which Gson writes through
 * SerializedName and toString returns.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneySubscriptionState {

    @SerializedName("F")
    F("F"),
    @SerializedName("N")
    N("N"),
    @SerializedName("U")
    U("U");
    private final String value;
    /**
     * Filled once by the static block below; Java initializes enum constants before this field and
     * that block, so values() is complete when the loop runs.
     */
    private static Map<String, HCIJourneySubscriptionState> constants = new HashMap<String, HCIJourneySubscriptionState>();

    static {
        for (HCIJourneySubscriptionState c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneySubscriptionState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIJourneySubscriptionState fromValue(String value) {
        HCIJourneySubscriptionState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
