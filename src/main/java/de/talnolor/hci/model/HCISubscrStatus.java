package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Status of a subscription. The wire string of each constant equals its name, and both the
 * annotation and the lookup map use that same string.
 */
public enum HCISubscrStatus {

    /**
     * The subscription is active and is currently checked for matching events. Active means that the monitoring of an
     * active subscription has not been deactivated by the client (e.g. by displaying the content within the client).
     * <p>
     *
     */
    @SerializedName("ACTIVE")
    ACTIVE("ACTIVE"),
    @SerializedName("DEACTIVATED_BY_USER")
    DEACTIVATED_BY_USER("DEACTIVATED_BY_USER"),
    /**
     * This value corresponds to the SUBSCR_END_PART_OF_DAY value of the DateSeries field in response messages. It states
     * that the subscription is only checked for matches during specified daytime.
     * <p>
     *
     */
    @SerializedName("END_OF_MONITORING")
    END_OF_MONITORING("END_OF_MONITORING"),
    /**
     * The subscription is expired and is not checked anymore for matching events.
     * <p>
     *
     */
    @SerializedName("EXPIRED")
    EXPIRED("EXPIRED"),
    /**
     * The subscription is incomplete and needs additional user data and settings to proceed to the status active.
     * <p>
     *
     */
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    /**
     * The subscription is invalid and is not checked for matching events.
     * <p>
     *
     */
    @SerializedName("INVALID")
    INVALID("INVALID"),
    /**
     * The subscription with status MONITORING in this state is currently checked for matching events. Additionally the
     * field SubscrDetailsResponse.StartTime has a date/time in the near future.
     * <p>
     *
     */
    @SerializedName("MONITORING")
    MONITORING("MONITORING"),
    @SerializedName("NONE")
    NONE("NONE"),
    /**
     * The subscription with status MONITORING in this state is not checked for matching data. Additionally the field
     * SubscrDetailsResponse.StartTime has a date/time in the near future.
     * <p>
     *
     */
    @SerializedName("NOT_MATCHING")
    NOT_MATCHING("NOT_MATCHING"),
    /**
     * The user has snoozed the subscription for today. It is reactivated automatically.
     * <p>
     *
     */
    @SerializedName("SNOOZED_TODAY")
    SNOOZED_TODAY("SNOOZED_TODAY"),
    /**
     * The subscription was not active/checked today due to date/time interval settings.
     * <p>
     *
     */
    @SerializedName("TODAY_NOT_OBSERVED")
    TODAY_NOT_OBSERVED("TODAY_NOT_OBSERVED");
    /**
     * Filled once when the class loads. Keys are the constructor strings, so renaming a constant
     * without changing its string keeps old wire values readable.
     */
    private static Map<String, HCISubscrStatus> constants = new HashMap<String, HCISubscrStatus>();

    static {
        HCISubscrStatus[] arr$ = HCISubscrStatus.values();
        for (HCISubscrStatus c : arr$) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrStatus(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive. An unknown string, including null, makes the map return
     * null, which throws IllegalArgumentException carrying the bad input. It never falls back to
     * NONE.
     */
    public static HCISubscrStatus fromValue(String value) {
        HCISubscrStatus constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string rather than the constant name. Today the two are the same, but
     * callers building requests rely on this value.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
