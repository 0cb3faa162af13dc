package de.talnolor.hci.model;

import haf.eq2;

import java.util.HashMap;
import java.util.Map;

/**
 * Closed set of subscription change kinds. Each constant carries its wire string, which is also
 * what toString returns and what fromValue accepts, so renaming a constant's string changes both
 * serialization and parsing.
 */
public enum HCISubscrChangeType {

    @eq2("ALIGHTING_PROHIBITED")
    ALIGHTING_PROHIBITED("ALIGHTING_PROHIBITED"),
    @eq2("ARRIVAL")
    ARRIVAL("ARRIVAL"),
    @eq2("ARRIVAL_FORMATION_CHANGE")
    ARRIVAL_FORMATION_CHANGE("ARRIVAL_FORMATION_CHANGE"),
    @eq2("ARRIVAL_PLATFORM_CHANGE")
    ARRIVAL_PLATFORM_CHANGE("ARRIVAL_PLATFORM_CHANGE"),
    @eq2("ARRIVAL_TIME_CHANGE")
    ARRIVAL_TIME_CHANGE("ARRIVAL_TIME_CHANGE"),
    @eq2("ARRIVAL_WEATHER_CHANGE")
    ARRIVAL_WEATHER_CHANGE("ARRIVAL_WEATHER_CHANGE"),
    @eq2("ATTRIBUTE_CHANGE")
    ATTRIBUTE_CHANGE("ATTRIBUTE_CHANGE"),
    @eq2("BOARDING_PROHIBITED")
    BOARDING_PROHIBITED("BOARDING_PROHIBITED"),
    @eq2("CANCELLATION")
    CANCELLATION("CANCELLATION"),
    @eq2("CHANGE_NOT_POSSIBLE")
    CHANGE_NOT_POSSIBLE("CHANGE_NOT_POSSIBLE"),
    @eq2("CONNECTION_BROKEN")
    CONNECTION_BROKEN("CONNECTION_BROKEN"),
    @eq2("DEPARTURE")
    DEPARTURE("DEPARTURE"),
    @eq2("DEPARTURE_FORMATION_CHANGE")
    DEPARTURE_FORMATION_CHANGE("DEPARTURE_FORMATION_CHANGE"),
    @eq2("DEPARTURE_PLATFORM_CHANGE")
    DEPARTURE_PLATFORM_CHANGE("DEPARTURE_PLATFORM_CHANGE"),
    @eq2("DEPARTURE_TIME_CHANGE")
    DEPARTURE_TIME_CHANGE("DEPARTURE_TIME_CHANGE"),
    @eq2("DEPARTURE_WARNING")
    DEPARTURE_WARNING("DEPARTURE_WARNING"),
    @eq2("DEPARTURE_WEATHER_CHANGE")
    DEPARTURE_WEATHER_CHANGE("DEPARTURE_WEATHER_CHANGE"),
    @eq2("FEED_CHANGE")
    FEED_CHANGE("FEED_CHANGE"),
    @eq2("FETCHER_WAIT_TIME_CHANGE")
    FETCHER_WAIT_TIME_CHANGE("FETCHER_WAIT_TIME_CHANGE"),
    @eq2("HIM_MESSAGE")
    HIM_MESSAGE("HIM_MESSAGE"),
    @eq2("INCOMP")
    INCOMP("INCOMP"),
    @eq2("NOTABLE_DELAY")
    NOTABLE_DELAY("NOTABLE_DELAY"),
    @eq2("OBSERVATION_END")
    OBSERVATION_END("OBSERVATION_END"),
    @eq2("OBSERVATION_END_WARNING")
    OBSERVATION_END_WARNING("OBSERVATION_END_WARNING"),
    @eq2("OBSERVATION_NOT_POSSIBLE")
    OBSERVATION_NOT_POSSIBLE("OBSERVATION_NOT_POSSIBLE"),
    @eq2("OBSERVATION_TODAY_NOT_POSSIBLE")
    OBSERVATION_TODAY_NOT_POSSIBLE("OBSERVATION_TODAY_NOT_POSSIBLE"),
    @eq2("PLAN_DATA_ARRIVAL_PLATFORM_CHANGE")
    PLAN_DATA_ARRIVAL_PLATFORM_CHANGE("PLAN_DATA_ARRIVAL_PLATFORM_CHANGE"),
    @eq2("PLAN_DATA_ARRIVAL_TIME_CHANGE")
    PLAN_DATA_ARRIVAL_TIME_CHANGE("PLAN_DATA_ARRIVAL_TIME_CHANGE"),
    @eq2("PLAN_DATA_CHANGE_NOT_POSSIBLE")
    PLAN_DATA_CHANGE_NOT_POSSIBLE("PLAN_DATA_CHANGE_NOT_POSSIBLE"),
    @eq2("PLAN_DATA_DEPARTURE_PLATFORM_CHANGE")
    PLAN_DATA_DEPARTURE_PLATFORM_CHANGE("PLAN_DATA_DEPARTURE_PLATFORM_CHANGE"),
    @eq2("PLAN_DATA_DEPARTURE_TIME_CHANGE")
    PLAN_DATA_DEPARTURE_TIME_CHANGE("PLAN_DATA_DEPARTURE_TIME_CHANGE"),
    @eq2("PLAN_DATA_MONITORED_DAYS_CHANGE")
    PLAN_DATA_MONITORED_DAYS_CHANGE("PLAN_DATA_MONITORED_DAYS_CHANGE"),
    @eq2("PLAN_DATA_OBSERVATION_TODAY_NOT_POSSIBLE")
    PLAN_DATA_OBSERVATION_TODAY_NOT_POSSIBLE("PLAN_DATA_OBSERVATION_TODAY_NOT_POSSIBLE"),
    @eq2("PLAN_DATA_PROD_CATEGORY_CHANGE")
    PLAN_DATA_PROD_CATEGORY_CHANGE("PLAN_DATA_PROD_CATEGORY_CHANGE"),
    @eq2("PLAN_DATA_PROD_NUMBER_CHANGE")
    PLAN_DATA_PROD_NUMBER_CHANGE("PLAN_DATA_PROD_NUMBER_CHANGE"),
    @eq2("PLATFORM_CHANGE")
    PLATFORM_CHANGE("PLATFORM_CHANGE"),
    @eq2("REPLACEMENT_SERVICE")
    REPLACEMENT_SERVICE("REPLACEMENT_SERVICE"),
    @eq2("REQUESTED_ATTRIBUTE_CHANGE")
    REQUESTED_ATTRIBUTE_CHANGE("REQUESTED_ATTRIBUTE_CHANGE"),
    @eq2("ROUTE_CHANGE")
    ROUTE_CHANGE("ROUTE_CHANGE"),
    @eq2("SEND_CHANNEL_DETAILS")
    SEND_CHANNEL_DETAILS("SEND_CHANNEL_DETAILS"),
    @eq2("SEND_CONFIRMATION")
    SEND_CONFIRMATION("SEND_CONFIRMATION"),
    @eq2("SERVICE_DENSITY_CHANGE")
    SERVICE_DENSITY_CHANGE("SERVICE_DENSITY_CHANGE"),
    @eq2("SUBSCRIPTION_GROUP_MESSAGE")
    SUBSCRIPTION_GROUP_MESSAGE("SUBSCRIPTION_GROUP_MESSAGE"),
    @eq2("TIME_RULE")
    TIME_RULE("TIME_RULE"),
    @eq2("TRIGGER_POINT_MATCH")
    TRIGGER_POINT_MATCH("TRIGGER_POINT_MATCH"),
    @eq2("UNDEFINED")
    UNDEFINED("UNDEFINED"),
    @eq2("USER_INACTIVE_DELETED")
    USER_INACTIVE_DELETED("USER_INACTIVE_DELETED"),
    @eq2("USER_INACTIVE_WARNING_DELETE")
    USER_INACTIVE_WARNING_DELETE("USER_INACTIVE_WARNING_DELETE");
    /**
     * Lookup from wire string to constant, filled once when the class initializes. Because keys
     * are the wire strings, two constants sharing a string would leave only the later one
     * reachable.
     */
    private final static Map<String, HCISubscrChangeType> CONSTANTS = new HashMap<String, HCISubscrChangeType>();

    static {
        // Runs after all constants exist, since enum constants are created before static
        // initializers of the same class.
        for (HCISubscrChangeType c : values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrChangeType(String value) {
        this.value = value;
    }

    /**
     * Returns the wire string rather than the constant name; here they are identical, but callers
     * relying on toString get the wire form.
     */
    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match on the wire string: "ARRIVAL" resolves, "arrival" does not. An
     * unknown string throws instead of falling back to UNDEFINED or INCOMP, and a null lookup in a
     * HashMap finds nothing, so null also throws.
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
