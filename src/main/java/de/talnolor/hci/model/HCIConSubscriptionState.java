package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * A value of the HCI model; only the constant the model's defaults name is known.
 */
public enum HCIConSubscriptionState {

    @SerializedName("U")
    U("U");

    private final String value;
    private static Map<String, HCIConSubscriptionState> constants = new HashMap<String, HCIConSubscriptionState>();

    static {
        for (HCIConSubscriptionState c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIConSubscriptionState(String value) {
        this.value = value;
    }

    public static HCIConSubscriptionState fromValue(String value) {
        HCIConSubscriptionState constant = constants.get(value);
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
