/*
 * Converts ServiceRequest frames to and from JSON, where the shape of the req body depends on the
 * meth value. Decoding reads the whole JSON element once and decodes the frame with its generated
 * serializer. It then decodes the req subtree again with the body serializer that findSerializer
 * picks for frame.meth, and stores the result in frame.req. Encoding mirrors this: the generated
 * serializer produces the frame's fields, and the req entry is replaced by the body encoded with
 * the method-specific serializer. Both directions cast to the JSON encoder and decoder, so the
 * serializer works only with a Json format.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Each instance holds no state besides the shared json reference, so one instance can serve any
 * number of calls.
 */
class HciServiceRequestFrameSerializer : KSerializer<ServiceRequest> {

    /**
     * The same Json instance decodes and encodes both the frame and its body, so its settings
     * apply to both layers.
     */
    @JvmField
    val json = HciJson

    /**
     * Reuses the generated descriptor, so the declared schema describes the frame's own fields and
     * not the method-specific body types.
     */
    override val descriptor: SerialDescriptor = ServiceRequest.serializer().descriptor

    override fun deserialize(decoder: Decoder): ServiceRequest {
        // Reading the raw element first lets the same input be decoded twice, once as a frame and
        // once as a body; a non-JSON decoder fails this cast with a ClassCastException.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        // Whatever the generated serializer makes of req here is only provisional and is
        // overwritten below when the input has a req key.
        val frame = json.decodeFromJsonElement(ServiceRequest.serializer(), element)
        // With no req key the provisional value from the frame decode stays; jsonObject throws
        // IllegalArgumentException if the input is not a JSON object. An unknown meth makes
        // findSerializer throw IllegalStateException, which escapes deserialize.
        element.jsonObject["req"]?.let { reqElement ->
            val body = json.decodeFromJsonElement<BaseRequest>(
                findSerializer(frame.meth),
                reqElement
            )
            // The method-specific body replaces the provisional req on the decoded frame.
            body?.let { frame.req = body }
        }
        return frame
    }

    override fun serialize(encoder: Encoder, value: ServiceRequest) {
        // Encoding the frame first yields every other field; toMutableMap keeps their order, so
        // overwriting req leaves it at the same position.
        val fields = json.encodeToJsonElement<ServiceRequest>(ServiceRequest.serializer(), value).jsonObject.toMutableMap()
        // The cast is needed because a KSerializer<out BaseRequest> cannot accept a value; nothing
        // here checks that value.req is the type the chosen serializer expects for value.meth.
        @Suppress("UNCHECKED_CAST")
        fields["req"] = json.encodeToJsonElement(findSerializer(value.meth) as KSerializer<BaseRequest>, value.req)
        (encoder as JsonEncoder).encodeJsonElement(JsonObject(fields))
    }

