package talnolor

import kotlinx.serialization.Serializable

/**
 * A push channel: where the push server delivers a user's messages (this device, of kind
 * [Kind.ANDROID]), with the subscription types it receives, its description, product, message
 * count, barrier-free choice, customer entries, language, name, address and whether it is active.
 * [userId] is the channel's id on the push server.
 */
@Serializable
data class Channel(
    var userId: String = "",
    var description: String = "",
    var talnolorProductId: String = "",
    var kind: Kind = Kind.ANDROID,
    var types: List<Type> = emptyList(),
    var pushCount: Int = 0,
    var useBaim: Boolean = false,
    var customers: List<Item> = emptyList(),
    var language: String? = null,
    var name: String? = null,
    var address: String? = null,
    var active: Boolean = true,
) {
    /** The channel's id, as the stores and the registration name it. */
    val id: String
        get() = userId

    /** Whether the channel delivers, as the boot receiver asks it. */
    val isEnabled: Boolean
        get() = active

    /** The kind of device or address the channel delivers to. */
    enum class Kind { ANDROID, EMAIL, FBBOT, INCOMP, IPHONE, JSON, NOTIFY, SMS, UNDEF, VTT, WEBPUSH, WHATSAPP, WINDOWS, XML }

    /** A kind of message the channel receives. */
    enum class Type {
        DETAILS_CONNECTION, DETAILS_INTERVAL, DETAILS_JOURNEY, FEED_RSS, FEED_TWITTER, INCOMP, STATISTICS_LINE,
        STATISTICS_ORGANISATION, STATISTICS_REGION, STATISTICS_ROUTE, STATISTICS_STOP, UNDEF,
    }

    /** A customer entry of the channel, such as the customer type the app's configuration names. */
    @Serializable
    data class Item(val kind: Kind, val value: String?) {
        enum class Kind { CUSTOMER_TYPE }
    }
}
