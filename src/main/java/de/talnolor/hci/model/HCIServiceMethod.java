/*
 * Maps each service method name used on the wire to one enum constant and back. Gson converts
 * constants through their @SerializedName strings; fromValue resolves a raw string through a table
 * the static block fills once from values(), and toString hands the wire string back. Every Java
 * name here is upper snake case while every wire string is camel case, so name() and valueOf never
 * match the wire form and only fromValue and toString convert to and from it.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HCIServiceMethod {
    /**
     * The annotation and the constructor argument both hold the wire string and must stay
     * identical, because Gson uses the first while fromValue and toString use the second.
     */
    @SerializedName("BookingAssortment")
    BOOKING_ASSORTMENT("BookingAssortment"),
    @SerializedName("BookingData")
    BOOKING_DATA("BookingData"),
    @SerializedName("BookingValidation")
    BOOKING_VALIDATION("BookingValidation"),
    @SerializedName("ChatMessageSearch")
    CHAT_MESSAGE_SEARCH("ChatMessageSearch"),
    @SerializedName("ChatMessageStore")
    CHAT_MESSAGE_STORE("ChatMessageStore"),
    @SerializedName("CheckInJourneySearch")
    CHECK_IN_JOURNEY_SEARCH("CheckInJourneySearch"),
    @SerializedName("CheckInJourneyStore")
    CHECK_IN_JOURNEY_STORE("CheckInJourneyStore"),
    @SerializedName("CheckInLocationSearch")
    CHECK_IN_LOCATION_SEARCH("CheckInLocationSearch"),
    @SerializedName("CheckInLocationStore")
    CHECK_IN_LOCATION_STORE("CheckInLocationStore"),
    @SerializedName("CheckInTripSearch")
    CHECK_IN_TRIP_SEARCH("CheckInTripSearch"),
    @SerializedName("CheckInTripStore")
    CHECK_IN_TRIP_STORE("CheckInTripStore"),
    @SerializedName("DataStoreLoad")
    DATA_STORE_LOAD("DataStoreLoad"),
    @SerializedName("EventLocGeoPos")
    EVENT_LOC_GEO_POS("EventLocGeoPos"),
    @SerializedName("FeedbackMail")
    FEEDBACK_MAIL("FeedbackMail"),
    @SerializedName("FeedbackSearch")
    FEEDBACK_SEARCH("FeedbackSearch"),
    @SerializedName("FeedbackStore")
    FEEDBACK_STORE("FeedbackStore"),
    @SerializedName("FeederBoard")
    FEEDER_BOARD("FeederBoard"),
    @SerializedName("FetcherBoard")
    FETCHER_BOARD("FetcherBoard"),
    @SerializedName("GeoFeatureDetails")
    GEO_FEATURE_DETAILS("GeoFeatureDetails"),
    @SerializedName("GeoFeatureGeoPos")
    GEO_FEATURE_GEO_POS("GeoFeatureGeoPos"),
    @SerializedName("GisRoute")
    GIS_ROUTE("GisRoute"),
    @SerializedName("GisSearch")
    GIS_SEARCH("GisSearch"),
    @SerializedName("GraphGeoPos")
    GRAPH_GEO_POS("GraphGeoPos"),
    @SerializedName("HimAffect")
    HIM_AFFECT("HimAffect"),
    @SerializedName("HimDetails")
    HIM_DETAILS("HimDetails"),
    @SerializedName("HimGeoPos")
    HIM_GEO_POS("HimGeoPos"),
    @SerializedName("HimMatch")
    HIM_MATCH("HimMatch"),
    @SerializedName("HimSearch")
    HIM_SEARCH("HimSearch"),
    @SerializedName("JourneyCourse")
    JOURNEY_COURSE("JourneyCourse"),
    @SerializedName("JourneyDetails")
    JOURNEY_DETAILS("JourneyDetails"),
    @SerializedName("JourneyGeoPos")
    JOURNEY_GEO_POS("JourneyGeoPos"),
    @SerializedName("JourneyGraph")
    JOURNEY_GRAPH("JourneyGraph"),
    @SerializedName("JourneyMatch")
    JOURNEY_MATCH("JourneyMatch"),
    @SerializedName("JourneyStructGraphPos")
    JOURNEY_STRUCT_GRAPH_POS("JourneyStructGraphPos"),
    @SerializedName("JourneyTrackMatch")
    JOURNEY_TRACK_MATCH("JourneyTrackMatch"),
    @SerializedName("JourneyTree")
    JOURNEY_TREE("JourneyTree"),
    @SerializedName("LineDetails")
    LINE_DETAILS("LineDetails"),
    @SerializedName("LineGeoPos")
    LINE_GEO_POS("LineGeoPos"),
    @SerializedName("LineMatch")
    LINE_MATCH("LineMatch"),
    @SerializedName("LineSearch")
    LINE_SEARCH("LineSearch"),
    @SerializedName("LocDetails")
    LOC_DETAILS("LocDetails"),
    @SerializedName("LocGeoPos")
    LOC_GEO_POS("LocGeoPos"),
    @SerializedName("LocGeoReach")
    LOC_GEO_REACH("LocGeoReach"),
    @SerializedName("LocGraph")
    LOC_GRAPH("LocGraph"),
    @SerializedName("LocMatch")
    LOC_MATCH("LocMatch"),
    @SerializedName("LocSearch")
    LOC_SEARCH("LocSearch"),
    @SerializedName("LocWalkDetails")
    LOC_WALK_DETAILS("LocWalkDetails"),
    @SerializedName("LocWalkSearch")
    LOC_WALK_SEARCH("LocWalkSearch"),
    @SerializedName("MatchMe")
    MATCH_ME("MatchMe"),
    @SerializedName("NotificationSearch")
    NOTIFICATION_SEARCH("NotificationSearch"),
    @SerializedName("NotificationStore")
    NOTIFICATION_STORE("NotificationStore"),
    @SerializedName("OneFieldSearch")
    ONE_FIELD_SEARCH("OneFieldSearch"),
    @SerializedName("PartialSearch")
    PARTIAL_SEARCH("PartialSearch"),
    @SerializedName("RatingSearch")
    RATING_SEARCH("RatingSearch"),
    @SerializedName("RatingStore")
    RATING_STORE("RatingStore"),
    /**
     * Even where the words match, case differs: name() is RECONSTRUCTION but toString() is
     * Reconstruction, and fromValue("RECONSTRUCTION") throws.
     */
    @SerializedName("Reconstruction")
    RECONSTRUCTION("Reconstruction"),
    @SerializedName("ReconstructionContextConverter")
    RECONSTRUCTION_CONTEXT_CONVERTER("ReconstructionContextConverter"),
    @SerializedName("SearchOnTrip")
    SEARCH_ON_TRIP("SearchOnTrip"),
    @SerializedName("ServerInfo")
    SERVER_INFO("ServerInfo"),
    @SerializedName("ShareLocation")
    SHARE_LOCATION("ShareLocation"),
    @SerializedName("ShareTrip")
    SHARE_TRIP("ShareTrip"),
    @SerializedName("StationBoard")
    STATION_BOARD("StationBoard"),
    @SerializedName("StructGraph")
    STRUCT_GRAPH("StructGraph"),
    @SerializedName("SubscrChannelConfirm")
    SUBSCR_CHANNEL_CONFIRM("SubscrChannelConfirm"),
    @SerializedName("SubscrChannelCreate")
    SUBSCR_CHANNEL_CREATE("SubscrChannelCreate"),
    @SerializedName("SubscrChannelDelete")
    SUBSCR_CHANNEL_DELETE("SubscrChannelDelete"),
    @SerializedName("SubscrChannelSendDetails")
    SUBSCR_CHANNEL_SEND_DETAILS("SubscrChannelSendDetails"),
    @SerializedName("SubscrChannelUpdate")
    SUBSCR_CHANNEL_UPDATE("SubscrChannelUpdate"),
    @SerializedName("SubscrCreate")
    SUBSCR_CREATE("SubscrCreate"),
    @SerializedName("SubscrDelete")
    SUBSCR_DELETE("SubscrDelete"),
    @SerializedName("SubscrDetails")
    SUBSCR_DETAILS("SubscrDetails"),
    @SerializedName("SubscrNotification")
    SUBSCR_NOTIFICATION("SubscrNotification"),
    @SerializedName("SubscrSearch")
    SUBSCR_SEARCH("SubscrSearch"),
    @SerializedName("SubscrStatus")
    SUBSCR_STATUS("SubscrStatus"),
    @SerializedName("SubscrUpdate")
    SUBSCR_UPDATE("SubscrUpdate"),
    @SerializedName("SubscrUserCreate")
    SUBSCR_USER_CREATE("SubscrUserCreate"),
    @SerializedName("SubscrUserDelete")
    SUBSCR_USER_DELETE("SubscrUserDelete"),
    @SerializedName("SubscrUserDetails")
    SUBSCR_USER_DETAILS("SubscrUserDetails"),
    @SerializedName("SubscrUserUpdate")
    SUBSCR_USER_UPDATE("SubscrUserUpdate"),
    @SerializedName("SubscrValidate")
    SUBSCR_VALIDATE("SubscrValidate"),
    @SerializedName("TariffSearch")
    TARIFF_SEARCH("TariffSearch"),
    @SerializedName("TripSearch")
    TRIP_SEARCH("TripSearch"),
    @SerializedName("UserLogin")
    USER_LOGIN("UserLogin"),
    @SerializedName("UserSearch")
    USER_SEARCH("UserSearch"),
    /**
     * The semicolon after this constant ends the list; a new method goes in as another annotated
     * constant before it, and the static block then adds its map entry without further code.
     */
    @SerializedName("UserStore")
    USER_STORE("UserStore");
    /**
     * Table from wire string to constant, written only by the static block and read by fromValue.
     */
    private static Map<String, HCIServiceMethod> constants;
    /**
     * Wire string for this constant, returned unchanged by toString.
     */
    private final String value;

    static {
        // Runs after all constants are constructed, so values() is complete; filling the map here
        // avoids touching a static field from the enum constructor, which Java forbids.
        constants = new HashMap<String, HCIServiceMethod>();
        for (HCIServiceMethod c : values()) {
            // Keys are the camel-case values, not the constant names; a repeated value would let
            // the later constant replace the earlier one.
            constants.put(c.value, c);
        }
    }

    HCIServiceMethod(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup: fromValue("StationBoard") returns STATION_BOARD, whereas
     * fromValue("STATION_BOARD") or fromValue("stationboard") misses the table and throws.
     */
    public static HCIServiceMethod fromValue(String v) {
        HCIServiceMethod constant = constants.get(v);
        // A miss, including a null argument, throws IllegalArgumentException carrying v as its
        // message, so callers holding strings from outside this enum must catch it or check the
        // string first.
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

    /**
     * Yields the camel-case wire string, for example TRIP_SEARCH.toString() is TripSearch, which
     * differs from name().
     */
    public String toString() {
        return this.value;
    }
}
