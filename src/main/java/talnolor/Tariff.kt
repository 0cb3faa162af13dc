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
) {
    /** [extCont], the source the tariff link provider resolves a location's tariff link from. */
    val linkSource: ExtCont?
        get() = extCont
}

/** A location's tariff, under the name the tariff link provider reads it by. */
typealias LocationTariff = Tariff
