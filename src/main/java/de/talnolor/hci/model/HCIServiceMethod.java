package de.talnolor.hci.model;

import haf.WireName;

import java.util.HashMap;
import java.util.Map;

public enum HCIServiceMethod {
    @WireName("BookingAssortment")
    BOOKING_ASSORTMENT("BookingAssortment"),
    @WireName("BookingData")
    BOOKING_DATA("BookingData"),
    @WireName("BookingValidation")
    BOOKING_VALIDATION("BookingValidation"),
    @WireName("ChatMessageSearch")
    CHAT_MESSAGE_SEARCH("ChatMessageSearch"),
    @WireName("ChatMessageStore")
    CHAT_MESSAGE_STORE("ChatMessageStore"),
    @WireName("CheckInJourneySearch")
    CHECK_IN_JOURNEY_SEARCH("CheckInJourneySearch"),
    @WireName("CheckInJourneyStore")
    CHECK_IN_JOURNEY_STORE("CheckInJourneyStore"),
    @WireName("CheckInLocationSearch")
    CHECK_IN_LOCATION_SEARCH("CheckInLocationSearch"),
    @WireName("CheckInLocationStore")
    CHECK_IN_LOCATION_STORE("CheckInLocationStore"),
    @WireName("CheckInTripSearch")
    CHECK_IN_TRIP_SEARCH("CheckInTripSearch"),
    @WireName("CheckInTripStore")
    CHECK_IN_TRIP_STORE("CheckInTripStore"),
    @WireName("EventLocGeoPos")
    EVENT_LOC_GEO_POS("EventLocGeoPos"),
    @WireName("FeedbackMail")
    FEEDBACK_MAIL("FeedbackMail"),
    @WireName("FeedbackSearch")
    FEEDBACK_SEARCH("FeedbackSearch"),
    @WireName("FeedbackStore")
    FEEDBACK_STORE("FeedbackStore"),
    @WireName("FeederBoard")
    FEEDER_BOARD("FeederBoard"),
    @WireName("FetcherBoard")
    FETCHER_BOARD("FetcherBoard"),
    @WireName("GeoFeatureDetails")
    GEO_FEATURE_DETAILS("GeoFeatureDetails"),
    @WireName("GeoFeatureGeoPos")
    GEO_FEATURE_GEO_POS("GeoFeatureGeoPos"),
    @WireName("GisRoute")
    GIS_ROUTE("GisRoute"),
    @WireName("GisSearch")
    GIS_SEARCH("GisSearch"),
    @WireName("GraphGeoPos")
    GRAPH_GEO_POS("GraphGeoPos"),
    @WireName("HimAffect")
    HIM_AFFECT("HimAffect"),
    @WireName("HimDetails")
    HIM_DETAILS("HimDetails"),
    @WireName("HimGeoPos")
    HIM_GEO_POS("HimGeoPos"),
    @WireName("HimMatch")
    HIM_MATCH("HimMatch"),
    @WireName("HimSearch")
    HIM_SEARCH("HimSearch"),
    @WireName("JourneyCourse")
    JOURNEY_COURSE("JourneyCourse"),
    @WireName("JourneyDetails")
    JOURNEY_DETAILS("JourneyDetails"),
    @WireName("JourneyGeoPos")
    JOURNEY_GEO_POS("JourneyGeoPos"),
    @WireName("JourneyGraph")
    JOURNEY_GRAPH("JourneyGraph"),
    @WireName("JourneyMatch")
    JOURNEY_MATCH("JourneyMatch"),
    @WireName("JourneyStructGraphPos")
    JOURNEY_STRUCT_GRAPH_POS("JourneyStructGraphPos"),
    @WireName("JourneyTrackMatch")
    JOURNEY_TRACK_MATCH("JourneyTrackMatch"),
    @WireName("JourneyTree")
    JOURNEY_TREE("JourneyTree"),
    @WireName("LineDetails")
    LINE_DETAILS("LineDetails"),
    @WireName("LineGeoPos")
    LINE_GEO_POS("LineGeoPos"),
    @WireName("LineMatch")
    LINE_MATCH("LineMatch"),
    @WireName("LineSearch")
    LINE_SEARCH("LineSearch"),
    @WireName("LocDetails")
    LOC_DETAILS("LocDetails"),
    @WireName("LocGeoPos")
    LOC_GEO_POS("LocGeoPos"),
    @WireName("LocGeoReach")
    LOC_GEO_REACH("LocGeoReach"),
    @WireName("LocGraph")
    LOC_GRAPH("LocGraph"),
    @WireName("LocMatch")
    LOC_MATCH("LocMatch"),
    @WireName("LocSearch")
    LOC_SEARCH("LocSearch"),
    @WireName("LocWalkDetails")
    LOC_WALK_DETAILS("LocWalkDetails"),
    @WireName("LocWalkSearch")
    LOC_WALK_SEARCH("LocWalkSearch"),
    @WireName("MatchMe")
    MATCH_ME("MatchMe"),
    @WireName("NotificationSearch")
    NOTIFICATION_SEARCH("NotificationSearch"),
    @WireName("NotificationStore")
    NOTIFICATION_STORE("NotificationStore"),
    @WireName("OneFieldSearch")
    ONE_FIELD_SEARCH("OneFieldSearch"),
    @WireName("PartialSearch")
    PARTIAL_SEARCH("PartialSearch"),
    @WireName("RatingSearch")
    RATING_SEARCH("RatingSearch"),
    @WireName("RatingStore")
    RATING_STORE("RatingStore"),
    @WireName("Reconstruction")
    RECONSTRUCTION("Reconstruction"),
    @WireName("ReconstructionContextConverter")
    RECONSTRUCTION_CONTEXT_CONVERTER("ReconstructionContextConverter"),
    @WireName("SearchOnTrip")
    SEARCH_ON_TRIP("SearchOnTrip"),
    @WireName("ServerInfo")
    SERVER_INFO("ServerInfo"),
    @WireName("ShareLocation")
    SHARE_LOCATION("ShareLocation"),
    @WireName("ShareTrip")
    SHARE_TRIP("ShareTrip"),
    @WireName("StationBoard")
    STATION_BOARD("StationBoard"),
    @WireName("StructGraph")
    STRUCT_GRAPH("StructGraph"),
    @WireName("SubscrChannelConfirm")
    SUBSCR_CHANNEL_CONFIRM("SubscrChannelConfirm"),
    @WireName("SubscrChannelCreate")
    SUBSCR_CHANNEL_CREATE("SubscrChannelCreate"),
    @WireName("SubscrChannelDelete")
    SUBSCR_CHANNEL_DELETE("SubscrChannelDelete"),
    @WireName("SubscrChannelSendDetails")
    SUBSCR_CHANNEL_SEND_DETAILS("SubscrChannelSendDetails"),
    @WireName("SubscrChannelUpdate")
    SUBSCR_CHANNEL_UPDATE("SubscrChannelUpdate"),
    @WireName("SubscrCreate")
    SUBSCR_CREATE("SubscrCreate"),
    @WireName("SubscrDelete")
    SUBSCR_DELETE("SubscrDelete"),
    @WireName("SubscrDetails")
    SUBSCR_DETAILS("SubscrDetails"),
    @WireName("SubscrNotification")
    SUBSCR_NOTIFICATION("SubscrNotification"),
    @WireName("SubscrSearch")
    SUBSCR_SEARCH("SubscrSearch"),
    @WireName("SubscrStatus")
    SUBSCR_STATUS("SubscrStatus"),
    @WireName("SubscrUpdate")
    SUBSCR_UPDATE("SubscrUpdate"),
    @WireName("SubscrUserCreate")
    SUBSCR_USER_CREATE("SubscrUserCreate"),
    @WireName("SubscrUserDelete")
    SUBSCR_USER_DELETE("SubscrUserDelete"),
    @WireName("SubscrUserDetails")
    SUBSCR_USER_DETAILS("SubscrUserDetails"),
    @WireName("SubscrUserUpdate")
    SUBSCR_USER_UPDATE("SubscrUserUpdate"),
    @WireName("SubscrValidate")
    SUBSCR_VALIDATE("SubscrValidate"),
    @WireName("TariffSearch")
    TARIFF_SEARCH("TariffSearch"),
    @WireName("TripSearch")
    TRIP_SEARCH("TripSearch"),
    @WireName("UserLogin")
    USER_LOGIN("UserLogin"),
    @WireName("UserSearch")
    USER_SEARCH("UserSearch"),
    @WireName("UserStore")
    USER_STORE("UserStore");
    /**
     * This map is keyed by the CamelCase wire string. A duplicate value would let the later
     * constant overwrite the earlier one without any error.
     */
    private static Map<String, HCIServiceMethod> constants;
    private final String value;

    static {
        constants = new HashMap<String, HCIServiceMethod>();
        for (HCIServiceMethod c : values()) {
            constants.put(c.value, c);
        }
    }

    HCIServiceMethod(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive. "BookingAssortment" resolves, but "BOOKING_ASSORTMENT"
     * or "bookingassortment" throw IllegalArgumentException. Null input also throws; the method
     * never returns null.
     */
    public static HCIServiceMethod fromValue(String v) {
        HCIServiceMethod constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }
}
