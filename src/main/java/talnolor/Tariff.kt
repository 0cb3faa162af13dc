package talnolor

import kotlinx.serialization.Serializable

/**
 * Fares of a connection or a location. Its content (prices, fare sets, ticket links) belongs to
 * the tariff screens that read it.
 */
@Serializable
class Tariff(
    /** The tariff's external content, its link to fares or a ticket shop (TicketConverter's extCont). */
    val extCont: ExtCont? = null,
    /** The reconstruction key of the connection the tariff was searched for, which a web shop link hands on. */
    val reconstructionKey: String? = null,
    /** The tariff result's additional data (HCI addData), which a web shop link hands on. */
    val additionalData: String? = null,
    /** The tariff's price with its prefix and suffix, which the short price text shows. */
    val price: TariffPrice? = null,
    /** The tariff's legs: its fare sets, each with its fares and their tickets. */
    val legs: List<TariffFareSet> = emptyList(),
    /** The tariff's groups of info boxes. */
    val groups: List<TariffInfoBoxGroup> = emptyList(),
    /** The link of the tariff in a connection's summary (HCI extContConSum). */
    val source: ExtCont? = null,
    /** The link of the tariff overview (HCI extContOverview). */
    val overviewSource: ExtCont? = null,
    /** The sticky link shown below the tariffs (HCI extContSticky). */
    val stickySource: ExtCont? = null,
    /** The quick action link of the action bar (HCI extContActionBar). */
    val quickSource: ExtCont? = null,
    /** The tariff's messages. */
    val messages: List<Message> = emptyList(),
    /** Whether the connection details show the tariff. */
    val showInDetails: Boolean = true,
) {
    /** [extCont], the source the tariff link provider resolves a location's tariff link from. */
    val linkSource: ExtCont?
        get() = extCont

    /** [extCont] under the name the tariff link factory reads it by. */
    val externalLinkSource: ExtCont?
        get() = extCont
}

/** A connection's tariff under the name the tariff link factory reads it by. */
val Connection.tariffData: Tariff?
    get() = tariff

/** A location's tariff, under the name the tariff link provider reads it by. */
typealias LocationTariff = Tariff
