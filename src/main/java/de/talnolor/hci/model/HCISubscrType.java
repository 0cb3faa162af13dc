package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Kind of subscription. INCOMP shares its wire string with the status enum of the same name but is
 * a separate type, so the two can't be exchanged.
 */
public enum HCISubscrType {

    /**
     * Subscription for details of a specific train-station stretch.
     * <p>
     *
     */
    @SerializedName("DETAILS_CONNECTION")
    DETAILS_CONNECTION("DETAILS_CONNECTION"),
    /**
     * Subscription for details in either reference to a journey, line or organization category.
     * <p>
     *
     */
    @SerializedName("DETAILS_INTERVAL")
    DETAILS_INTERVAL("DETAILS_INTERVAL"),
    /**
     * Subscription for details of a specific journey (train)
     * <p>
     *
     */
    @SerializedName("DETAILS_JOURNEY")
    DETAILS_JOURNEY("DETAILS_JOURNEY"),
    /**
     * Subscription through RSS-feed to a specific URL.
     * <p>
     *
     */
    @SerializedName("FEED_RSS")
    FEED_RSS("FEED_RSS"),
    /**
     * Subscription through twitter interface to a specific URL.
     * <p>
     *
     */
    @SerializedName("FEED_TWITTER")
    FEED_TWITTER("FEED_TWITTER"),
    /**
     * Incomplete subscription.
     * <p>
     *
     */
    @SerializedName("INCOMP")
    INCOMP("INCOMP"),
    /**
     * Subscription for utilization statistics of a specific line.
     * <p>
     *
     */
    @SerializedName("STATISTICS_LINE")
    STATISTICS_LINE("STATISTICS_LINE"),
    /**
     * Subscription for utilization statistics of a specific organization.
     * <p>
     *
     */
    @SerializedName("STATISTICS_ORGANISATION")
    STATISTICS_ORGANISATION("STATISTICS_ORGANISATION"),
    /**
     * Subscription for general utilization statistics within a certain region.
     * <p>
     *
     */
    @SerializedName("STATISTICS_REGION")
    STATISTICS_REGION("STATISTICS_REGION"),
    /**
     * Subscription for utilization statistics of a specific route.
     * <p>
     *
     */
    @SerializedName("STATISTICS_ROUTE")
    STATISTICS_ROUTE("STATISTICS_ROUTE"),
    /**
     * Subscription for utilization statistics of a specific stop.
     * <p>
     *
     */
    @SerializedName("STATISTICS_STOP")
    STATISTICS_STOP("STATISTICS_STOP"),
    /**
     * Type is undefined.
     * <p>
     *
     */
    @SerializedName("UNDEF")
    UNDEF("UNDEF");
    /**
     * Keys are the constructor strings. Two constants with the same string would overwrite each
     * other here, and the last one declared would win.
     */
    private static Map<String, HCISubscrType> constants = new HashMap<String, HCISubscrType>();

    static {
        HCISubscrType[] arr$ = HCISubscrType.values();
        for (HCISubscrType c : arr$) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException for any string outside the listed values, null included.
     * UNDEF is only returned for the literal "UNDEF", not as a default.
     */
    public static HCISubscrType fromValue(String value) {
        HCISubscrType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Gives the wire string, which is the form to send, not the name.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