    companion object {
        /**
         * Returns the serializer for the request body of the given service method.
         * Throws an [IllegalStateException] for methods without a known request type.
         */
        fun findSerializer(type: GeoFeatureRequestType): KSerializer<out BaseRequest> {
            // Matching is on the string form of the type, so each branch relies on toString
            // returning exactly the method name; for example a type printing as LocMatch selects
            // LocMatchRequest.serializer(). Any other string reaches the else branch.
            return when(type.toString()) {
                "EventLocGeoPos" -> EventLocGeoPos.serializer()
                "OneFieldSearch" -> OneFieldSearchRequest.serializer()
                "PartialSearch" -> PartialSearchRequest.serializer()
                "MatchMe" -> MatchMeRequest.serializer()
                "SubscrChannelCreate" -> SubscrChannelCreateRequest.serializer()
                "HimGeoPos" -> HimGeoPosRequest.serializer()
                "SubscrChannelUpdate" -> ChannelUpdateRequest.serializer()
                "LocGeoReach" -> LocGeoReachRequest.serializer()
                "SubscrStatus" -> SubscrStatusRequest.serializer()
                "SubscrSearch" -> SubscrSearchRequest.serializer()
                "NotificationStore" -> NotificationStore.serializer()
                "StationBoard" -> StationBoardRequest.serializer()
                "SubscrCreate" -> SubscrCreateRequest.serializer()
                "SubscrDelete" -> SubscrDeleteRequest.serializer()
                "ChatMessageSearch" -> ChatMessageSearchRequest.serializer()
                "JourneyGraph" -> JourneyGraphRequest.serializer()
                "SubscrChannelConfirm" -> SubscribeChannelConfirmRequest.serializer()
                "Reconstruction" -> ReconstructionRequest.serializer()
                "UserLogin" -> UserLoginRequest.serializer()
                "RatingSearch" -> RatingSearchRequest.serializer()
                "SearchOnTrip" -> SearchOnTripRequest.serializer()
                "BestPriceSearch" -> BestPriceSearchRequest.serializer()
                "UserSearch" -> UserSearchRequest.serializer()
                "SubscrUserDelete" -> UserDeleteRequest.serializer()
                "SubscrUserUpdate" -> SubscrUserUpdateRequest.serializer()
                "JourneyDetails" -> JourneyDetailsRequest.serializer()
                "LocDetails" -> LocDetailsRequest.serializer()
                "StructGraph" -> StructGraphRequest.serializer()
                "NotificationSearch" -> NotificationSearchRequest.serializer()
                "ServerInfo" -> HciServiceRequestServerInfo.serializer()
                "SubscrUserDetails" -> SubscrUserDetailsRequest.serializer()
                "LineGeoPos" -> LineGeoPosRequest.serializer()
                "FeedbackMail" -> FeedbackMailRequest.serializer()
                "SubscrNotification" -> SubscrNotificationRequest.serializer()
                "LineMatch" -> LineMatchRequest.serializer()
                "LineSearch" -> LineSearchRequest.serializer()
                "JourneyCourse" -> JourneyCourseRequest.serializer()
                "LocWalkSearch" -> LocWalkSearchRequest.serializer()
                "LocMatch" -> LocMatchRequest.serializer()
                "SubscrChannelSendDetails" -> SubscrChannelSendDetailsRequest.serializer()
                "LocGraph" -> LocGraphRequest.serializer()
                "HimSearch" -> HimSearchRequest.serializer()
                "CheckInTripSearch" -> CheckInTripSearchRequest.serializer()
                "FeedbackStore" -> FeedbackStoreRequest.serializer()
                "CheckInJourneyStore" -> CheckInJourneyRequest.serializer()
                "CheckInJourneySearch" -> CheckInJourneySearch.serializer()
                "SubscrUpdate" -> SubscrUpdateRequest.serializer()
                "GraphGeoPos" -> HciGraphGeoPos.serializer()
                "HimDetails" -> HimDetailsRequest.serializer()
                "JourneyGeoPos" -> SummaryHolder.serializer()
                "LocSearch" -> LocSearchRequest.serializer()
                "SubscrValidate" -> SubscriptionValidateRequest.serializer()
                "DataStoreLoad" -> DataStoreLoadRequest.serializer()
                "SubscrChannelDelete" -> SubscrChannelDeleteRequest.serializer()
                "CheckInLocationStore" -> CheckInLocationStoreRequest.serializer()
                "JourneyMatch" -> JourneyMatchRequest.serializer()
                "SubscrUserCreate" -> UserCreateSubscriptionRequest.serializer()
                "BookingData" -> BookingData.serializer()
                "SubscrDetails" -> SubscrDetailsRequest.serializer()
                "ChatMessageStore" -> ChatMessageStoreRequest.serializer()
                "ShareTrip" -> ShareTripRequest.serializer()
                "CheckInLocationSearch" -> CheckInLocationSearch.serializer()
                "RatingStore" -> RatingStoreRequest.serializer()
                "JourneyStructGraphPos" -> JourneyStructGraphPos.serializer()
                "CheckInTripStore" -> HciCheckInTripStoreRequest.serializer()
                "GisRoute" -> GisRouteRequest.serializer()
                "GeoFeatureGeoPos" -> GeoFeatureRequest.serializer()
                "ShareLocation" -> ShareLocationRequest.serializer()
                "BookingAssortment" -> BookingAssortment.serializer()
                "LocGeoPos" -> LocGeoPosRequest.serializer()
                "LineDetails" -> LineDetailsRequest.serializer()
                "TariffSearch" -> TariffSearchRequest.serializer()
                "GeoFeatureDetails" -> GeoFeatureDetails2.serializer()
                "ReconstructionContextConverter" -> ReconstructionContextConverter.serializer()
                "TripSearch" -> TripSearchRequest.serializer()
                "FeedbackSearch" -> FeedbackSearchRequest.serializer()
                "UserStore" -> UserStoreRequest.serializer()
                "JourneyTrackMatch" -> JourneyTrackMatchRequest.serializer()
                "GisSearch" -> GisSearchRequest.serializer()
                "JourneyTree" -> JourneyTree.serializer()
                "BookingValidation" -> BookingValidationRequest.serializer()
                "HimMatch" -> HimMatchRequest.serializer()
                "HimAffect" -> HimAffectRequest.serializer()
                "LocWalkDetails" -> LocWalkDetailsRequest.serializer()
                else -> throw IllegalStateException("HCIServiceRequestFrame serializer not found for $type")
            }
        }
    }

}
