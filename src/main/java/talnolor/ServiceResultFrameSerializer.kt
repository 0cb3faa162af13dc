/*
 * Serializes ResponseEntry with a result payload whose type depends on the entry's meth field.
 * Decoding reads the whole JSON object and decodes the frame with its generated serializer to
 * learn meth. It then decodes the "res" member again with the serializer that serializerFor picks
 * for that method. Encoding mirrors this: the frame is encoded with the generated serializer, and
 * its "res" entry is then overwritten with the payload encoded by the method-specific serializer.
 * Both directions work only with JSON, since the decoder and encoder are cast to their JSON types,
 * and a method with no mapping throws.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class ServiceResultFrameSerializer : KSerializer<ResponseEntry> {

    /**
     * Reuses the generated descriptor, so formats see the schema of the plain frame, not of the
     * per-method payload.
     */
    override val descriptor = ResponseEntry.serializer().descriptor

    /**
     * All inner decoding and encoding goes through HciJson rather than the caller's Json, so its
     * configuration governs both the frame and the payload.
     */
    private val json = HciJson

    override fun deserialize(decoder: Decoder): ResponseEntry {

        // The cast throws ClassCastException for non-JSON formats; reading the element once lets
        // it be decoded twice below.
        val element = (decoder as JsonDecoder).decodeJsonElement()

        // This first pass yields the frame fields, and its meth then chooses the payload
        // serializer.
        val serviceResultFrame = json.decodeFromJsonElement(ResponseEntry.serializer(), element)

        // A missing or explicit null res skips serializerFor entirely, so an unmapped meth only
        // throws when a payload is present; for meth TripSearch, res is decoded as
        // TripSearchResult.
        val res = element.jsonObject["res"]?.takeIf { it !is JsonNull }?.let {
            json.decodeFromJsonElement(
                serializerFor(serviceResultFrame.meth),
                it
            ) as ResponsePayload?
        }

        // Only a decoded payload overwrites res; otherwise the value from the first pass stays.
        if (res != null) {
            serviceResultFrame.res = res
        }

        return serviceResultFrame
    }

    override fun serialize(encoder: Encoder, value: ResponseEntry) {
        // Starting from the generated encoding keeps every other field in its usual form; only res
        // is replaced in this mutable copy.
        val map = json.encodeToJsonElement(ResponseEntry.serializer(), value).jsonObject.toMutableMap()
        val res = value.res
        // A null res keeps whatever the generated serializer wrote for it.
        if (res != null) {
            // The cast is unchecked, so a res whose type does not match meth's serializer fails
            // during encoding rather than here.
            @Suppress("UNCHECKED_CAST")
            val serializer = serializerFor(value.meth) as KSerializer<Any>
            // For meth TripSearch, res is written with TripSearchResult's serializer in place of
            // its generated form.
            map["res"] = json.encodeToJsonElement(serializer, res)
        }

        (encoder as JsonEncoder).encodeJsonElement(JsonObject(map))
    }

    companion object {
        /**
         * Matching uses the method's toString text, so the mapping depends on that exact spelling.
         * A null method matches no branch and throws IllegalStateException, as does any name that
         * is not listed.
         */
        fun serializerFor(method: ServiceMethod?): KSerializer<*> {
            return when (method?.toString()) {
                "TripSearch" -> TripSearchResult.serializer()
                "BestPriceSearch" -> BestPriceSearchResult.serializer()
                "PartialSearch" -> PartialSearchResult.serializer()
                "LocSearch" -> LocSearchResult.serializer()
                "CheckInLocationStore" -> CheckInLocationStoreResult.serializer()
                "CheckInJourneyStore" -> CheckInJourneyStoreResult.serializer()
                "CheckInJourneySearch" -> CheckInJourneySearchResult.serializer()
                "DataStoreLoad" -> DataStoreLoadResult.serializer()
                "BookingData" -> BookingDataResult.serializer()
                "BookingValidation" -> BookingValidationResult.serializer()
                "ChatMessageStore" -> ChatMessageStoreResult.serializer()
                "BookingAssortment" -> BookingAssortmentResult.serializer()
                "JourneyGeoPos" -> JourneyGeoPosResult.serializer()
                "GraphGeoPos" -> GraphGeoPosResult.serializer()
                "LocGeoReach" -> LocGeoReachResult.serializer()
                "HimAffect" -> HimAffectResult.serializer()
                "HimSearch" -> HimSearchResult.serializer()
                "LocGeoPos" -> LocGeoPosResult.serializer()
                "EventLocGeoPos" -> EventLocGeoPosResult.serializer()
                "LineGeoPos" -> LineGeoPosResult.serializer()
                "HimMatch" -> HimMatchResult.serializer()
                "TariffSearch" -> TariffSearchResult.serializer()
                "UserSearch" -> UserSearchResult.serializer()
                "MatchMe" -> MatchMeResult.serializer()
                "CheckInTripStore" -> CheckInTripStoreResult.serializer()
                "CheckInTripSearch" -> CheckInTripSearchResult.serializer()
                "CheckInLocationSearch" -> CheckInLocationSearchResult.serializer()
                "JourneyTrackMatch" -> JourneyTrackMatchResult.serializer()
                "SubscrUserDelete" -> SubscrUserDeleteResult.serializer()
                "StructGraph" -> StructGraphResult.serializer()
                "SubscrValidate" -> SubscrValidateResult.serializer()
                "SubscrUserDetails" -> SubscrUserDetailsResult.serializer()
                "SubscrStatus" -> SubscrStatusResult.serializer()
                "SubscrDetails" -> SubscrDetailsResult.serializer()
                "JourneyMatch" -> JourneyMatchResult.serializer()
                "JourneyTree" -> JourneyTreeResult.serializer()
                "SubscrUserCreate" -> SubscrUserCreateResult.serializer()
                "ShareLocation" -> ShareLocationResult.serializer()
                "SubscrUserUpdate" -> SubscrUserUpdateResult.serializer()
                "JourneyCourse" -> JourneyCourseResult.serializer()
                "JourneyDetails" -> JourneyDetailsResult.serializer()
                "JourneyStructGraphPos" -> JourneyStructGraphPosResult.serializer()
                "Reconstruction" -> ServiceResultReconstruction.serializer()
                "SubscrCreate" -> SubscrCreateResult.serializer()
                "LineSearch" -> LineSearchResult.serializer()
                "UserStore" -> UserStoreResult.serializer()
                "HimDetails" -> HimDetailsResult.serializer()
                "JourneyGraph" -> JourneyGraphResult.serializer()
                "SubscrUpdate" -> SubscrUpdateResult.serializer()
                "SearchOnTrip" -> SearchOnTripResult.serializer()
                "StationBoard" -> StationBoardResult.serializer()
                "ShareTrip" -> ShareTripResult.serializer()
                "GisRoute" -> GisRouteResult.serializer()
                "GisSearch" -> GisSearchResult.serializer()
                "HimGeoPos" -> HimGeoPosResult.serializer()
                "GeoFeatureGeoPos" -> GeoFeatureGeoPosResult.serializer()
                "FeedbackSearch" -> FeedbackSearchResult.serializer()
                "GeoFeatureDetails" -> GeoFeatureDetailsResult.serializer()
                "LineDetails" -> LineDetailsResult.serializer()
                "FeedbackStore" -> FeedbackStoreResult.serializer()
                "FeedbackMail" -> FeedbackMailResult.serializer()
                "RatingSearch" -> RatingSearchResult.serializer()
                "RatingStore" -> RatingStoreResult.serializer()
                "OneFieldSearch" -> OneFieldSearchResult.serializer()
                "ChatMessageSearch" -> ChatMessageSearchResult.serializer()
                "LineMatch" -> LineMatchResult.serializer()
                "ServerInfo" -> ServerInfoResult.serializer()
                "UserLogin" -> UserLoginResult.serializer()
                "LocWalkDetails" -> LocWalkDetailsResult.serializer()
                "LocWalkSearch" -> LocWalkSearchResult.serializer()
                "LocMatch" -> LocMatchResult.serializer()
                "LocDetails" -> RouteResult.serializer()
                "SubscrSearch" -> SubscrSearchResult.serializer()
                "LocGraph" -> LocGraphResult.serializer()
                "SubscrDelete" -> SubscrDeleteResult.serializer()
                "SubscrNotification" -> SubscrNotificationResult.serializer()
                "SubscrChannelSendDetails" -> SubscrChannelSendDetailsResult.serializer()
                "NotificationStore" -> NotificationStoreResult.serializer()
                "SubscrChannelUpdate" -> SubscrChannelUpdateResult.serializer()
                "NotificationSearch" -> NotificationSearchResult.serializer()
                "SubscrChannelCreate" -> SubscrChannelCreateResult.serializer()
                "SubscrChannelDelete" -> SubscrChannelDeleteResult.serializer()
                "ReconstructionContextConverter" -> ReconstructionContextConverterResult.serializer()
                "SubscrChannelConfirm" -> SubscrChannelConfirmResult.serializer()
                else -> throw IllegalStateException("HCIServiceResultFrame serializer not found for $method")
            }
        }
    }

}
