package talnolor

import java.util.Date

/** The library a shown tariff product is opened with. */
typealias TariffDisplayType = TicketingLibraryType

/** A tariff product as the ticket shop connector is handed it, read through TariffProductDataAdapter. */
interface TariffProductDataModel {
    val requiredLibrary: TicketingLibraryType?
    val price: Int
    val currency: String?
    val customerTypeIdentifier: String?
    val comfortLevelIdentifier: String?
    val tariffLevelIdentifier: String?
    val productOwnerIdentifier: String?
    val startLocation: Location?
    val destinationLocation: Location?
    val viaLocation: Location?
    val validityBegin: Date?
    val tariffZoneIdentifiers: List<String>?
    val quantity: Int
    val productIdentifier: String
    val isFlatFare: Boolean
    val path: String
    val reconstructionKey: String
    val service: String
}

/**
 * A tariff product the web shop asks the ticket shop to show: a relation (its reconstruction key,
 * with the shop's extras as path) or a product of a booking result (TariffDisplayFactory).
 */
class TariffDisplay(
    override val requiredLibrary: TariffDisplayType?,
    override val price: Int,
    override val currency: String?,
    override val customerTypeIdentifier: String?,
    override val comfortLevelIdentifier: String?,
    override val tariffLevelIdentifier: String?,
    override val productOwnerIdentifier: String?,
    override val startLocation: Location?,
    override val destinationLocation: Location?,
    override val viaLocation: Location?,
    override val validityBegin: Date?,
    override val tariffZoneIdentifiers: List<String>?,
    override val quantity: Int,
    productIdentifier: String?,
    override val isFlatFare: Boolean,
    override val path: String,
    override val reconstructionKey: String,
    override val service: String
) : TariffProductDataModel {
    /** Without an identifier of its own the product is named by its reconstruction key, as the EOS shop names it. */
    override val productIdentifier: String = productIdentifier ?: reconstructionKey
}
