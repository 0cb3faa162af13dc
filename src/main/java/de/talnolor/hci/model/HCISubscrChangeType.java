/*
 * Enumerates the kinds of change a subscription message can carry, and converts each between its
 * wire string and its constant. Gson reads and writes a constant through its SerializedName.
 * fromValue looks the same string up in a map built once when the class loads, and toString hands
 * it back. For every constant shown, the annotation, the constructor argument and the constant
 * name are the same string, so Gson output, toString and fromValue all round-trip.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Each new constant needs the same string in its SerializedName and in its constructor argument.
 * If they differed, Gson would read and write one spelling while fromValue and toString used the
 * other.
 */
public enum HCISubscrChangeType {

    @SerializedName("ALIGHTING_PROHIBITED")
    ALIGHTING_PROHIBITED("ALIGHTING_PROHIBITED"),
    @SerializedName("ARRIVAL")
    ARRIVAL("ARRIVAL"),
    @SerializedName("ARRIVAL_FORMATION_CHANGE")
    ARRIVAL_FORMATION_CHANGE("ARRIVAL_FORMATION_CHANGE"),
    @SerializedName("ARRIVAL_PLATFORM_CHANGE")
    ARRIVAL_PLATFORM_CHANGE("ARRIVAL_PLATFORM_CHANGE"),
    @SerializedName("ARRIVAL_TIME_CHANGE")
    ARRIVAL_TIME_CHANGE("ARRIVAL_TIME_CHANGE"),
    @SerializedName("ARRIVAL_WEATHER_CHANGE")
    ARRIVAL_WEATHER_CHANGE("ARRIVAL_WEATHER_CHANGE"),
    @SerializedName("ATTRIBUTE_CHANGE")
    ATTRIBUTE_CHANGE("ATTRIBUTE_CHANGE"),
    @SerializedName("BOARDING_PROHIBITED")
    BOARDING_PROHIBITED("BOARDING_PROHIBITED"),
    @SerializedName("CANCELLATION")
    CANCELLATION("CANCELLATION"),
    @SerializedName("CHANGE_NOT_POSSIBLE")
    CHANGE_NOT_POSSIBLE("CHANGE_NOT_POSSIBLE"),
    @SerializedName("CONNECTION_BROKEN")
    CONNECTION_BROKEN("CONNECTION_BROKEN"),
    @SerializedName("DEPARTURE")
    DEPARTURE("DEPARTURE"),
    @SerializedName("DEPARTURE_FORMATION_CHANGE")
    DEPARTURE_FORMATION_CHANGE("DEPARTURE_FORMATION_CHANGE"),
    @SerializedName("DEPARTURE_PLATFORM_CHANGE")
    DEPARTURE_PLATFORM_CHANGE("DEPARTURE_PLATFORM_CHANGE"),
    @SerializedName("DEPARTURE_TIME_CHANGE")
    DEPARTURE_TIME_CHANGE("DEPARTURE_TIME_CHANGE"),
    @SerializedName("DEPARTURE_WARNING")
    DEPARTURE_WARNING("DEPARTURE_WARNING"),
    @SerializedName("DEPARTURE_WEATHER_CHANGE")
    DEPARTURE_WEATHER_CHANGE("DEPARTURE_WEATHER_CHANGE"),
    @SerializedName("FEED_CHANGE")
    FEED_CHANGE("FEED_CHANGE"),
    @SerializedName("FETCHER_WAIT_TIME_CHANGE")
    FETCHER_WAIT_TIME_CHANGE("FETCHER_WAIT_TIME_CHANGE"),
    @SerializedName("HIM_MESSAGE")
    HIM_MESSAGE("HIM_MESSAGE"),
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    @SerializedName("NOTABLE_DELAY")
    NOTABLE_DELAY("NOTABLE_DELAY"),
    @SerializedName("OBSERVATION_END")
    OBSERVATION_END("OBSERVATION_END"),
    @SerializedName("OBSERVATION_END_WARNING")
    OBSERVATION_END_WARNING("OBSERVATION_END_WARNING"),
    @SerializedName("OBSERVATION_NOT_POSSIBLE")
    OBSERVATION_NOT_POSSIBLE("OBSERVATION_NOT_POSSIBLE"),
    @SerializedName("OBSERVATION_TODAY_NOT_POSSIBLE")
    OBSERVATION_TODAY_NOT_POSSIBLE("OBSERVATION_TODAY_NOT_POSSIBLE"),
    @SerializedName("PLAN_DATA_ARRIVAL_PLATFORM_CHANGE")
    PLAN_DATA_ARRIVAL_PLATFORM_CHANGE("PLAN_DATA_ARRIVAL_PLATFORM_CHANGE"),
    @SerializedName("PLAN_DATA_ARRIVAL_TIME_CHANGE")
    PLAN_DATA_ARRIVAL_TIME_CHANGE("PLAN_DATA_ARRIVAL_TIME_CHANGE"),
    @SerializedName("PLAN_DATA_CHANGE_NOT_POSSIBLE")
    PLAN_DATA_CHANGE_NOT_POSSIBLE("PLAN_DATA_CHANGE_NOT_POSSIBLE"),
    @SerializedName("PLAN_DATA_DEPARTURE_PLATFORM_CHANGE")
    PLAN_DATA_DEPARTURE_PLATFORM_CHANGE("PLAN_DATA_DEPARTURE_PLATFORM_CHANGE"),
    @SerializedName("PLAN_DATA_DEPARTURE_TIME_CHANGE")
    PLAN_DATA_DEPARTURE_TIME_CHANGE("PLAN_DATA_DEPARTURE_TIME_CHANGE"),
    @SerializedName("PLAN_DATA_MONITORED_DAYS_CHANGE")
    PLAN_DATA_MONITORED_DAYS_CHANGE("PLAN_DATA_MONITORED_DAYS_CHANGE"),
    @SerializedName("PLAN_DATA_OBSERVATION_TODAY_NOT_POSSIBLE")
    PLAN_DATA_OBSERVATION_TODAY_NOT_POSSIBLE("PLAN_DATA_OBSERVATION_TODAY_NOT_POSSIBLE"),
    @SerializedName("PLAN_DATA_PROD_CATEGORY_CHANGE")
    PLAN_DATA_PROD_CATEGORY_CHANGE("PLAN_DATA_PROD_CATEGORY_CHANGE"),
    @SerializedName("PLAN_DATA_PROD_NUMBER_CHANGE")
    PLAN_DATA_PROD_NUMBER_CHANGE("PLAN_DATA_PROD_NUMBER_CHANGE"),
    @SerializedName("PLATFORM_CHANGE")
    PLATFORM_CHANGE("PLATFORM_CHANGE"),
    @SerializedName("REPLACEMENT_SERVICE")
    REPLACEMENT_SERVICE("REPLACEMENT_SERVICE"),
    @SerializedName("REQUESTED_ATTRIBUTE_CHANGE")
    REQUESTED_ATTRIBUTE_CHANGE("REQUESTED_ATTRIBUTE_CHANGE"),
    @SerializedName("ROUTE_CHANGE")
    ROUTE_CHANGE("ROUTE_CHANGE"),
    @SerializedName("SEND_CHANNEL_DETAILS")
    SEND_CHANNEL_DETAILS("SEND_CHANNEL_DETAILS"),
    @SerializedName("SEND_CONFIRMATION")
    SEND_CONFIRMATION("SEND_CONFIRMATION"),
    @SerializedName("SERVICE_DENSITY_CHANGE")
    SERVICE_DENSITY_CHANGE("SERVICE_DENSITY_CHANGE"),
    @SerializedName("SUBSCRIPTION_GROUP_MESSAGE")
    SUBSCRIPTION_GROUP_MESSAGE("SUBSCRIPTION_GROUP_MESSAGE"),
    @SerializedName("TIME_RULE")
    TIME_RULE("TIME_RULE"),
    @SerializedName("TRIGGER_POINT_MATCH")
    TRIGGER_POINT_MATCH("TRIGGER_POINT_MATCH"),
    @SerializedName("UNDEFINED")
    UNDEFINED("UNDEFINED"),
    @SerializedName("USER_INACTIVE_DELETED")
    USER_INACTIVE_DELETED("USER_INACTIVE_DELETED"),
    @SerializedName("USER_INACTIVE_WARNING_DELETE")
    USER_INACTIVE_WARNING_DELETE("USER_INACTIVE_WARNING_DELETE");
    /**
     * Lookup table from wire string to constant, filled in the static block below. As a static
     * field it is initialized only after every constant has been constructed, so the constructor
     * cannot add itself here and the loop does it instead.
     */
    private final static Map<String, HCISubscrChangeType> CONSTANTS = new HashMap<String, HCISubscrChangeType>();

    static {
        // Puts one entry per constant, keyed by its value. If two constants ever shared a value,
        // the later one in declaration order would overwrite the earlier, and fromValue could
        // never return the first.
        for (HCISubscrChangeType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    /**
     * The wire string given to the constructor; it is final, so it never changes once the class is
     * loaded.
     */
    private final String value;

    HCISubscrChangeType(String value) {
        this.value = value;
    }

    /**
     * Returns the stored wire string, not name(); here the two coincide. For example,
     * ARRIVAL_TIME_CHANGE.toString() gives "ARRIVAL_TIME_CHANGE", which fromValue maps back to the
     * same constant.
     */
    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact, case-sensitive lookup: fromValue("CANCELLATION") returns CANCELLATION.
     * "cancellation", an empty string or null find no entry and end in an IllegalArgumentException
     * carrying the rejected value as its message, so it never returns null.
     */
    public static HCISubscrChangeType fromValue(String value) {
        HCISubscrChangeType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
