package talnolor

import de.talnolor.hci.model.HCISubscrChannelType
import de.talnolor.hci.model.HCISubscrError
import de.talnolor.hci.model.HCISubscrMonitorFlags
import de.talnolor.hci.model.HCISubscrResultCode
import de.talnolor.hci.model.HCISubscrStatus
import de.talnolor.hci.model.HCISubscrType
import de.talnolor.data.PushAbo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The push subscription part of the HCI model (the Subscr* methods of the push server, version
// HCSS) under the names the push server client PushApi gives it. Wire names are those of the Java
// model (de.talnolor.hci.model.HCISubscr*); members the Java model lacks keep their own names.

object HciSubscrResultCodeSerializer : HciEnumSerializer<HCISubscrResultCode>(HCISubscrResultCode::class.java)
/** The outcome of one push server call (OK, ERROR, INCOMP). */
typealias SubscrResultCode = @Serializable(with = HciSubscrResultCodeSerializer::class) HCISubscrResultCode

object HciSubscrErrorSerializer : HciEnumSerializer<HCISubscrError>(HCISubscrError::class.java)
/** Why a push server call failed (NO_SUCH_USER, NO_SUCH_CHANNEL, ...). */
typealias ErrorCode = @Serializable(with = HciSubscrErrorSerializer::class) HCISubscrError

object HciSubscrStatusSerializer : HciEnumSerializer<HCISubscrStatus>(HCISubscrStatus::class.java)
/** The state of a subscription on the push server. */
typealias StatusEnum = @Serializable(with = HciSubscrStatusSerializer::class) HCISubscrStatus

object HciSubscrMonitorFlagsSerializer : HciEnumSerializer<HCISubscrMonitorFlags>(HCISubscrMonitorFlags::class.java)
/** What a subscription watches for (departure, arrival, delay, ...). */
typealias MonitorFlag = @Serializable(with = HciSubscrMonitorFlagsSerializer::class) HCISubscrMonitorFlags

object HciSubscrChannelTypeSerializer : HciEnumSerializer<HCISubscrChannelType>(HCISubscrChannelType::class.java)
/** The kind of device or address a channel delivers to. */
typealias DeviceType = @Serializable(with = HciSubscrChannelTypeSerializer::class) HCISubscrChannelType

object HciSubscrTypeSerializer : HciEnumSerializer<HCISubscrType>(HCISubscrType::class.java)
/** A kind of message a channel receives. */
typealias SubscriptionType = @Serializable(with = HciSubscrTypeSerializer::class) HCISubscrType

/** The wire values of the model's enums, as PushApi compares them with the app's names. */
val HCISubscrMonitorFlags.value: String get() = toString()
val HCISubscrChannelType.value: String get() = toString()
val HCISubscrType.value: String get() = toString()

/** The result block of every push server answer: its code, the reason of a failure and a text. */
@Serializable
class ResultError(
    @SerialName("resultCode")
    var code: SubscrResultCode = HCISubscrResultCode.ERROR,
    @SerialName("externalError")
    var errorCode: ErrorCode = HCISubscrError.UNDEF,
    @SerialName("internalError")
    var message: String? = null,
)

/** The kind of a channel's customer entry. */
enum class CustomerType(val value: String) {
    CUSTOMER_TYPE("CUSTOMER_TYPE")
}

/** A customer entry of a channel (the customer type the app's configuration names). */
@Serializable
class ChannelCustomer(
    var customerType: CustomerType = CustomerType.CUSTOMER_TYPE,
    var customerId: String? = null,
)

/** A connection subscription: the connection's reconstruction context on its service days. */
@Serializable
class ConnectionSubscription(
    var serviceDays: SubscriptionDays = SubscriptionDays(),
    var ctxRecon: String = "",
    var conSecInfoL: List<SubscrConSecInfo> = emptyList(),
    @SerialName("hysteresis")
    var notifySettings: NotifySettings? = null,
    var monitorFlags: List<MonitorFlag> = emptyList(),
    var data: String? = null,
    var negativeAttributes: String? = null,
    var positiveAttributes: String? = null,
    var externalId: String? = null,
    @SerialName("notifyArrival")
    var gatedFlag: Boolean? = null,
    @SerialName("notifyArrivalPreviewTime")
    var gatedLimit: Int? = null,
    @SerialName("notifyDeparture")
    var gatedSwitch: Boolean? = null,
    var language: String? = null,
    var withIStops: Boolean = false,
)

/** An interval subscription: the connections between two places in a daily time window. */
@Serializable
class IntervalSubscription(
    var arrLoc: HciLocation,
    var depLoc: HciLocation,
    var serviceDays: SubscriptionDays,
    var duration: Int = 0,
    var time: String = "",
    var jnyFltrL: List<JourneyFilter> = emptyList(),
    var monitorFlags: List<MonitorFlag> = emptyList(),
    var viaLocL: List<HciLocation> = emptyList(),
    @SerialName("hysteresis")
    var notifySettings: NotifySettings? = null,
)

/** A journey subscription: one journey (by its id) between two of its stops. */
@Serializable
class HciSubscrJourney(
    var serviceDays: SubscriptionDays,
    var jid: String,
    @SerialName("aLoc")
    var arrLoc: HciLocation? = null,
    @SerialName("dLoc")
    var depLoc: HciLocation? = null,
    @SerialName("hysteresis")
    var notifySettings: NotifySettings? = null,
    var monitorFlags: List<MonitorFlag> = emptyList(),
    var data: String? = null,
    @SerialName("aTime")
    var arrTime: String? = null,
    @SerialName("dTime")
    var depTime: String? = null,
    var prodName: String? = null,
    var eventCount: Int = 0,
    var externalId: String? = null,
)

/** A filter subscription: journeys matching its filters (a line's PID) in a time window. */
@Serializable
class FilterSubscription(
    var filters: List<JourneyFilter> = emptyList(),
    var serviceDays: SubscriptionDays? = null,
)

/** A subscription as the push server keeps it. */
@Serializable
class SubscriptionDetails(
    @SerialName("subscrId")
    var id: Int = 0,
    var userId: String? = null,
    var status: StatusEnum? = null,
    var channels: List<SubscriptionChannel> = emptyList(),
    var baim: Boolean = false,
    @SerialName("rssSubscr")
    var rss: HciSubscrRss? = null,
    @SerialName("conSubscr")
    var connection: ConnectionSubscription? = null,
    @SerialName("intvlSubscr")
    var interval: IntervalSubscription? = null,
    @SerialName("jnySubscr")
    var journey: HciSubscrJourney? = null,
    @SerialName("filterSubscr")
    var filter: FilterSubscription? = null,
)

/** A user as the push server keeps it: the user's channels. */
@Serializable
class UserDetails(
    var userId: String? = null,
    @SerialName("channels")
    var items: List<SubscriptionChannel> = emptyList(),
)

/** An entry of a SubscrSearch answer: one subscription of the user. */
@Serializable
class SubscrSearchEntry(
    @SerialName("subscrId")
    var id: Int = 0,
    var status: StatusEnum? = null,
    var channels: List<SubscriptionChannel> = emptyList(),
)

/** An RSS feed subscription on the push server: the feed's address and the subscription's id. */
class RssSubscriptionInfo {
    var address: String? = null
    var subscriptionId: String? = null
}

/** An RSS feed subscription under the name the subscription sync gives it. */
typealias RssSubscription = RssSubscriptionInfo

/** The subscriptions the push server holds for a user: the app's push abos and the RSS feeds. */
class PushSubscriptionsResult(
    val pushAbos: MutableList<PushAbo>,
    val rssSubscriptions: List<RssSubscriptionInfo>,
) {
    /** The stored subscriptions that the push server no longer holds. */
    var removedAbos: List<PushAbo> = emptyList()

    /** The subscription ids of the RSS feed subscriptions. */
    val rssPushIds: List<String> get() = rssSubscriptions.mapNotNull { it.subscriptionId }

    /** The subscriptions of the answer (push abos and RSS feeds) by id, as the news channels match their push ids. */
    val settings: PushSettings?
        get() = PushSettings((pushAbos.map { it.id } + rssPushIds).map { PushSubscriptions.Subscription(it) })

    companion object {
        /** No subscriptions (push is off, or nothing was asked for). */
        @JvmStatic
        fun empty() = PushSubscriptionsResult(ArrayList(), emptyList())
    }
}

/** A connection standing for a subscription's connection until it is loaded again. */
object ConnectionDefaults {
    val connection: Connection
        get() = Connection(departureDate = kotlinx.datetime.LocalDate(1980, 1, 1), sections = emptyList(), transferCount = 0)
}
